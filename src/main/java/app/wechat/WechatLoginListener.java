/*
 * Receives a login's code; WechatLoginTest expects failed responses not to arrive.
 */
package app.wechat;

public interface WechatLoginListener {
    void onLoginCode(String code);
}
