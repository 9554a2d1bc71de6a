/*
 * Caches the first value its ScopedProvider factory returns and gives that value back from every
 * later provide call. The UNSET sentinel, not null, marks the empty state, so a null result is
 * cached too, and the volatile fields let the unlocked fast path read a fully published value.
 */
package app.support;

public final class SingletonProvider<T> implements Provider<T> {

    public static final Object UNSET = new Object();

    public volatile ScopedProvider factory;
    public volatile Object instance;

    public static Provider of(ScopedProvider factory) {
        if ((Object) factory instanceof SingletonProvider) {
            return (Provider) factory;
        }
        SingletonProvider provider = new SingletonProvider();
        provider.instance = UNSET;
        provider.factory = factory;
        return provider;
    }

    // Double-checked locking: the factory runs at most once.
    @Override
    public T provide() {
        Object value = instance;
        if (value == UNSET) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have filled instance between
                // the unlocked read and entering the monitor.
                value = instance;
                if (value == UNSET) {
                    value = factory.provide();
                    // The factory may call back into this provider on the same thread, which the
                    // reentrant lock allows, and such a nested call may already have stored a
                    // value; the new result is kept only if nothing was stored or it is the same
                    // object.
                    Object existing = instance;
                    if (existing == UNSET || existing == value) {
                        instance = value;
                        // Dropping the factory after the value is stored releases it; it is not
                        // called again, because instance is no longer UNSET.
                        factory = null;
                    } else {
                        StringBuilder sb = new StringBuilder("Scoped provider was invoked recursively returning different results: ");
                        sb.append(existing);
                        sb.append(" & ");
                        sb.append(value);
                        sb.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(sb.toString());
                    }
                }
            }
        }
        return (T) value;
    }
}
