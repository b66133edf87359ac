package com.ralneza.gazeo;

import d7.c_2;

/**
 * Passed as the init callback in onCreate. Completion needs no action.
 */
public class InitCallback implements c_2 {
    @Override
    public void a() {
    }
}
