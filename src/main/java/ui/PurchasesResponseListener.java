/*
 * Receives the answer to the in-app purchases query started by BillingStateListener. On a 0 code
 * it passes every purchase to SettingsActivity.processPurchase; any other answer is dropped.
 */
package ui;

import java.util.List;

import billing.PurchasesListener;
import billing.Response;
import com.android.billingclient.api.Purchase;
import obteria.showmypostaladdress.SettingsActivity;

public final class PurchasesResponseListener implements PurchasesListener {
    public final SettingsActivity activity;

    public PurchasesResponseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesResponse(Response response, List purchases) {
        // Each purchase of an OK answer is handed to SettingsActivity.
        if (response.code == 0) {
            // The raw list is cast per element; an entry that is not a Purchase throws
            // ClassCastException.
            for (Purchase purchase : (List<Purchase>) purchases) {
                this.activity.processPurchase(purchase);
            }
        }
    }
}
