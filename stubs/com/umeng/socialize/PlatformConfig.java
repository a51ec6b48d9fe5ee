package com.umeng.socialize;

import android.util.Log;

/**
 * Stand-in for the Umeng sharing SDK's PlatformConfig, which no registry serves: it only logs what
 * it is given.
 */
public class PlatformConfig {
    private static final String TAG = "PlatformConfig";

    public static void setWeixin(String appId, String appSecret) {
        Log.i(TAG, "setWeixin appId=" + appId + " appSecret=" + appSecret);
    }

    public static void setWXFileProvider(String authority) {
        Log.i(TAG, "setWXFileProvider " + authority);
    }
}
