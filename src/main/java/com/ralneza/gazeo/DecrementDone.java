/*
 * Empty task posted to the main thread after a decrement.
 */
package com.ralneza.gazeo;

public class DecrementDone implements Runnable {
    @Override
    public void run() {
    }
}
