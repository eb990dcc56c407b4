package app.listeners;

import adload.LoadCallback;
import obteria.showmypostaladdress.MainActivity;
import obteria.showmypostaladdress.SecondMainActivity;
import common.ContentCallback;

/**
 * t must be an AdLoadCallback, whose activity is cast by i: 0 MainActivity, otherwise
 * SecondMainActivity.
 */
public final class FullScreenAdCallback extends ContentCallback {
    public final int i;
    public final LoadCallback t;

    public FullScreenAdCallback(LoadCallback loadCallback, int i) {
        super();
        this.i = i;
        this.t = loadCallback;
    }

    @Override
    public final void onDismissed() {
        switch (this.i) {
            case 0:
                MainActivity mainActivity = (MainActivity) ((AdLoadCallback) this.t).activity;
                // After dismissal, a new ad is loaded for the next show.
                mainActivity.loadInterstitialAd();
                return;
            default:
                SecondMainActivity secondMainActivity = (SecondMainActivity) ((AdLoadCallback) this.t).activity;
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
                ((MainActivity) ((AdLoadCallback) this.t).activity).interstitialAd = null;
                return;
            default:
                ((SecondMainActivity) ((AdLoadCallback) this.t).activity).interstitialAd = null;
                return;
        }
    }
}
