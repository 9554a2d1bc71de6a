/*
 * A single-method contract that takes a key and a fallback string and returns a string.
 */
package app.core;

public interface ValueResolver {
    String resolve(String key, String fallback);
}
