package unnamed;

public interface ParameterizedAction {
}
