// Stand-in for the billing library's purchases updated listener.
package billing;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(Response billingResult, List purchases);
}
