package com.ralneza.gazeo;

import android.os.Handler;
import android.os.Looper;

import va.l_2;
import va.r_2;

public final class DecrementTransactionListener implements r_2.a_2 {

    @Override
    public final r_2.b_2 b(l_2 mutableData)
    {
        // A missing value is set to 0, not decremented. Only an existing value is reduced, and
        // only that path posts a DecrementTask.
        try {
            // A stored value that is not an Integer throws ClassCastException here, and the catch
            // rethrows it unchanged.
            Integer currentValue = (Integer) mutableData.b();
            if (currentValue == null) {
                mutableData.c(0);
            } else {
                mutableData.c(currentValue - 1);

                new Handler(Looper.getMainLooper()).post(new DecrementTask());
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
