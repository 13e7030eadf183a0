package com.norreren.spellingpracticeforkids.Activity;

/**
 * Stand-in for the ad service, told when a screen closes: it shows no ad.
 */
public class AdHelper {

    public static void onScreenClosed() {
    }
}
