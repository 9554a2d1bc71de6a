/*
 * Immutable pair of two strings, name and value.
 */
package app.support;

public final class NamePair {
    public final String name;
    public final String value;

    public NamePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
