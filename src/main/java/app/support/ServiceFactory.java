/*
 * Builds a new ConsentFormLoader on each provide() call from the stored Application, a fresh
 * context and session store taken from their providers, the NamePair held by configHolder, and the
 * LoaderFactory itself.
 */
package app.support;

import android.app.Application;

public final class ServiceFactory implements ScopedProvider {
    public final InstanceFactory holder;
    public final Provider<DeviceInfo> deviceProvider;
    public final Provider<WebContext> contextProvider;
    public final Provider<SessionStore> storeProvider;
    public final InstanceFactory configHolder;
    public final LoaderFactory factory;

    public ServiceFactory(InstanceFactory holder, Provider deviceProvider, Provider contextProvider, Provider storeProvider, InstanceFactory configHolder, LoaderFactory factory) {
        this.holder = holder;
        this.deviceProvider = deviceProvider;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configHolder = configHolder;
        this.factory = factory;
    }

    @Override
    public final Object provide() {
        // Both holder and configHolder are read through their stored instance, so they must
        // already hold an Application and a NamePair or the casts fail.
        Application application = (Application) this.holder.instance;
        DeviceInfo device = this.deviceProvider.provide();
        WebContext context = this.contextProvider.provide();
        SessionStore store = this.storeProvider.provide();
        NamePair logManager = (NamePair) this.configHolder.instance;
        // The factory is passed on as it is, not a web view already built from it.
        return new ConsentFormLoader(application, context, store, logManager, this.factory);
    }
}
