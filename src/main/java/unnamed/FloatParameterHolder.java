package unnamed;

public interface FloatParameterHolder extends ParameterizedAction {
    float getParameter1();

    void setParameter1(float value);
}
