/*
 * A database transaction callback for a counter: apply reads the stored Integer, writes it plus
 * one, or 1 when nothing is stored, and returns success. onComplete only prints a line.
 */
package com.ralneza.gazeo;

import android.os.Handler;
import android.os.Looper;

import database.Transaction;
import database.Transactions;

public final class TransactionHandler implements Transactions.TransactionCallback {
    // Increments the stored counter, starting at 1 when nothing is stored yet.
    @Override
    public Transactions.TransactionResult apply(Transaction transaction) {
        try {
            Integer currentValue = (Integer)transaction.getValue();
            if (currentValue == null) {
                transaction.setValue(1);
            } else {
                // Only this branch, where a value already existed, also posts the no-op
                // EmptyRunnable to the main thread's queue.
                transaction.setValue(currentValue + 1);
                (new Handler(Looper.getMainLooper())).post(new EmptyRunnable());
            }
        } catch (Exception e) {
            throw e;
        }

        return Transactions.success(transaction);
    }

    @Override
    public void onComplete() {
        System.out.println("Transaction completed");
    }
}
