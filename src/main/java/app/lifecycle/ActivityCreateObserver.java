/*
 * Keeps TaskSwitch in step with the remote scene configuration. init fetches the SceneConfigApi
 * service and registers activity callbacks for the whole application. Each time an activity is
 * created, the callback reads isAppTaskEnabled and writes the result to TaskSwitch. Only
 * onActivityCreated does any work; the other callbacks are empty. init must run before activities
 * are created, or those creations will not refresh the switch.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core.ServiceFactory;
import app.lifecycle.event.LifecycleEvents;
import app.lifecycle.event.LifecycleHandler;
import app.scene.SceneConfigApi;
import app.task.TaskSwitch;

import cm.largeboard.HApplication;
import cm.lib.core.im.CMObserver;

public class ActivityCreateObserver extends CMObserver<LifecycleEvents> implements LifecycleHandler {

    public SceneConfigApi sceneConfig;

    /**
     * When init has not run or the service factory returned null, this falls back to true, so a
     * missing config service leaves the task entry shown.
     */
    private boolean shouldShowTaskEntry() {
        return sceneConfig != null ? sceneConfig.isAppTaskEnabled() : true;
    }

    private void applyTaskState(boolean enabled) {
        TaskSwitch.setEnabled(HApplication.getApplication(), enabled);
    }

    private void refreshTaskState() {
        applyTaskState(shouldShowTaskEntry());
    }

    @Override
    public void init() {
        sceneConfig = ServiceFactory.getInstance().createInstance(SceneConfigApi.class);
        HApplication.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The value is re-read on every creation because parseConfig can change
                // appTaskEnabled at any time, so a new value takes effect from the next activity
                // onward.
                refreshTaskState();
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
