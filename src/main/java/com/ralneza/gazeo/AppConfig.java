package com.ralneza.gazeo;

/**
 * LICENSE_KEY is a compile-time constant, so classes using it inline its value and need rebuilding
 * after a change.
 */
public class AppConfig {
    //licence key of app

    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
}
