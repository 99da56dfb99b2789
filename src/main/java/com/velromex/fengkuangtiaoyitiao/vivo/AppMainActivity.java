/*
 * An Application subclass whose onCreate initializes the vivo union SDK with appId and the vivo ad
 * manager with Constans.VIVO_APPID, before any activity uses payment, exit or ads.
 */
package com.velromex.fengkuangtiaoyitiao.vivo;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class AppMainActivity extends Application {

    //请使用AppId 不是APPKey
    private String appId = "YOUR_VIVO_APP_ID";


    @Override
    public void onCreate() {
        super.onCreate();
        VivoUnionSDK.initSdk(this, appId, false);
        Log.e(appId, "---------------初始化完成-------------------");
        VivoAdManager.getInstance().init(this, Constans.VIVO_APPID);
        initSdk();
    }

    private void initSdk() {
    }

}
