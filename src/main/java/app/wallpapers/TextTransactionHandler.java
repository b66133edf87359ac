/*
 * A transaction callback over a counter value. A missing value is started at 1. An existing one is
 * written back unchanged, and the transaction's data is posted to a TextView through a main-looper
 * Handler, so the view is updated on the main thread whatever thread apply runs on.
 */
package app.wallpapers;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import database.Transaction;
import database.TransactionRunner;

public final class TextTransactionHandler implements TransactionRunner.TransactionCallback {
    public final TextView textView;

    public TextTransactionHandler(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onCompleted() {
        System.out.println("Transaction completed");
    }

    @Override
    public final TransactionRunner.TransactionResult apply(final Transaction transaction) {
        try {
            // The cast expects an Integer or null. Any other type fails here and the exception is
            // rethrown to the caller.
            Integer count = (Integer) transaction.getValue();
            if (count == null) {
                transaction.setValue(1);
            } else {
                transaction.setValue(count);
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public final void run() {
                        // The data is read when the runnable runs on the main thread, not when it
                        // was posted.
                        TextTransactionHandler.this.textView.setText(transaction.getData().toString());
                    }
                });
            }
        } catch (Exception e) {
            throw e;
        }

        // Success is returned in both branches; only a thrown exception ends apply without a
        // result.
        return TransactionRunner.success(transaction);
    }
}
