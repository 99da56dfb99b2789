/*
 * Bridges a Unity game to the vivo union SDK for payment and exit, and to the vivo ad SDK for
 * banner and interstitial ads. Payment and exit calls go through doPay and OnExit into the static
 * mHandler. For a payment, handlerDoPay posts a signed order request with Volley.
 * mResponseListener then turns the reply into a VivoPayInfo and starts the SDK pay flow, whose
 * result reaches Unity through payResult. All static paths use the activity field set in onCreate.
 */
package com.velromex.fengkuangtiaoyitiao.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends UnityPlayerActivity {
    static final String TAG = "DoPay";
    /**
     * Assigned in onCreate and used as the Context for Volley, toasts and every SDK call in the
     * static paths; until then it is null.
     */
    static Activity activity = null;
    private static VivoPayInfo mVivoPayInfo;
    /**
     * Stored by handlerDoPay and read later, when the order reply arrives; only 1, 2 and 3 start a
     * payment.
     */
    private static int mPayType = 0;
    private static String appId = "YOUR_VIVO_APP_ID";// 应用ID App_Id
    private static String cpId = "YOUR_VIVO_CP_ID";// cp
    private static String appKey = "YOUR_VIVO_APP_KEY";// VIVO开放平台申请App_key
    private static final int MSG_DO_PAY = 1001;
    private static final int MSG_EXIT_GAME = 1002;
    private static final int MSG_SHOW_INTER = 1003;
    private static final int MSG_SHOW_BANNER = 1004;

    /**
     * The no-argument Handler binds to the Looper of the thread running this static initializer,
     * so doPay and OnExit hand their work to that thread; message codes other than these two are
     * dropped.
     */
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DO_PAY: // 充值
                    int type = msg.getData().getInt("ITYPE", 0);
                    handlerDoPay(type);
                    break;
                case MSG_EXIT_GAME: // 退出游戏
                    handlerExitGame();
                    break;
                default:
                    break;
            }
        }
    };
    private ViewGroup mBannerContainer;
    private static VivoBannerAd mBannerAd;
    private static VivoInterstialAd mInterAd;

    private ViewGroup mInterContainer;

    /**
     * Called when Volley delivers the order server's reply; respCode "200" leads to an SDK payment
     * using the server's amount, signature and vivo order number, and anything else shows an order
     * error toast.
     */
    private static Response.Listener<String> mResponseListener = new Response.Listener<String>() {

        @Override
        public void onResponse(String response) {

            // 解析订单号请求的返回结果
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
            }

            // 如果服务端返回了需要的参数, 则调用VIVO充值
            if (JsonParser.getString(jsonObject, "respCode").equals("200")) {

                mVivoPayInfo = new VivoPayInfo("去广告", "支付后无广告",
                        JsonParser.getString(jsonObject, "orderAmount"),
                        JsonParser.getString(jsonObject, "vivoSignature"),
                        appId,
                        JsonParser.getString(jsonObject, "vivoOrder"),// 从服务端获取
                        null);
                // Mode 1 uses pay, while modes 2 and 3 use payNow with 1 or 2 as the last
                // argument; for example, doPay(3) ends in payNow(..., 2).
                if (mPayType == 1) {
                    VivoUnionSDK.pay(activity, mVivoPayInfo, mVivoPayCallback);
                } else if (mPayType == 2) {
                    VivoUnionSDK.payNow(activity, mVivoPayInfo, mVivoPayCallback, 1);
                } else if (mPayType == 3) {
                    VivoUnionSDK.payNow(activity, mVivoPayInfo, mVivoPayCallback, 2);
                }
            } else {
                Toast.makeText(activity, "获取订单错误", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Log.e(TAG, "---------------进入成功-------------------");
    }

    /**
     * Unity entry point: stores payType under ITYPE, and mHandler later passes it to handlerDoPay;
     * a missing key reads as 0, which starts no payment.
     */
    public static void doPay(int payType) {
        Message msg = Message.obtain();
        msg.what = MSG_DO_PAY;
        Bundle b = new Bundle();
        b.putInt("ITYPE", payType);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    /**
     * The reply is handled asynchronously and reads mPayType at that time, so a second call before
     * the first reply arrives changes the mode used for both.
     */
    public static void handlerDoPay(int payType) {
        Log.d(TAG, "Start Pay !!!");
        mPayType = payType;
        HashMap<String, String> params = new HashMap<>();
        params.put("orderAmount", "0.01");// 支付金额
        params.put("orderDesc", "支付后无广告");// 支付描述
        params.put("orderTitle", "去广告");// 支付标题
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        params.put("orderTime", dateFormat.format(new Date()));// 当前时间
        params.put("storeId", cpId); // cp
        params.put("appId", appId); // appId
        // A random UUID string has 36 characters including 4 hyphens, so stripping them leaves a
        // new 32-character hex order number on each call.
        params.put("storeOrder", UUID.randomUUID().toString().replaceAll("-", ""));// 订单号
        params.put("version", "1.0.0");
        // Signed over the eight entries put so far; signature and signMethod are added afterwards,
        // so neither is part of the signed map.
        params.put("signature", VivoSignUtils.getVivoSign(params, appKey));
        params.put("signMethod", "MD5");
        RequestQueue queue = Volley.newRequestQueue(activity);

        StringRequest request = new StringRequest(Request.Method.POST,
                Constans.VIVO_ORDER_URL, mResponseListener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // 获取订单失败
                        Toast.makeText(activity, "获取参数错误", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        queue.add(request);
        queue.start();
    }

    /**
     * A successful payment is reported to Unity as 1 and a failed one as 2, each after a toast;
     * the order number and code are not used.
     */
    private static VivoPayCallback mVivoPayCallback = new VivoPayCallback() {

        @Override
        public void onVivoPayResult(String orderNumber, boolean success, String code) {
            if (success) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                payResult(1);
            } else {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                payResult(2);
            }
        }

    };

    private static void payResult(int i) {
        // Unity gets the code as a string on the vivoSDKManager object's adCallback method; for
        // example, payResult(2) sends "2".
        UnityPlayer.UnitySendMessage("vivoSDKManager", "adCallback", i + "");
    }


    /**
     * Unlike doPay this is an instance method; it only queues the exit so that handlerExitGame
     * runs on mHandler's thread.
     */
    public void OnExit() { // Unity 的UI会调这边，然后这边MessageQueue，处理结果后，回调到game返回
        Message msg = Message.obtain();
        msg.what = MSG_EXIT_GAME;
        mHandler.sendMessage(msg);
    }

    public static void handlerExitGame() { // 退出游戏
        Log.d(TAG, "Exit Game!!!");
        // Cancelling does nothing, and confirming sends QuitApplication to Unity's GameMgr object;
        // nothing here finishes the Activity.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                // 游戏退出回调
                UnityPlayer.UnitySendMessage("GameMgr", "QuitApplication", "");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Each call adds another full-width container at the bottom centre over the Unity content and
     * creates a new banner ad; stopBannerAd acts on the latest of each.
     */
    public void requestBannerAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                ViewGroup container = new FrameLayout(activity);
                AppActivity.super.addContentView(container, layoutParams);
                mBannerContainer = container;
                mBannerAd = new VivoBannerAd(activity, Constans.VIVO_BANNER_ID, BannerAdListener);
                mBannerAd.setShowClose(false);
                mBannerAd.setRefresh(30);
                View adView = mBannerAd.getAdView();
                // The ad view is attached only when it is non-null; otherwise the container stays
                // empty.
                if (adView != null) {
                    mBannerContainer.addView(adView);
                }
            }
        });
    }

    public void showBannerAd() {
    }

    /**
     * The null checks make this a no-op if requestBannerAd never ran; the emptied container stays
     * in the layout.
     */
    public void stopBannerAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerContainer != null)
                    mBannerContainer.removeAllViews();
                if (mBannerAd != null)
                    mBannerAd.destroy();
            }
        });
    }

    /**
     * Only logs; failures use the xwc tag and every other event uses vivo.
     */
    private IAdListener BannerAdListener = new IAdListener() {
        @Override
        public void onAdReady() {
            Log.i("vivo", "onAdReady");
        }

        @Override
        public void onAdShow() {
            Log.i("vivo", "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError reason) {
            Log.i("xwc", "reason: " + reason);
        }

        @Override
        public void onAdClick() {

            Log.i("vivo", "onAdClick");
        }

        @Override
        public void onAdClosed() {
            Log.i("vivo", "onAdClosed");
        }
    };

    /**
     * Interstitials need three calls in order: this one creates the ad, loadInterAd loads it and
     * showInterAd shows it. Because all three post to the UI thread, load and show do nothing
     * until the ad exists.
     */
    public void requestInterAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterAd = new VivoInterstialAd(activity, Constans.VIVO_INTERSTIAL_ID, InterAdListener);
            }
        });
    }

    public void loadInterAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterAd != null)
                    mInterAd.load();
            }
        });
    }

    public void showInterAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterAd != null)
                    mInterAd.showAd();
            }
        });
    }

    /**
     * Only logs, so Unity is not told when an interstitial is ready, shown or closed.
     */
    private IAdListener InterAdListener = new IAdListener() {
        @Override
        public void onAdReady() {
            Log.i("vivo", "onAdReady");
        }

        @Override
        public void onAdShow() {
            Log.i("vivo", "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError reason) {
            Log.i("vivo", "reason: " + reason);
        }

        @Override
        public void onAdClick() {
            Log.i("vivo", "onAdClick");
        }

        @Override
        public void onAdClosed() {
            Log.i("vivo", "onAdClosed");
        }
    };
}
