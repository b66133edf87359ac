package com.ralneza.gazeo;

import android.os.Handler;
import android.os.Looper;

import va.l_2;
import va.r_2;

/**
 * Runs on a counter when a favourite is removed. A missing value is written as 0.
 */
public class DecrementTransaction implements r_2.a_2 {

    @Override
    public r_2.b_2 b(l_2 transaction) {
        try {
            Integer currentValue = (Integer) transaction.b();

            if (currentValue == null) {
                transaction.c(0);
            } else {
                // No lower bound is applied, e.g. 5 becomes 4 and 0 becomes -1.
                transaction.c(currentValue - 1);

                // Post to the main thread
                new Handler(Looper.getMainLooper()).post(new DecrementDone());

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
