/*
 * Public file and key names let readers and tests open the same preferences.
 */
package app.task;

import android.content.Context;

/**
 * Keeps the task switch in the app's SharedPreferences.
 */
public final class TaskSwitch {

    public static final String PREFERENCES_NAME = "task_switch";
    public static final String KEY_ENABLED = "enabled";

    private TaskSwitch() {
    }

    public static void setEnabled(Context context, boolean enabled) {
        // apply saves in the background; readers in this process see the value at once.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ENABLED, enabled).apply();
    }
}
