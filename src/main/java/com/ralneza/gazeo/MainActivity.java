/*
 * Starts the splash image's frame animation, then posts a SplashFrameRunnable holding the
 * animation and this activity to run 100 ms later.
 */
package com.ralneza.gazeo;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpapers.SplashFrameRunnable;

/**
 * Splash screen: plays the splash animation, and SplashFrameRunnable opens ExploreActivity once
 * its last frame shows.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The splash image in the layout must carry an AnimationDrawable, or this cast throws.
        AnimationDrawable animation = (AnimationDrawable) ((ImageView) findViewById(R.id.splashImageView)).getDrawable();
        animation.start();
        // The animation is started first, so the runnable sees it already running; 100 is passed
        // both to the runnable and as the post delay in milliseconds.
        new Handler().postDelayed(new SplashFrameRunnable(100, animation, this), 100);
    }
}
