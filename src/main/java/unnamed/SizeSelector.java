package unnamed;

import java.util.List;

public interface SizeSelector {
    List<Size2> select(List<Size2> sizes);
}
