// Stand-in for the ads SDK's interstitial ad: no ad network here, a blank ad.
package adload;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import errors.LoadError;

public abstract class InterstitialAd {

    /** Loads the blank ad for a non-empty unit id; the answer is posted on the main looper. */
    public static void load(Context context, String unitId, AdRequest request, LoadCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (unitId.isEmpty()) {
            LoadError error = new LoadError(1, "Invalid request: empty ad unit id");
            mainHandler.post(() -> callback.onFailedToLoad(error));
            return;
        }
        // Any non-empty unit id loads here; the real ads SDK can also fail, for example on no
        // fill.
        FullScreenAd ad = new FullScreenAd(unitId, request);
        mainHandler.post(() -> callback.onLoaded(ad));
    }

    /** Shows the ad over the activity. */
    public abstract void show(Activity activity);
}
