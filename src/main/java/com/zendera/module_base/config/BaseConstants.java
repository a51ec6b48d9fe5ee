/*
 * Supplies app-wide settings to the base module: init stores the Application, initializes MMKV and
 * registers a new instance with BaseManager along with the callback. The instance answers context,
 * debug flag and API base URL, and reads token and user info from UserManager on each call;
 * mApplication stays null until init runs.
 */
package com.zendera.module_base.config;

import android.app.Application;

import com.zendera.module_base.base.IUser;
import com.zendera.module_base.manager.user.UserManager;
import com.zendera.module_base.utils.MultiChannelSharedUtil;
import com.tencent.mmkv.MMKV;

public class BaseConstants implements BaseModuleCallBack {

    public static Application mApplication;


    public static final int ratio = 10000;

    public static String BaseUrl = "https://api.service.example/";

    public static String userAgreement = "file:android_asset/html/wddwzl-yhxy.html";

    public static String privacyAgreement = "file:android_asset/html/wddwz-ysxy.html";

    public static String TASK_URL_BASE;

    public static void init(Application app, NotifyCallBack callBack) {
        mApplication = app;
        MMKV.initialize(mApplication);
        BaseManager.INSTANCE.init(new BaseConstants(), callBack);
    }

    @Override
    public Application getApplicationContext() {
        return mApplication;
    }
    /**
     * 是否为正式发布版本
     */
    public static final boolean isSign = true;

    /**
     * 是否为DEBUG版本
     */
    public static final boolean isDebug = false;


    @Override
    public boolean isDebug() {
        return isDebug;
    }


    @Override
    public String getBaseUrl() {
        // isDebug is the constant false, so BaseUrl is returned; a debug build would read a
        // BASE_API_URL override, falling back to BaseUrl.
        if (isDebug()) {
            return (String) MultiChannelSharedUtil.getParam(getApplicationContext(), "BASE_API_URL", BaseUrl);
        }
        return BaseUrl;
    }

    @Override
    public String getToken() {
        return UserManager.INSTANCE.getToken();
    }

    @Override
    public IUser getUserInfo() {
        return UserManager.INSTANCE.getUserInfo();
    }

}
