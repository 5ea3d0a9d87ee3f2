/*
 * Single-method callback taking nothing and returning nothing, so a lambda fits it.
 */
package app.dialog;

public interface ShowListener {
    void onShow();
}
