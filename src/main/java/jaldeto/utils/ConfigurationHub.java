/*
 * Saves a list of ConfigurationHubAdapted objects as one JSON array in an app-private file and
 * reads it back. saveConfigurations serializes each object with toJSON and writes the whole array.
 * loadConfigurations reads the full file, parses the array and asks the passed object to build one
 * result per element with createFromJSON. Both use the file name given to the constructor, so a
 * load on the same name sees what the last save wrote.
 */
package jaldeto.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Keeps a list of configurations as a JSON array in one of the app's private files.
 */
public class ConfigurationHub {

    private final Context context;
    private final String fileName;

    public ConfigurationHub(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public void saveConfigurations(ArrayList<ConfigurationHubAdapted> configurations)
            throws IOException, JSONException {
        JSONArray array = new JSONArray();
        for (ConfigurationHubAdapted configuration : configurations) {
            array.put(configuration.toJSON());
        }
        // MODE_PRIVATE replaces any earlier content, so the file holds only the latest list; an
        // empty list writes "[]".
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(array.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Builds each saved entry with the given object's createFromJSON; null while nothing has been
     * saved.
     */
    public ArrayList<Object> loadConfigurations(ConfigurationHubAdapted adapted)
            throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (FileInputStream in = context.openFileInput(fileName)) {
            byte[] buffer = new byte[4096];
            // The loop ends when read returns -1 at end of file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (FileNotFoundException notSavedYet) {
            return null;
        }
        // Truncated or malformed content makes the JSONArray constructor throw a JSONException to
        // the caller.
        JSONArray array = new JSONArray(bytes.toString(StandardCharsets.UTF_8.name()));
        ArrayList<Object> configurations = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            // Each element must be a JSON object, or getJSONObject throws a JSONException and no
            // partial list is returned.
            configurations.add(adapted.createFromJSON(array.getJSONObject(i)));
        }
        return configurations;
    }
}
