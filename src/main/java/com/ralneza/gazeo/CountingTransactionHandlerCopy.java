/*
 * Same steps as CountingTransactionHandler: b stores 1 when mutableData.b() gives null, or the
 * value plus one otherwise, and returns r_2.a of it. The only difference is that it posts
 * EmptyTransactionRunnableCopy to the main looper.
 */
package com.ralneza.gazeo;

import android.os.Handler;
import android.os.Looper;

import va.l_2;
import va.r_2;

public final class CountingTransactionHandlerCopy implements r_2.a_2 {
    @Override
    public final void a() {
        System.out.println("Transaction completed");
    }

    @Override
    public final r_2.b_2 b(l_2 mutableData) {
        try {
            Integer value = (Integer) mutableData.b();
            if (value == null) {
                mutableData.c(1);
            }
            else {
                mutableData.c(value + 1);
                new Handler(Looper.getMainLooper()).post(new EmptyTransactionRunnableCopy());
            }
            return r_2.a(mutableData);
        }
        catch(Exception e) {
            // The exception is rethrown unchanged, so a ClassCastException from a non-Integer
            // value reaches the caller.
            throw e;
        }
    }
}
