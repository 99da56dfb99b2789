/*
 * Robolectric tests that launch AppActivity fresh before each test and check, through
 * Robolectric's shadows, what Unity would see: the toast for each pay outcome, messages logged
 * under the "Unity" tag, the exit dialog's two buttons, and the banner and interstitial ads. Pay
 * tests start a VivoOrderService on a loopback port, point Constans.VIVO_ORDER_URL at it and poll
 * for the toast. After each test the service is stopped and the SDK's paid flag reset, so no
 * test's server or payment state carries into the next.
 */
package com.velromex.fengkuangtiaoyitiao.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.pay.VivoOrderService;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Key the order service checks signatures against; with it the order step succeeds, while
     * payAt with any other key ends in the order-error toast.
     */
    private static final String APP_KEY = "YOUR_VIVO_APP_KEY";
    private AppActivity activity;
    /**
     * Kept as a field so stop() can shut the server down even when an assertion fails.
     */
    private VivoOrderService orderService;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void stop() {
        if (orderService != null) {
            orderService.stop();
        }
        // paid is static in VivoUnionSDK, so without this reset one test's paid answer would carry
        // into later tests.
        VivoUnionSDK.setPaid(false);
    }

    /**
     * Runs the main looper's queued tasks; UnityHostExample reuses it as well.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    /**
     * Polls at most 200 rounds of 25 ms, about five seconds, for the first toast, and returns null
     * if none appears by then.
     */
    static String pay(int payType, String url) throws InterruptedException {
        // The URL is a static field, so setting it points the next order request at the given
        // server.
        Constans.VIVO_ORDER_URL = url;
        AppActivity.doPay(payType);
        // Each round sleeps before running the main looper, giving the order request time to come
        // back and post its result.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private String payAt(String appKey, int payType) throws Exception {
        orderService = new VivoOrderService(appKey);
        return pay(payType, orderService.url());
    }

    @Test
    public void launchGivesTheApplicationAndAResumedActivity() {
        assertTrue(activity.getApplication() instanceof AppMainActivity);
        assertTrue(activity.isResumed());
    }

    @Test
    public void payAnswersUnpaid() throws Exception {
        // Paid is false by default, so pay type 1 ends in the failure toast and one adCallback(2)
        // to Unity.
        assertEquals("支付失败", payAt(APP_KEY, 1));
        assertEquals(List.of("vivoSDKManager.adCallback(2)"), logs("Unity"));
    }

    @Test
    public void payNowPaidByTheTest() throws Exception {
        VivoUnionSDK.setPaid(true);
        // With setPaid(true), pay type 2 ends in the success toast and adCallback(1).
        assertEquals("支付成功", payAt(APP_KEY, 2));
        assertEquals(List.of("vivoSDKManager.adCallback(1)"), logs("Unity"));
    }

    @Test
    public void orderRefusedForAnotherKey() throws Exception {
        // The service refuses a form signed with a different key, so only the order-error toast
        // appears and Unity hears nothing.
        assertEquals("获取订单错误", payAt("another key", 1));
        assertEquals(List.of(), logs("Unity"));
    }

    @Test
    public void orderRequestFailsWithNothingListening() throws Exception {
        int port;
        // Port 0 asks for a free port; closing the socket leaves nothing listening, so the request
        // is refused and the parameter-error toast shows.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals("获取参数错误", pay(1, "http://127.0.0.1:" + port + "/vivoPay/getVivoOrderNum"));
    }

    @Test
    public void exitConfirmQuitsTheGameAndCancelDoesNot() {
        activity.OnExit();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel sends nothing to Unity; only confirm, below, sends the quit message.
        assertEquals(List.of(), logs("Unity"));
        activity.OnExit();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("GameMgr.QuitApplication()"), logs("Unity"));
    }

    @Test
    public void bannerShowsAtTheBottomUntilStopped() {
        activity.requestBannerAd();
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner's container is taken to be the last child added to the content view.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // One child: the ad view the banner gave.
        assertEquals(1, container.getChildCount());
        activity.stopBannerAd();
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() {
        activity.requestInterAd();
        activity.showInterAd();
        idle();
        // Showing before load fails, and the logged reason starts with VivoAdError's toString.
        assertTrue(logs("vivo").get(0).startsWith("reason: VivoAdError"));
        activity.loadInterAd();
        activity.showInterAd();
        idle();
        // subList(1, 3) skips the earlier failure entry and checks that the load readied the ad
        // and the show displayed it.
        assertEquals(List.of("onAdReady", "onAdShow"), logs("vivo").subList(1, 3));
    }
}
