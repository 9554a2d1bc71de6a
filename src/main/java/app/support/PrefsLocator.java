/*
 * Turns a string into a PreferenceLocation made of a store name and a key, and returns null for
 * any input that does not yield both parts non-empty.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.PreferenceLocation;

public final class PrefsLocator {
    // Accepts either "key" (default preferences file) or "file/key".
    public static PreferenceLocation parse(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String store;
        String key;
        // The -1 limit keeps trailing empty parts: "prefs/" splits into ["prefs", ""] and is
        // rejected for its empty key, rather than being read as key "prefs" in the default store;
        // "a/b/c" gives three parts and returns null.
        String[] parts = str.split("/", -1);
        if (parts.length == 1) {
            // For "theme" this gives the store packageName + "_preferences" with key "theme".
            store = String.valueOf(context.getPackageName()).concat("_preferences");
            key = parts[0];
        } else {
            if (parts.length != 2) {
                return null;
            }
            store = parts[0];
            key = parts[1];
        }
        if (TextUtils.isEmpty(store) || TextUtils.isEmpty(key)) {
            return null;
        }
        return new PreferenceLocation(store, key);
    }
}
