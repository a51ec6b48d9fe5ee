/*
 * WeChat callback activity; onCreate only calls super, so the Umeng WXCallbackActivity base class
 * does all the handling.
 */
package com.dranero.wddwzl.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * ==============================================================
 *
 * @Description: 微信回调页面
 * ==============================================================
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
