package jaldeto.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A configuration that ConfigurationHub can write as JSON and build again from it.
 */
public interface ConfigurationHubAdapted {

    Object createFromJSON(JSONObject jsonObject);

    JSONObject toJSON() throws JSONException;
}
