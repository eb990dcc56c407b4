/*
 * Serves two roles, chosen by constructor. The Handler constructor fixes i at 0 and keeps the
 * handler for a product details query, leaving activity null. The other constructor binds a
 * MainActivity, so the object can listen to a purchases query, which acts only when i is 14.
 */
package common;

import java.util.List;

import billing.PurchasesListener;
import billing.Response;
import com.android.billingclient.api.Purchase;
import obteria.showmypostaladdress.MainActivity;
import shared.Handler;

/**
 * i selects the role: 0 the product details query built from handler, 14 the purchases listener
 * of MainActivity.
 */
public final class Request implements PurchasesListener {
    public final int i;
    public final Handler handler;
    public final MainActivity activity;

    public Request(Handler handler) {
        this.i = 0;
        this.handler = handler;
        this.activity = null;
    }

    public Request(int i, MainActivity activity) {
        this.i = i;
        this.handler = null;
        this.activity = activity;
    }

    @Override
    public final void onPurchasesResponse(Response response, List purchases) {
        switch (this.i) {
            case 14:
                // Each purchase of an OK answer is handed to MainActivity.
                if (response.code == 0) {
                    // The raw list is cast element by element, so an entry that is not a Purchase
                    // throws ClassCastException.
                    for (Purchase purchase : (List<Purchase>) purchases) {
                        this.activity.handlePurchase(purchase);
                    }
                }
                return;
            default:
                // A query is no listener.
                return;
        }
    }
}
