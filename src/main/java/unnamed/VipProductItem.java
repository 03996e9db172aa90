package unnamed;

/**
 * One product on a VIP page: its price and store id, its free trial days and whether it is
 * the selected one.
 */
public class VipProductItem {
    private final String price;
    private final String productId;
    private String freeDay = "";
    private boolean select;

    public VipProductItem(String price, String productId, String type) {
        this.price = price;
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getFreeDay() {
        return freeDay;
    }

    public void setFreeDay(String freeDay) {
        this.freeDay = freeDay;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
