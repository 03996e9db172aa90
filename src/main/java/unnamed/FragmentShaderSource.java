package unnamed;

public final class FragmentShaderSource extends ShaderBase {
    public FragmentShaderSource() {
    }

    @Override
    public String getFragmentShader() {
        return buildFragmentShader();
    }
}
