/*
 * Checks what HApplication.onCreate leaves behind: a shared scene config with default tags and the
 * channel.
 */
package cm.largeboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.ServiceFactory;
import app.scene.SceneConfigApi;

import cm.logic.utils.UtilsLogic;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HApplicationTest {

    @Test
    public void startJoinsTheSharedSceneConfig() {
        // Robolectric creates the manifest's application class and runs its onCreate before each
        // test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof HApplication);
        SceneConfigApi sceneConfig = ServiceFactory.getInstance().createInstance(SceneConfigApi.class);
        // Same object twice, so this is the instance onCreate initialized.
        assertSame(sceneConfig, ServiceFactory.getInstance().createInstance(SceneConfigApi.class));
        assertEquals(Arrays.asList("cool", "battery"), sceneConfig.getDefaultTags());
        // The channel onCreate copied from AppConfig.
        assertEquals("XIAOMI", UtilsLogic.sChannel);
    }
}
