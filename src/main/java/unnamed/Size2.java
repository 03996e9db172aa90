package unnamed;

public class Size2 implements Comparable<Size2> {
    private final int width;
    private final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (other instanceof Size2) {
            Size2 size = (Size2) other;
            if (this.width == size.width && this.height == size.height) {
                equal = true;
            }
        }
        return equal;
    }

    public Size2 flip() {
        return new Size2(this.height, this.width);
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        // height xor width rotated by 16 bits
        return this.height ^ (this.width >>> 16 | this.width << 16);
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }

    @Override
    public int compareTo(Size2 other) {
        return this.width * this.height - other.width * other.height;
    }
}
