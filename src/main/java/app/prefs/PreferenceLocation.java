package app.prefs;

/**
 * A preference key in a named preferences file.
 */
public final class PreferenceLocation {
    public final String store;
    public final String key;

    public PreferenceLocation(String store, String key) {
        this.store = store;
        this.key = key;
    }
}
