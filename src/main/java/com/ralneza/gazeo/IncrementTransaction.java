/*
 * Adds one to a value inside a transaction. It reads the transaction's current value, writes 1
 * when that is null or the value plus one otherwise, and returns r_2.a of the transaction.
 */
package com.ralneza.gazeo;

import android.os.Handler;
import android.os.Looper;

import va.l_2;
import va.r_2;

public class IncrementTransaction implements r_2.a_2 {

    @Override
    public r_2.b_2 b(l_2 transaction) {
        try {
            // The cast requires an Integer; any other stored type throws ClassCastException, which
            // is rethrown.
            Integer currentValue = (Integer) transaction.b();

            if (currentValue == null) {
                transaction.c(1);
            } else {
                transaction.c(currentValue + 1);

                // Post to the main thread
                new Handler(Looper.getMainLooper()).post(new IncrementDone());

            }
        } catch (Exception e) {
            throw e;
        }

        return r_2.a(transaction);
    }

    @Override
    public void a() {
        // Invoked once the transaction is completed
        System.out.println("Transaction completed");
    }
}
