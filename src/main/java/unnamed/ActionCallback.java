package unnamed;

public interface ActionCallback {
    void onActionStateChanged(Action action, int state);
}
