/*
 * Implements r_2.a_2. Its b method reads the value as an Integer and passes 1 to c when it is
 * null, or the value plus one otherwise, posting IncrementTask to the main looper on that path. It
 * returns r_2.a(mutableData).
 */
package com.ralneza.gazeo;

import android.os.Handler;
import android.os.Looper;

import va.l_2;
import va.r_2;

public final class IncrementTransactionListener implements r_2.a_2 {

    @Override
    public final r_2.b_2 b(l_2 mutableData)
    {
        try {
            // A non-Integer value throws ClassCastException, which is rethrown unchanged.
            Integer currentValue = (Integer) mutableData.b();
            if (currentValue == null) {
                mutableData.c(1);
            } else {
                mutableData.c(currentValue + 1);

                new Handler(Looper.getMainLooper()).post(new IncrementTask());

            }
        } catch (Exception e) {
            throw e;
        }

        return r_2.a(mutableData);
    }

    @Override
    public final void a()
    {
        System.out.println("Transaction completed");
    }
}
