// Stand-in for the billing library's purchases query parameters, with their builder.
package params;

public final class QueryBuilder {
    public String productType;

    /**
     * build hands back the builder itself and never checks productType, while the billing
     * library's build throws when no product type is set.
     */
    public final QueryBuilder build() {
        return this;
    }
}
