/*
 * A camera filter that exposes one float parameter through a getter and a setter.
 */
package unnamed;

import com.otaliastudios.cameraview.filter.Filter;

public interface FloatParameterHolder extends Filter {
    float getParameter1();

    void setParameter1(float value);
}
