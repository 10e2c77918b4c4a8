/*
 * Checks the shared WechatLogin: without the WeChat package login only shows a toast and sends
 * nothing; with it, one SendAuth request goes out and only a successful response's code reaches
 * listeners.
 */
package app.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import app.core.ServiceFactory;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    /**
     * Cast from the interface the factory returns; WechatLoginApi is an ICMMgr, so each test gets
     * the same object.
     */
    private final WechatLogin login = (WechatLogin) ServiceFactory.getInstance().createInstance(WechatLoginApi.class);
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void newApi() {
        // The login is shared across tests; its API was made from an earlier test's application.
        login.wxApi = null;
    }

    private List<?> sentRequests() {
        // The API object is expected to be WXAPIFactory.StandInApi, whose sentRequests list
        // records what login sent.
        return ((WXAPIFactory.StandInApi) login.getApi()).sentRequests;
    }

    @Test
    public void loginWithoutWechatOnlyToasts() {
        login.login(activity);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(sentRequests().isEmpty());
    }

    @Test
    public void loginSendsAuthRequestAndOkCodeReachesListeners() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // A package named com.tencent.mm on the shadow package manager is expected to make WeChat
        // count as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        login.login(activity);
        assertEquals(1, sentRequests().size());
        SendAuth.Req req = (SendAuth.Req) sentRequests().get(0);
        // Scope and state of the request are pinned to fixed values.
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("diandi_wx_login", req.state);

        List<String> codes = new ArrayList<>();
        login.addListener(codes::add);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        login.onAuthResponse(resp);
        // The same Resp now carries errCode -2; its c2 is expected to be dropped, so only c1, sent
        // with the errCode as built, arrives.
        resp.errCode = -2;
        resp.code = "c2";
        login.onAuthResponse(resp);
        assertEquals(List.of("c1"), codes);
    }
}
