/*
 * Builds a new AppComponent on every provide() call by taking one value from each injected
 * provider, plus the shared main handler and executor read from ExecutorHolder. The application
 * comes from the stored instance of the InstanceFactory, so that factory must already hold an
 * Application. Both static values are passed through ViewUtils.checkNotNullProvision before the
 * component is constructed.
 */
package app.support;

import android.app.Application;
import android.os.Handler;

public final class AppComponentFactory implements ScopedProvider<AppComponent> {
    public final InstanceFactory holder;
    public final Provider<DeviceInfo> deviceProvider;
    public final Provider<SessionStore> sessionProvider;
    public final Provider<ReferenceHolder> storeProvider;
    public final ConsentSettingsFactory settingsProvider;
    public final CallbackAdapterFactory pageProvider;
    public final Provider<EventTracker> eventProvider;

    public AppComponentFactory(InstanceFactory holder, Provider deviceProvider, Provider sessionProvider, Provider storeProvider, ConsentSettingsFactory settingsProvider, CallbackAdapterFactory pageProvider, Provider eventProvider) {
        this.holder = holder;
        this.deviceProvider = deviceProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.pageProvider = pageProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public final AppComponent provide() {
        Application application = (Application) holder.instance;
        DeviceInfo device = deviceProvider.provide();
        Handler mainHandler = ExecutorHolder.mainHandler;
        ViewUtils.checkNotNullProvision(mainHandler);
        ConsentExecutor executor = ExecutorHolder.executor;
        ViewUtils.checkNotNullProvision(executor);
        SessionStore session = sessionProvider.provide();
        ReferenceHolder store = storeProvider.provide();
        ConsentSettings settings = settingsProvider.provide();
        CallbackAdapter page = pageProvider.provide();
        EventTracker event = eventProvider.provide();
        return new AppComponent(application, mainHandler, executor, session, store, settings, page, event);
    }
}
