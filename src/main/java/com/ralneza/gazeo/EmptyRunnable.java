/*
 * A Runnable whose run method does nothing when called.
 */
package com.ralneza.gazeo;

public final class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }
}
