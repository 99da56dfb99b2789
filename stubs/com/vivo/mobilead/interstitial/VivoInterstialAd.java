// Stand-in for vivo's ad SDK, which no registry serves: load() readies an ad, showAd() shows a loaded one once.
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstialAd {
    private final IAdListener listener;
    private boolean loaded = false;

    public VivoInterstialAd(Activity activity, String positionId, IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = true;
        listener.onAdReady();
    }

    public void showAd() {
        if (loaded) {
            loaded = false;
            listener.onAdShow();
        } else {
            listener.onAdFailed(new VivoAdError(-1, "no ad loaded: call load() first"));
        }
    }
}
