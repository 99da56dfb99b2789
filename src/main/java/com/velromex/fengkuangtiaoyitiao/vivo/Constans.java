/*
 * Static identifiers shared across the app: the ad app id and ad position ids, plus the URL that
 * AppActivity posts payment order requests to.
 */
package com.velromex.fengkuangtiaoyitiao.vivo;

public class Constans {
    public static String VIVO_APPID = "YOUR_VIVO_AD_APP_ID";
    public static String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";
    public static String VIVO_BANNER_ID = "YOUR_BANNER_POSITION_ID";
    public static String VIVO_INTERSTIAL_ID = "YOUR_INTERSTITIAL_POSITION_ID";
    public static String VIVO_ORDER_URL = "https://pay.vivo.com.cn/vivoPay/getVivoOrderNum";
}
