/*
 * Keeps the passed object itself, so later changes to it show through json.
 */
package cm.largeboard.core.config;

import org.json.JSONObject;

/**
 * Keeps a scene's entry as it came.
 */
public class SceneConfig implements ISceneConfig {

    public JSONObject json;

    @Override
    public void Deserialization(JSONObject json) {
        this.json = json;
    }
}
