// Stand-in for the MVVMHabit framework's crash-screen settings (CustomActivityOnCrash config; not
// served by any registry). The crash screen is not rebuilt and the app turns it off, so the
// builder keeps nothing.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;

public class CaocConfig {
    public static class Builder {
        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            return this;
        }

        public Builder enabled(boolean enabled) {
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            return this;
        }

        public Builder errorDrawable(Integer errorDrawable) {
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivityClass) {
            return this;
        }

        public void apply() {
        }
    }
}
