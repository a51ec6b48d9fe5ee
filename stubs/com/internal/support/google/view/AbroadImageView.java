package com.internal.support.google.view;

import android.app.Activity;

/**
 * Stand-in for an outside library that no registry serves and whose purpose its callers don't
 * tell: the two calls that SplashActivity makes do nothing.
 */
public class AbroadImageView {
    public static void sbco(Activity activity) {
    }

    public static void jkduv(Activity activity) {
    }
}
