/*
 * Runnable whose run does nothing. CountingTransactionHandler posts it to the main looper.
 */
package com.ralneza.gazeo;

public final class EmptyTransactionRunnable implements Runnable {
    @Override
    public final void run() {
        // No-op.
    }
}
