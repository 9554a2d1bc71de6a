/*
 * Serves two roles depending on what its fields hold. provide() treats holder as a Provider of
 * WebContext and holderB as a JsBridgeFactory, and builds a new JsWebView on the static main
 * handler. get() treats holder as an InstanceFactory and holderB as a LazyValue, and pairs their
 * SharedComponent values in a ResolverPair.
 */
package app.support;

import android.os.Handler;

import expressions.ResolverPair;

import inject.ValueProvider;

import lazy.LazyValue;

import support.SharedComponent;

public final class LoaderFactory implements ScopedProvider, ValueProvider {
    public final Object holder;
    public final Object holderB;

    public LoaderFactory(Object holder, Object holderB) {
        this.holder = holder;
        this.holderB = holderB;
    }

    @Override
    public final Object provide() {
        WebContext context = (WebContext) ((Provider) this.holder).provide();
        Handler mainHandler = ExecutorHolder.mainHandler;
        ViewUtils.checkNotNullProvision(mainHandler);
        JsBridge bridge = ((JsBridgeFactory) this.holderB).provide();
        return new JsWebView(context, mainHandler, bridge);
    }

    @Override
    public final Object get() {
        SharedComponent first = (SharedComponent) ((InstanceFactory) this.holder).get();
        SharedComponent second = (SharedComponent) ((LazyValue) this.holderB).get();
        return new ResolverPair(first, second);
    }
}
