/*
 * Empty task posted to the main thread after an increment.
 */
package com.ralneza.gazeo;

public class IncrementDone implements Runnable {
    @Override
    public void run() {
    }
}
