/*
 * Single-method source of an untyped value, implemented by ConfigValueSupplier with three fixed
 * instances.
 */
package app.core;

public interface ValueSupplier {
    Object getValue();
}
