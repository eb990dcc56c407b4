// Stand-in for the ads SDK's loaded interstitial: a blank ad that closes as soon as it is shown.
package adload;

import android.app.Activity;

import common.ContentCallback;

public final class FullScreenAd extends InterstitialAd {
    public final String unitId;
    /** The request the ad was loaded with; request.extras holds "npa" when asked for. */
    public final AdRequest request;
    public ContentCallback contentCallback;

    public FullScreenAd(String unitId, AdRequest request) {
        this.unitId = unitId;
        this.request = request;
    }

    public final void setContentCallback(ContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    @Override
    public final void show(Activity activity) {
        // Nothing to draw: the blank ad is shown, counted and dismissed at once.
        contentCallback.onShown();
        contentCallback.onImpression();
        // Comes at once, while the ads SDK calls it only when the user closes the ad.
        contentCallback.onDismissed();
    }
}
