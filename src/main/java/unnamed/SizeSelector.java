/*
 * Strategy that takes a list of candidate camera sizes and returns the list to keep.
 */
package unnamed;

import com.otaliastudios.cameraview.size.Size;

import java.util.List;

public interface SizeSelector {
    List<Size> select(List<Size> sizes);
}
