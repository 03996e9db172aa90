package unnamed;

/**
 * The push offer's name for a VIP product.
 */
public class ProductInfo extends VipProductItem {
    public ProductInfo(String price, String productId, String type) {
        super(price, productId, type);
    }
}
