package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtils {

    /**
     * Scales the bitmap by sx, sy around px, py; -1 on an axis mirrors it along that axis.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, float sx, float sy, float px, float py) {
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy, px, py);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
