/*
 * Single hook asking the implementer to show a prompt dialog with the given message.
 */
package app.common;

public interface PromptDialogListener {
    void showPromptDialog(String message);
}
