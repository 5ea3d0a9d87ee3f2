/*
 * Holds one value weakly, so the holder never keeps it alive; getView and getReference both read
 * it.
 */
package app.common;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceHolder<V> {

    public WeakReference<V> reference;

    public void setReference(V value) {
        this.reference = new WeakReference<>(value);
    }

    public void clear() {
        if (reference != null) reference.clear();
    }

    public V getReference() {
        // Null before setReference is called, or once cleared or collected.
        return (reference == null || reference.get() == null) ? null : reference.get();
    }

    public V getView() {
        return getReference();
    }
}
