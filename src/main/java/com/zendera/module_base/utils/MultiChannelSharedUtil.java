package com.zendera.module_base.utils;

import android.content.Context;

public class MultiChannelSharedUtil {

    /**
     * The value stored under key in the app's SharedPreferences when it is of the default's type,
     * else the default.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        Object value = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getAll().get(key);
        return defaultObject != null && defaultObject.getClass().isInstance(value) ? value : defaultObject;
    }
}
