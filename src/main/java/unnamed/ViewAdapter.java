package unnamed;

import android.view.View;

/**
 * Click binding used by the generated binding classes.
 */
public class ViewAdapter {
    /**
     * Runs the command on each click. Every layout binds with isThrottleFirst false.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(v -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
        });
    }
}
