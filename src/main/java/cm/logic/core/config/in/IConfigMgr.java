/*
 * Shared as an ICMMgr; listeners join through ICMObserver, and isS_p reads a flag of the loaded
 * config.
 */
package cm.logic.core.config.in;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

/**
 * 远程配置管理。
 */
public interface IConfigMgr extends ICMMgr, ICMObserver<IConfigMgrListener> {

    boolean isS_p();

    /**
     * Requests the config in the background; a loaded config reaches the listeners on the main
     * thread.
     */
    void postLoadAndRequestConfig();
}
