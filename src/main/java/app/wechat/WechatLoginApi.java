/*
 * Shared as an ICMMgr; added listeners receive the codes that login produces.
 */
package app.wechat;

import android.app.Activity;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

/**
 * 微信登录服务。
 */
public interface WechatLoginApi extends ICMMgr, ICMObserver<WechatLoginListener> {
    void login(Activity activity);
}
