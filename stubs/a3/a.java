// Stand-in for the ads SDK's interstitial ad: no ad network here, a blank ad.
package a3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adload.FullScreenAd;
import adload.LoadCallback;
import errors.LoadError;
import o2.f_2;

public abstract class a {

    /** Loads the blank ad for a non-empty unit id; the answer is posted on the main looper. */
    public static void a(Context context, String unitId, f_2 request, LoadCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (unitId.isEmpty()) {
            LoadError error = new LoadError(1, "Invalid request: empty ad unit id");
            mainHandler.post(() -> callback.onFailedToLoad(error));
            return;
        }
        FullScreenAd ad = new FullScreenAd(unitId, request);
        mainHandler.post(() -> callback.onLoaded(ad));
    }

    /** Shows the ad over the activity. */
    public abstract void c(Activity activity);
}
