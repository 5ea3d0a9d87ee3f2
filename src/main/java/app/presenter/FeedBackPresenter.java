/*
 * Sends user feedback through a FeedBackRequest and passes the outcome to the attached
 * FeedbackView. The request is asynchronous: the anonymous callback maps each result onto the
 * view's method of the same name. When no view is held at that point, the result is dropped.
 */
package app.presenter;

import callback.FeedBackCallback;

import app.common.WeakReferenceHolder;

import app.request.FeedBackRequest;

import app.user.callback.FeedbackView;

import android.content.Context;

public class FeedBackPresenter extends WeakReferenceHolder<FeedbackView> {
    public FeedBackRequest model = new FeedBackRequest();

    /**
     * All four arguments go to the request unchanged, and this method returns before any result
     * arrives.
     */
    public void submitFeedBack(Context context, String description, String contact, String imagePath) {
        model.sendFeedBack(context, description, contact, imagePath, new FeedBackCallback() {
            @Override
            public void FeedBackFinishedFailed(String errorMessage) {
                if (getReference() != null) {
                    getReference().FeedBackFinishedFailed(errorMessage);
                }
            }

            @Override
            public void FeedBackFinishedSuccess() {
                if (getReference() != null) {
                    getReference().FeedBackFinishedSuccess();
                }
            }
        });
    }
}
