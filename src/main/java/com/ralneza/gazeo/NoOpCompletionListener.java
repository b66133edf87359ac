package com.ralneza.gazeo;

import d7.c_2;

/**
 * Implements c_2 with an a() that does nothing.
 */
public final class NoOpCompletionListener implements c_2 {

    @Override
    public final void a()
    {

    }
}
