/*
 * Receives the result of an interstitial load and stores it on the activity that asked for it,
 * which i selects: 0 means MainActivity, any other value SecondMainActivity. On failure, that
 * activity's interstitialAd is cleared. On success, the ad is stored and given a
 * FullScreenAdCallback carrying the same selector, so later show and dismiss events reach the same
 * activity.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import adload.FullScreenAd;
import adload.LoadCallback;
import obteria.showmypostaladdress.MainActivity;
import obteria.showmypostaladdress.SecondMainActivity;
import errors.LoadError;

public final class AdLoadCallback extends LoadCallback {
    public final int i;
    public final AppCompatActivity activity;

    public AdLoadCallback(AppCompatActivity activity, int i) {
        this.i = i;
        this.activity = activity;
    }

    @Override
    public final void onFailedToLoad(LoadError error) {
        switch (this.i) {
            case 0:
                ((MainActivity) activity).interstitialAd = null;
                return;
            default:
                ((SecondMainActivity) activity).interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onLoaded(Object obj) {
        // obj must be a FullScreenAd, or the cast throws ClassCastException before anything is
        // stored.
        setAd((FullScreenAd) obj);
    }

    public final void setAd(FullScreenAd ad) {
        switch (this.i) {
            case 0:
                ((MainActivity) activity).interstitialAd = ad;
                // activity must be of the type i names, or the cast above throws
                // ClassCastException before the content callback is attached.
                ad.setContentCallback(new FullScreenAdCallback(this, 0));
                return;
            default:
                ((SecondMainActivity) activity).interstitialAd = ad;
                ad.setContentCallback(new FullScreenAdCallback(this, 1));
                return;
        }
    }
}
