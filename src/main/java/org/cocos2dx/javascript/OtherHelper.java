/*
 * Opens pages in an in-app web view activity, with one eagerly created instance reachable through
 * a static getter, although the open method itself is static. Opening posts work to the current
 * activity's UI thread. There it builds an intent with a url and an optional title and starts it
 * from that activity.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.text.TextUtils;

import com.zendera.module_base.config.BaseConstants;
import com.dranero.wddwzl.GameApplication;
import com.dranero.wddwzl.web.CommonWebViewActivity;

public class OtherHelper {

    /**
     * Created at class load, so every call to the getter returns this same instance.
     */
    private static final OtherHelper helper = new OtherHelper();

    private OtherHelper() {
    }

    /* 获取功能帮助类 */
    public static OtherHelper getHelper() {
        return helper;
    }

    /* 在应用内网页界面打开页面，无链接时按标题打开用户协议或隐私政策 */
    public static void openWebPage(final String pageTitle, final String pageUrl) {
        /* 标题和链接都为空时不处理 */
        if (TextUtils.isEmpty(pageTitle) && TextUtils.isEmpty(pageUrl)) {
            return;
        }
        // With no current activity, the request is dropped without any notice.
        if (GameApplication.getApplication().getCurActivity() != null) {
            GameApplication.getApplication().getCurActivity()
                    .runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The current activity is read again inside the runnable, at the time
                            // it runs on the UI thread.
                            Intent intent = new Intent(GameApplication
                                    .getApplication().getCurActivity(),
                                    CommonWebViewActivity.class);
                            // When a url is given, the title is only an optional extra; an empty
                            // title with a url opens the url with no title extra.
                            if (!TextUtils.isEmpty(pageUrl)) {
                                if (!TextUtils.isEmpty(pageTitle)) {
                                    intent.putExtra("title", pageTitle);
                                }
                                intent.putExtra("url", pageUrl);
                                GameApplication.getApplication().getCurActivity().startActivity(intent);
                            } else if (!TextUtils.isEmpty(pageTitle)) {
                                // Only these two exact titles map to stored urls; any other title
                                // with no url starts nothing.
                                if ("用户协议".equals(pageTitle)) {
                                    intent.putExtra("url", BaseConstants.userAgreement);
                                    GameApplication.getApplication().getCurActivity().startActivity(intent);
                                } else if ("隐私政策".equals(pageTitle)) {
                                    intent.putExtra("url", BaseConstants.privacyAgreement);
                                    GameApplication.getApplication().getCurActivity().startActivity(intent);
                                } else if (!TextUtils.isEmpty(pageUrl)) {
                                    intent.putExtra("url", pageUrl);
                                    GameApplication.getApplication().getCurActivity().startActivity(intent);
                                }
                            }
                        }
                    });
        }
    }

}
