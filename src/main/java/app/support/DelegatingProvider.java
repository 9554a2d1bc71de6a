/*
 * Adapts one stored object to three interfaces, with each method casting delegate to a different
 * type: provide calls through a Provider, onResponse forwards to a MeasurementController, and get
 * reads a DependencyHolder's dependency. A delegate of any other type makes that method throw
 * ClassCastException.
 */
package app.support;

import app.core.MeasurementController;
import app.core.ResponseCallback;
import app.deps.Dependency;
import app.deps.DependencyHolder;
import app.inject.ValueSupplier;
import app.util.Checks;

import java.io.IOException;
import java.util.Map;

public final class DelegatingProvider implements ScopedProvider, ValueSupplier, ResponseCallback {
    public Object delegate;

    public DelegatingProvider(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object provide() {
        Provider provider = (Provider) delegate;
        // A null delegate, such as the one left by the no-argument constructor, fails here with
        // IllegalStateException rather than with a NullPointerException on the call.
        if (provider == null) {
            throw new IllegalStateException();
        }
        return provider.provide();
    }

    @Override
    public void onResponse(String endpoint, int responseCode, IOException error, byte[] responseBody, Map headers) {
        ((MeasurementController) delegate).onNetworkResponse(endpoint, responseCode, error, responseBody, headers);
    }

    @Override
    public Object get() {
        Dependency dependency = ((DependencyHolder) delegate).dependency;
        Checks.checkNotNull(dependency);
        return dependency;
    }

    public DelegatingProvider() {}
}
