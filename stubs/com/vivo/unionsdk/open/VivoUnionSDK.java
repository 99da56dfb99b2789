// Stand-in for vivo's union SDK (billing and exit), which no registry serves. Pay answers unpaid: only a test's
// own call to setPaid makes it answer paid. Exit asks in a dialog whether to leave the game.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class VivoUnionSDK {
    static String appId;
    private static boolean paid = false;

    public static void initSdk(Context context, String appId, boolean debug) {
        VivoUnionSDK.appId = appId;
    }

    /** For tests alone. */
    public static void setPaid(boolean paid) {
        VivoUnionSDK.paid = paid;
    }

    public static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        callback.onVivoPayResult(info.vivoOrder, paid, paid ? "0" : "-1");
    }

    public static void payNow(Activity activity, VivoPayInfo info, VivoPayCallback callback, int payType) {
        pay(activity, info, callback);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
