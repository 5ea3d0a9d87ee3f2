/*
 * Single-method callback with no arguments or result, so a lambda can implement it.
 */
package app.dialog;

public interface ActionListener {
    void onAction();
}
