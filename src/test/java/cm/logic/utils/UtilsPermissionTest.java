/*
 * Drives UtilsPermission.requestPermission end to end: dialogs are answered by clicking the latest
 * shown AlertDialog, the system answer is fed back through the activity, and every callback is
 * logged as a line in calls. The last test serves the config from a local HttpServer to check that
 * a grant starts a config load.
 */
package cm.logic.utils;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ServiceFactory;
import app.scene.SceneConfigApi;

import cm.lib.utils.UtilsMMkv;
import cm.lib.utils.UtilsPermissions;
import cm.logic.R;
import cm.logic.core.config.ConfigMgr;
import cm.logic.core.config.in.IConfigMgr;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsPermissionTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Cast to reach the public data and configUrl; being an ICMMgr, it is the instance the flow
     * itself uses.
     */
    private final ConfigMgr config = (ConfigMgr) UtilsMgr.getLogicMgr(IConfigMgr.class);
    private final List<String> calls = new ArrayList<>();

    @Before
    public void reset() {
        // The config manager and the flow's flag outlive the application of an earlier test.
        UtilsPermission.INSTANCE.setPermissionDialogShowing(false);
        config.data = null;
        // Points loads at the local machine, so a grant outside the last test never calls the
        // configured server.
        config.configUrl = "http://127.0.0.1:9/config";
    }

    private void request() {
        UtilsPermission.requestPermission(activity, new SpannableString("policy"), new SpannableString("permission"),
                new String[]{CAMERA}, (all, granted, denied) -> record("block", all, granted, denied));
    }

    /**
     * Returns Unit because the block and listener are Kotlin function types; each line holds who
     * answered, all, granted and denied.
     */
    private Unit record(String who, boolean all, List<String> granted, List<String> denied) {
        calls.add(who + " " + all + " " + granted + " " + denied);
        return Unit.INSTANCE;
    }

    /**
     * The title check fails the test if the flow showed the other dialog; idling the main looper
     * runs work the click posted.
     */
    private static AlertDialog clickInLatestDialog(int titleId, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(titleId), shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void answerSystemRequest(int result) {
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, new String[]{CAMERA}, new int[]{result});
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds; on timeout it just returns and the
        // asserts after it fail.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void policyAgreedThenGrantedReachesListenerAndBlock() {
        UtilsPermission.setPermissionListener((all, granted, denied) -> record("listener", all, granted, denied));
        request();
        // A second request while the policy dialog is up is expected to show nothing and never
        // answer: one dialog, one block line.
        request();
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        // Agreeing is expected to save the agreement and go straight to the system request, with
        // no permission dialog between.
        clickInLatestDialog(R.string.policy_dialog_title, AlertDialog.BUTTON_POSITIVE);
        assertTrue(UtilsPermissions.hasUserAgreePolicy());
        answerSystemRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("listener true [" + CAMERA + "] []", "block true [" + CAMERA + "] []"), calls);
        assertTrue(UtilsMMkv.getBoolean(UtilsPermission.VALUE_STRING_HAS_PERMISSION_RESULT));
    }

    @Test
    public void nothingLackingAnswersAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        request();
        assertEquals(List.of("block true [" + CAMERA + "] []"), calls);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusedUnderNewRuleTipsAndStopsLaterRequests() {
        String tip = RuntimeEnvironment.getApplication().getString(R.string.toast_permission_tip);
        request();
        // Refusing the policy is expected to show the tip toast and mark the result, yet call
        // nothing.
        AlertDialog dialog = clickInLatestDialog(R.string.policy_dialog_title, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        assertTrue(UtilsMMkv.getBoolean(UtilsPermission.VALUE_STRING_HAS_PERMISSION_RESULT));
        assertTrue(calls.isEmpty());

        ShadowToast.reset();
        // Now the flow answers false with empty lists at once, tips again and shows no new dialog.
        request();
        assertEquals(List.of("block false [] []"), calls);
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deniedForGoodUnderOldRuleOpensSettings() throws Exception {
        // The old rule: s_p on in the kept config, policy agreed and a result already recorded.
        config.data = new JSONObject("{\"config\":{\"s_p\":true}}");
        UtilsPermissions.setUserAgreePolicy(true);
        UtilsMMkv.putBoolean(UtilsPermission.VALUE_STRING_HAS_PERMISSION_RESULT, true);
        // With this earlier request left unanswered, agreeing the permission dialog is expected to
        // open the app's settings page.
        UtilsPermissions.requestPermission(activity, new String[]{CAMERA}, (all, granted, denied) -> { });
        request();
        clickInLatestDialog(R.string.permission_dialog_title, AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.delighted.news.elder", intent.getDataString());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void grantedRequestLoadsRemoteConfigIntoSceneConfig() throws Exception {
        AtomicInteger gets = new AtomicInteger();
        // A one-slot array, so the handler lambda reads a status the test changes later.
        int[] status = {200};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            if ("GET".equals(exchange.getRequestMethod())) {
                gets.incrementAndGet();
            }
            byte[] body = "{\"config\":{\"s_p\":true,\"app_task_enable\":false,\"tab_list\":[\"news\",\"novel\"]}}"
                    .getBytes(StandardCharsets.UTF_8);
            // The same body goes out even with 500, so only the status can make the load fail.
            exchange.sendResponseHeaders(status[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            config.configUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
            // The instance HApplication subscribed to config loads; novel in the served tab_list
            // shows up here as hasNovelTab.
            SceneConfigApi scene = ServiceFactory.getInstance().createInstance(SceneConfigApi.class);
            UtilsPermissions.setUserAgreePolicy(true);
            request();
            clickInLatestDialog(R.string.permission_dialog_title, AlertDialog.BUTTON_POSITIVE);
            answerSystemRequest(PackageManager.PERMISSION_GRANTED);
            waitFor(scene::hasNovelTab);
            assertEquals(1, gets.get());
            assertTrue(config.isS_p());
            assertTrue(scene.hasNovelTab());

            config.data = null;
            status[0] = 500;
            // With data cleared and the server answering 500, this load is expected to reach the
            // server yet keep nothing.
            config.postLoadAndRequestConfig();
            waitFor(() -> gets.get() == 2);
            // The GET count rises before the response is read, so the sleep lets the loading
            // thread finish first.
            Thread.sleep(200);
            assertFalse(config.isS_p());
        } finally {
            // Stopped in finally with no delay, even when an assertion failed.
            server.stop(0);
        }
    }
}
