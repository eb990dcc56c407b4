// Stand-in for the billing library's acknowledge purchase parameters.
package billing;

public final class AcknowledgePurchaseParams {
    public String purchaseToken;

    public AcknowledgePurchaseParams(int unused) {
    }
}
