/*
 * Runnable with an empty run body; posting it has no effect.
 */
package com.ralneza.gazeo;

public final class IncrementTask implements Runnable {

    @Override
    public final void run() {
    }
}
