package com.zendera.module_base.config;

import android.app.Application;

import com.zendera.module_base.base.IUser;

/**
 * What the app serves the base module.
 */
public interface BaseModuleCallBack {
    Application getApplicationContext();

    boolean isDebug();

    String getBaseUrl();

    String getToken();

    IUser getUserInfo();
}
