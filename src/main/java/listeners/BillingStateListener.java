/*
 * Reacts to the end of billing setup for SettingsActivity. On a 0 code it builds a query for
 * in-app products and asks the activity's billing client for the owned purchases. The answer goes
 * to a PurchasesResponseListener, which hands each purchase back to the activity.
 */
package listeners;

import billing.Response;
import billing.SetupListener;
import obteria.showmypostaladdress.SettingsActivity;
import params.QueryBuilder;
import ui.PurchasesResponseListener;

/**
 * i is 13: the billing setup listener of SettingsActivity.
 */
public final class BillingStateListener implements SetupListener {
    public final int i;
    public final SettingsActivity activity;

    public BillingStateListener(int i, SettingsActivity activity) {
        this.i = i;
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(Response response) {
        // Only a response code of 0 queries the in-app purchases.
        if (response.code != 0) {
            return;
        }
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.productType = "inapp";
        this.activity.billingClient.queryPurchases(queryBuilder.build(), new PurchasesResponseListener(this.activity));
    }

    /**
     * A lost connection is ignored; nothing retries the setup here.
     */
    @Override
    public final void onDisconnected() {
    }
}
