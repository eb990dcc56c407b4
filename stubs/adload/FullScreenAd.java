// Stand-in for the ads SDK's loaded interstitial: a blank ad that closes as soon as it is shown.
package adload;

import android.app.Activity;

import common.ContentCallback;
import o2.f_2;

public final class FullScreenAd extends a3.a {
    public final String unitId;
    /** The request the ad was loaded with; request.extras holds "npa" when asked for. */
    public final f_2 request;
    public ContentCallback contentCallback;

    public FullScreenAd(String unitId, f_2 request) {
        this.unitId = unitId;
        this.request = request;
    }

    public final void setContentCallback(ContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    @Override
    public final void c(Activity activity) {
        // Nothing to draw: the blank ad is shown, counted and dismissed at once.
        contentCallback.onShown();
        contentCallback.onImpression();
        contentCallback.onDismissed();
    }
}
