/*
 * Runs once per process start: stores itself for AppContext and CMLogicFactory, sets up storage
 * and the channel, then builds the shared scene config and subscribes it to config loads.
 */
package cm.largeboard;

import android.app.Application;

import app.config.AppConfig;
import app.core.ServiceFactory;
import app.lifecycle.ActivityCreateObserver;
import app.scene.SceneConfigApi;

import cm.lib.utils.UtilsMMkv;
import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.utils.UtilsLogic;
import cm.logic.utils.UtilsMgr;

/**
 * The app's start: hands the application to the parts that need it and joins them.
 */
public class HApplication extends Application {

    private static HApplication sApplication;

    public static HApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so the calls below can already reach the application.
        sApplication = this;
        CMLogicFactory.setApplication(this);
        UtilsMMkv.init(this);
        UtilsLogic.sChannel = AppConfig.CHANNEL;

        SceneConfigApi sceneConfig = ServiceFactory.getInstance().createInstance(SceneConfigApi.class);
        sceneConfig.init();
        // Loads arrive on the main thread, where ConfigMgr posts them, and go to parseConfig.
        UtilsMgr.getLogicMgr(IConfigMgr.class).addListener(sceneConfig::parseConfig);

        new ActivityCreateObserver().init();
    }
}
