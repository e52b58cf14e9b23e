/*
 * Holds a possibly null product id as an immutable value whose equality and hash depend on the id
 * alone, with two null ids counting as equal.
 */
package transport;

/** The product an event belongs to; productId may be null. Equal when the ids are. */
public final class ProductData {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProductData)) {
            return false;
        }
        Integer other = ((ProductData) obj).productId;
        return productId == null ? other == null : productId.equals(other);
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes because Integer.hashCode is the int itself: a null id gives
        // 1000003, and id 5 gives 5 ^ 1000003 = 1000006.
        return (productId == null ? 0 : productId.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "ProductData{productId=" + productId + "}";
    }
}
