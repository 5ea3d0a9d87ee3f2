package callback;

/**
 * Outcome of sending feedback (FeedBackRequest → FeedBackPresenter).
 */
public interface FeedBackCallback {
    void FeedBackFinishedFailed(String errorMessage);

    void FeedBackFinishedSuccess();
}
