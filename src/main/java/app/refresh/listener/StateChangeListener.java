/*
 * Single-method callback with two boolean flags, the first named released.
 */
package app.refresh.listener;

public interface StateChangeListener {
    void onChanged(boolean released, boolean flag);
}
