// Stand-in for the billing library's listener of a purchases query.
package billing;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesResponse(Response response, List purchases);
}
