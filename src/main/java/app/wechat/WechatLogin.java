/*
 * Wraps the WeChat OpenSDK login flow. getApi lazily creates and registers the IWXAPI with
 * AppConfig.WECHAT_APP_ID. login sends a SendAuth request for snsapi_userinfo, and onAuthResponse
 * hands the code from a successful response to listeners via notifyListener.
 */
package app.wechat;

import android.app.Activity;

import app.config.AppConfig;
import app.core.AppContext;

import cm.lib.core.im.CMObserver;
import cm.logic.utils.ToastUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jetbrains.annotations.NotNull;

/**
 * 微信登录能力封装，授权成功后把 code 通知给监听者。
 */
public class WechatLogin extends CMObserver<WechatLoginListener> implements WechatLoginApi {

    public IWXAPI wxApi;

    private void init() {
        wxApi = WXAPIFactory.createWXAPI(AppContext.getContext(), AppConfig.WECHAT_APP_ID, false);
        wxApi.registerApp(AppConfig.WECHAT_APP_ID);
    }

    @Override
    public void login(@NotNull Activity activity) {
        IWXAPI api = getApi();
        if (api == null) {
            return;
        }
        // If WeChat is not installed, the user is told by a toast and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            api.sendReq(req);
        }
    }


    public void onAuthResponse(BaseResp resp) {
        // Only ERR_OK is handled; cancelled or denied responses notify no one.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String code = ((SendAuth.Resp) resp).code;
                notifyListener(listener -> listener.onLoginCode(code));
                break;
        }
    }

    /**
     * init is private, so this lazy path is the only way the API gets created and registered.
     */
    public IWXAPI getApi() {
        if (wxApi == null) {
            init();
        }
        return wxApi;
    }
}
