/*
 * Maps IConfigMgr to ConfigMgr, which makes the config manager one shared instance, and holds the
 * application read by ToastUtils, getResString and similar helpers.
 */
package cm.logic;

import android.app.Application;

import app.core.InstanceFactory;

import cm.logic.core.config.ConfigMgr;
import cm.logic.core.config.in.IConfigMgr;

/**
 * Factory of the logic managers; holds the application that the start hands it.
 */
public final class CMLogicFactory extends InstanceFactory {

    private static final CMLogicFactory INSTANCE = new CMLogicFactory();
    /**
     * Null until HApplication.onCreate calls setApplication; a read before then gets null.
     */
    private static Application sApplication;

    private CMLogicFactory() {
        register(IConfigMgr.class, ConfigMgr.class);
    }

    public static CMLogicFactory getInstance() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }
}
