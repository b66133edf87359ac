package com.ralneza.gazeo;

import i7.a_2;
import i7.b_2;
import z6.j_2;

public final class LockScreenAdCallback extends b_2 {

    public final LockScreenClickListener clickListener;

    public LockScreenAdCallback(LockScreenClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }


    @Override
    public final void a(j_2 adError)
    {
        // The failure branch does nothing beyond getClass(), which throws only if the activity is
        // null.
        clickListener.sheetListener.activity.getClass();
    }

    @Override
    public final void b(Object loadedAd)
    {
        // A loaded object that is not an a_2 throws ClassCastException.
        a_2 ad = (a_2) loadedAd;
        ad.d(clickListener.sheetListener.activity);
    }
}
