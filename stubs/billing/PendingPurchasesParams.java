// Stand-in for the billing library's pending purchases parameters: one-time products are always enabled.
package billing;

public final class PendingPurchasesParams {
    // Pending purchases for one-time products.
    public final boolean enableOneTimeProducts = true;
    // Pending purchases for prepaid plans.
    public final boolean enablePrepaidPlans;

    public PendingPurchasesParams(boolean prepaidPlans) {
        this.enablePrepaidPlans = prepaidPlans;
    }
}
