/*
 * Checks that six quick taps on a view wired to DebugTapHandler.onTap show the build-info toast,
 * and that a pause restarts the count.
 */
package app.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import cm.lib.utils.UtilsMMkv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugTapHandlerTest {

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    @Test
    public void sixthQuickTapShowsBuildInfo() {
        DebugTapHandler handler = new DebugTapHandler();
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(handler::onTap);

        tap(view, 5);
        // A last tap two seconds back breaks the run: after five more taps no toast, and the next
        // tap is the sixth of the new run.
        handler.lastTapTime = System.currentTimeMillis() - 2000;
        tap(view, 5);
        assertNull(ShadowToast.getTextOfLatestToast());

        tap(view, 1);
        // Tied to this build's channel, version and application id; the device id is read back
        // through UtilsMMkv.
        assertEquals("app:word_l2XIAOMICampaign_1_release\nvesionCode:1\nversionName:1.0.1\n"
                        + "applicationId:com.delighted.news.elder\ndeviceId:" + UtilsMMkv.getString("device_id"),
                ShadowToast.getTextOfLatestToast());
    }
}
