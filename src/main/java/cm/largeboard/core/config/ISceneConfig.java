/*
 * An implementation takes one scene's JSON entry through Deserialization.
 */
package cm.largeboard.core.config;

import org.json.JSONObject;

/**
 * One scene's entry of the "config" data.
 */
public interface ISceneConfig {
    void Deserialization(JSONObject json);
}
