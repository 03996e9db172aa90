/*
 * A filter that adds nothing of its own: its fragment shader is the base class's default one.
 */
package unnamed;

import com.otaliastudios.cameraview.filter.BaseFilter;

public final class FragmentShaderSource extends BaseFilter {
    public FragmentShaderSource() {
    }

    @Override
    public String getFragmentShader() {
        return createDefaultFragmentShader();
    }
}
