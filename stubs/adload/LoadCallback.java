// Stand-in for the ads SDK's interstitial load callback.
package adload;

import errors.LoadError;

public abstract class LoadCallback {
    public LoadCallback() {
    }

    public abstract void onLoaded(Object ad);

    public abstract void onFailedToLoad(LoadError error);
}
