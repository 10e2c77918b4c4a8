/*
 * Checks how parseConfig on the shared SceneConfigApi fills its getters, FeatureManager's tab
 * flags and the task switch. Every parse returns the same instance, so each one overwrites what
 * earlier references read.
 */
package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import app.core.ServiceFactory;
import app.feature.FeatureFactory;
import app.feature.manager.FeatureManager;
import app.task.TaskSwitch;

import cm.largeboard.core.config.SceneConfig;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SceneConfigImplTest {

    private static SceneConfigApi parse(String json) throws Exception {
        // Shared, so the returned object is always the one earlier calls returned too.
        SceneConfigApi scene = ServiceFactory.getInstance().createInstance(SceneConfigApi.class);
        scene.parseConfig(new JSONObject(json));
        return scene;
    }

    @Test
    public void parseFillsSwitchesScenesTabsAndFeatures() throws Exception {
        // Three scene entries, each expected back as a SceneConfig holding its own object; a name
        // not in the config gives null.
        SceneConfigApi scene = parse("{\"config\":{\"home\":{\"ad\":1},\"detail\":{\"ad\":2},\"baidu_enable\":true,\"later\":{\"ad\":3},"
                + "\"alert_close\":false,\"hb_alert_close_delayed\":3,\"show_game\":true,\"baidu_news_type\":\"sdk\","
                + "\"tab_list\":[\"news\",\"money\"],\"no_ad_channel_list\":[\"XIAOMI\"]}}");
        assertTrue(scene.isBaiduEnabled());
        assertFalse(scene.isAlertCloseEnabled());
        assertEquals(3, scene.getAlertCloseDelay());
        assertTrue(scene.isShowGame());
        assertEquals("sdk", scene.getBaiduNewsType());
        assertEquals(Arrays.asList("news", "money"), scene.getTabList());
        assertEquals(1, ((SceneConfig) scene.getSceneConfig("home")).json.getInt("ad"));
        assertEquals(2, ((SceneConfig) scene.getSceneConfig("detail")).json.getInt("ad"));
        assertEquals(3, ((SceneConfig) scene.getSceneConfig("later")).json.getInt("ad"));
        assertNull(scene.getSceneConfig("other"));
        // The list names the channel HApplicationTest reads from UtilsLogic, so no-ad channels are
        // expected disallowed.
        assertFalse(scene.isNoAdChannelAllowed());
        // FeatureFactory's shared manager: money listed, novel not.
        FeatureManager features = FeatureFactory.getInstance().createInstance(FeatureManager.class);
        assertTrue(features.isMoneyTabEnabled());
        assertFalse(features.isNovelTabEnabled());
    }

    @Test
    public void parseRules() throws Exception {
        SceneConfigApi scene = parse("{\"config\":{\"show_lucky_wheel\":false,\"tab_list\":[\"news\"]}}");
        // Data without a config key is expected to change nothing, so the tab list stays [news].
        scene.parseConfig(new JSONObject("{\"other\":{\"show_lucky_wheel\":true,\"tab_list\":[]}}"));
        assertEquals(Arrays.asList("news"), scene.getTabList());

        // Although this config sets the lucky wheel and tab list, both are expected to keep their
        // earlier values; hb_alert_close_delayed is text here.
        parse("{\"config\":{\"baidu_enable\":false,\"hb_alert_close_delayed\":\"soon\",\"show_lucky_wheel\":true,"
                + "\"tab_list\":[\"video\"]}}");
        assertFalse(scene.isBaiduEnabled());
        assertFalse(scene.isShowLuckyWheel());
        assertEquals(Arrays.asList("news"), scene.getTabList());

        parse("{\"config\":{}}");
        // hasJokeTab turns true only after getTabList, which is expected to fill in the default
        // list when none was given, so these three asserts must stay in order.
        assertFalse(scene.hasJokeTab());
        assertEquals(Arrays.asList("news", "photo", "joke", "weather"), scene.getTabList());
        assertTrue(scene.hasJokeTab());

        Application app = RuntimeEnvironment.getApplication();
        // Installed one minute ago, about 60000 ms: a required 3600000 ms is not yet met, 1000 ms
        // is.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 60_000;
        assertFalse(parse("{\"config\":{\"alert_close_ad_sleep\":3600000}}").isInstalledLongEnough());
        assertTrue(parse("{\"config\":{\"alert_close_ad_sleep\":1000}}").isInstalledLongEnough());
    }

    @Test
    public void createdActivityHandsTheTaskSwitchOn() throws Exception {
        parse("{\"config\":{\"app_task_enable\":false}}");
        Robolectric.buildActivity(Activity.class).setup();
        // The created activity is expected to write false from app_task_enable; the default true
        // makes the assert fail if nothing was written.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(TaskSwitch.PREFERENCES_NAME, 0)
                .getBoolean(TaskSwitch.KEY_ENABLED, true));
    }
}
