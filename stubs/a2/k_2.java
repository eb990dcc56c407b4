// Stand-in for the billing library's pending purchases parameters: one-time products are always enabled.
package a2;

public final class k_2 {
    // Pending purchases for one-time products.
    public final boolean a = true;
    // Pending purchases for prepaid plans.
    public final boolean b;

    public k_2(boolean prepaidPlans) {
        this.b = prepaidPlans;
    }
}
