/*
 * Runnable whose run body is empty, so posting it does nothing.
 */
package com.ralneza.gazeo;

public final class DecrementTask implements Runnable {

    @Override
    public final void run() {
    }
}
