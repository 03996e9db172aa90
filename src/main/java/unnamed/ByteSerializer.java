package unnamed;

import java.io.IOException;

/**
 * 序列化，用于将值转成 byte 数组
 */
public interface ByteSerializer<T> {

    /**
     * Turns a value into a byte array, or throws IOException when it cannot.
     */
    byte[] toBytes(T value) throws IOException;
}
