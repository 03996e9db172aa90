package unnamed;

import java.util.Arrays;
import java.util.List;

public class ProductUtils {
    /** The products in the statistics' numbering: the push offer's year_weekfreetrail is 3. */
    private static final List<String> PRODUCTS = Arrays.asList("month", "year_low", "year_weekfreetrail");

    /** The statistics number of a product, from 1; 0 for any other product. */
    public static int getProductIndex(String productId) {
        return PRODUCTS.indexOf(productId) + 1;
    }
}
