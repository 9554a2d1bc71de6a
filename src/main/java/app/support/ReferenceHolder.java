/*
 * Holds an InstanceFactory and an AtomicReference to a NamePair that starts empty, so readers see
 * null until some code sets it.
 */
package app.support;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final InstanceFactory holder;
    public final AtomicReference<NamePair> reference;

    public ReferenceHolder(InstanceFactory holder) {
        this.holder = holder;
        this.reference = new AtomicReference();
    }
}
