/*
 * Callback contract that reports whether a feedback submission succeeded or failed with a message.
 */
package app.user.callback;

import app.common.PromptDialogListener;

public interface FeedbackView extends PromptDialogListener {


    void FeedBackFinishedSuccess();
    void FeedBackFinishedFailed(String msg);

}
