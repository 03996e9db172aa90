package unnamed;

import android.view.View;

/**
 * Click binding used by the generated binding classes.
 */
public class ViewAdapter {
    /**
     * Runs the command on each click. With isThrottleFirst, clicks within one second of the last
     * handled one are dropped.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (isThrottleFirst && now - last < 1000) {
                    return;
                }
                last = now;
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }
}
