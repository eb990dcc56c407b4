// Stand-in for the consent service's consent information update task.
package w1;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import a4.c_2;
import a4.s0_2;
import a4.w0_2;
import billing.Response;
import consent.InfoUpdateFailureListener;
import consent.InfoUpdateListener;

public final class n_2 implements Runnable {
    public final n1.k_2 client;
    public final Activity activity;
    public final i4.e_2 params;
    public final InfoUpdateListener success;
    public final InfoUpdateFailureListener failure;

    public n_2(n1.k_2 client, Activity activity, i4.e_2 params, InfoUpdateListener success, InfoUpdateFailureListener failure) {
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
        w0_2 info = (w0_2) ((s0_2) c_2.a(this.activity).l).a_3();
        // An unknown status becomes "required": the service asks for consent.
        if (info.getConsentStatus() == 0) {
            info.setConsentStatus(2);
        }
        this.success.onInfoUpdated();
    }
}
