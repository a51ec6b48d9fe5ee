/*
 * Configures the Umeng SDK and reads the stored push device token. umInit fills the channel once,
 * starts UMConfigure with the app key and push secret, sets logging and automatic page collection,
 * and registers the WeChat keys and file provider authority. getDeviceToken lazily loads the token
 * from MultiChannelSharedUtil and caches it.
 */
package com.zendera.module_base.listener.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.zendera.module_base.config.SdkAccount;
import com.zendera.module_base.utils.AppUtils;
import com.zendera.module_base.utils.MultiChannelSharedUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * UM统计
 */
public class UMInitAndPushHelper {
    public UMInitAndPushHelper() {

    }

    public static final String USER_ALIAS = "user";
    private static final String KEY_DEVICE_TOKEN = "key_device_token";

    private String channelId;
    private String deviceToken;

    public void umInit(Context context, String appKey, String pushSecret, boolean isDebug) {

        // Only an empty channel is refreshed, so later calls reuse the first channel read.
        if (TextUtils.isEmpty(channelId)) {
            channelId = AppUtils.getAppChannel();
        }
        UMConfigure.init(context, appKey, channelId, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        UMConfigure.setLogEnabled(isDebug);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        PlatformConfig.setWeixin(SdkAccount.INSTANCE.getWX_APP_KEY(), SdkAccount.INSTANCE.getWX_APP_KEY_S());
        PlatformConfig.setWXFileProvider("com.dranero.wddwzl.fileprovider");

    }

    public String getDeviceToken(Context context) {
        // An empty cached token is reloaded on each call until storage holds one.
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = (String) MultiChannelSharedUtil.getParam(context, KEY_DEVICE_TOKEN, "");
        }
        return deviceToken;
    }

}
