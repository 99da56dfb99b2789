/*
 * A walk-through rather than a check: it asserts nothing, but makes the game's calls in order
 * (banner, interstitial request, load and show, one payment, banner stop, then exit confirmed) and
 * prints each log line and the payment's toast.
 */
package com.velromex.fengkuangtiaoyitiao.vivo;

import static com.velromex.fengkuangtiaoyitiao.vivo.AppActivityTest.idle;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vivo.pay.VivoOrderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The start: does the game's part, as Unity would, and prints what each call gives. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        // Logs made before ShadowLog.stream is set, such as any during application startup, aren't
        // streamed, so those under this tag are printed first.
        ShadowLog.getLogsForTag("YOUR_VIVO_APP_ID").forEach(log -> System.out.println("E/" + log.tag + ": " + log.msg));
        // From here on every log line goes straight to standard output.
        ShadowLog.stream = System.out;
        VivoOrderService orderService = new VivoOrderService("YOUR_VIVO_APP_KEY");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.requestBannerAd();
        activity.requestInterAd();
        // Loading before showing lets the interstitial show instead of failing.
        activity.loadInterAd();
        activity.showInterAd();
        idle();
        // The paid flag is false by default, so this prints the failure toast.
        System.out.println("toast: " + AppActivityTest.pay(1, orderService.url()));
        activity.stopBannerAd();
        activity.OnExit();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Stopping the server frees its port once the walk-through is done.
        orderService.stop();
    }
}
