/*
 * Shortcut to CMLogicFactory, so ICMMgr managers such as IConfigMgr come back shared.
 */
package cm.logic.utils;

import cm.logic.CMLogicFactory;

public final class UtilsMgr {

    private UtilsMgr() {
    }

    public static <T> T getLogicMgr(Class<T> type) {
        return CMLogicFactory.getInstance().createInstance(type);
    }
}
