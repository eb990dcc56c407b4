// Stand-in for the consent service's consent information update task.
package consent;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import billing.Response;

public final class InfoUpdateTask implements Runnable {
    public final ConsentClient client;
    public final Activity activity;
    public final ConsentRequestParameters params;
    public final InfoUpdateListener success;
    public final InfoUpdateFailureListener failure;

    public InfoUpdateTask(ConsentClient client, Activity activity, ConsentRequestParameters params, InfoUpdateListener success, InfoUpdateFailureListener failure) {
        this.client = client;
        this.activity = activity;
        this.params = params;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public final void run() {
        ConnectivityManager connectivity = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            this.failure.onInfoUpdateFailed(new Response(2, "No network connection: consent information not updated."));
            return;
        }
        ConsentInformation info = ConsentServiceHolder.get(this.activity).provider.get();
        // An unknown status becomes "required": the service asks for consent.
        if (info.getConsentStatus() == 0) {
            // Always required here, whatever the location; the User Messaging Platform takes the
            // status from its server, which can answer not required.
            info.setConsentStatus(2);
        }
        this.success.onInfoUpdated();
    }
}
