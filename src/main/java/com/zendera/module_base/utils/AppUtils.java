/*
 * Reads the UMENG_CHANNEL manifest meta-data through BaseConstants.mApplication, which must be set
 * before the call.
 */
package com.zendera.module_base.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zendera.module_base.config.BaseConstants;

public class AppUtils {

    /**
     * The UMENG_CHANNEL meta-data of the application's manifest, or null when there is none.
     */
    public static String getAppChannel() {
        try {
            ApplicationInfo info = BaseConstants.mApplication.getPackageManager().getApplicationInfo(
                    BaseConstants.mApplication.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data at all, and getString gives null
            // for an absent key.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
