/*
 * A Provider that adds no methods; SingletonProvider.of takes this type as the factory whose
 * result it caches.
 */
package app.support;

public interface ScopedProvider<T> extends Provider<T> {}
