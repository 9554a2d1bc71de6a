package app.support;

/**
 * Holds one instance that was built elsewhere.
 */
public final class InstanceFactory {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }
}
