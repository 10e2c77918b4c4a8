/*
 * One app-wide factory whose constructor maps the scene config, login and ISceneConfig interfaces
 * to their classes for InstanceFactory to build.
 */
package app.core;

import app.scene.SceneConfigApi;
import app.scene.SceneConfigImpl;
import app.wechat.WechatLogin;
import app.wechat.WechatLoginApi;

import cm.largeboard.core.config.ISceneConfig;
import cm.largeboard.core.config.SceneConfig;

/**
 * 应用服务工厂。
 */
public final class ServiceFactory extends InstanceFactory {

    private static final ServiceFactory INSTANCE = new ServiceFactory();

    private ServiceFactory() {
        register(SceneConfigApi.class, SceneConfigImpl.class);
        register(WechatLoginApi.class, WechatLogin.class);
        // ISceneConfig is not an ICMMgr, so every request builds a new SceneConfig.
        register(ISceneConfig.class, SceneConfig.class);
    }

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }
}
