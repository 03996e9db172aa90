package unnamed;

import com.otaliastudios.cameraview.filter.BaseFilter;

/**
 * Base of the camera preview's shaders: a cameraview filter whose default fragment shader draws
 * the camera frame unchanged.
 */
public abstract class ShaderBase extends BaseFilter {

    protected String buildFragmentShader() {
        return createDefaultFragmentShader();
    }
}
