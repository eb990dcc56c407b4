// Stand-in for the billing library's product of a details query, with its builder.
package billing;

public final class ProductBuilder {
    public String productId;
    public String productType;

    public ProductBuilder(int unused) {
    }

    public final ProductBuilder build() {
        return this;
    }
}
