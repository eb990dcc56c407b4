// Stand-in for the ads SDK's full-screen content callback.
package common;

public abstract class ContentCallback {
    public abstract void onDismissed();

    public abstract void onImpression();

    public abstract void onShown();
}
