// Stand-in for vivo's ad SDK, which no registry serves: the banner is a plain orange bar of a banner's height.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
    private final Activity activity;
    private final IAdListener listener;
    boolean showClose;
    int refresh;
    private View adView;

    /**
     * positionId is ignored in this stub, unlike vivo's SDK, which requests the ad for that
     * position.
     */
    public VivoBannerAd(Activity activity, String positionId, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setRefresh(int seconds) {
        this.refresh = seconds;
    }

    public View getAdView() {
        adView = new View(activity);
        adView.setBackgroundColor(Color.rgb(255, 152, 0));
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        listener.onAdReady();
        listener.onAdShow();
        return adView;
    }

    public void destroy() {
        adView = null;
    }
}
