/*
 * Gets the whole loaded object, its config under the "config" key.
 */
package cm.logic.core.config.in;

import org.json.JSONObject;

public interface IConfigMgrListener {
    void onConfigLoaded(JSONObject data);
}
