/*
 * Declares a source that returns a value of type T on each provide call.
 */
package app.support;

public interface Provider<T> {
  T provide();
}
