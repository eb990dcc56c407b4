/*
 * Follows one full-screen ad through its display, acting on the activity held by the
 * AdLoadCallback that created it. When the ad is shown, the activity's interstitialAd is cleared,
 * so no used ad stays stored. When the ad is dismissed, the activity starts loading the next one.
 */
package app.listeners;

import obteria.showmypostaladdress.MainActivity;
import obteria.showmypostaladdress.SecondMainActivity;
import common.ContentCallback;

/**
 * The AdLoadCallback's activity is cast by i: 0 MainActivity, otherwise
 * SecondMainActivity.
 */
public final class FullScreenAdCallback extends ContentCallback {
    public final int i;
    public final AdLoadCallback loadCallback;

    public FullScreenAdCallback(AdLoadCallback loadCallback, int i) {
        this.i = i;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onDismissed() {
        switch (this.i) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.loadCallback.activity;
                // Loading only after dismissal fills the field that onShown cleared;
                // SecondMainActivity uses its own loadAd method for the same step.
                mainActivity.loadInterstitialAd();
                return;
            default:
                SecondMainActivity secondMainActivity = (SecondMainActivity) this.loadCallback.activity;
                secondMainActivity.loadAd();
                return;
        }
    }

    @Override
    public final void onImpression() {
    }

    @Override
    public final void onShown() {
        switch (this.i) {
            case 0:
                ((MainActivity) this.loadCallback.activity).interstitialAd = null;
                return;
            default:
                ((SecondMainActivity) this.loadCallback.activity).interstitialAd = null;
                return;
        }
    }
}
