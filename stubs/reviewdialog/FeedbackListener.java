// Stand-in for the review-dialog library's feedback listener (library not served). Every
// answer is optional to handle.
package reviewdialog;

public interface FeedbackListener {
    default void onPositiveFeedback() {}
    default void onNegativeFeedback() {}
    default void onAmbiguityFeedback() {}
    default void onCancel() {}
}
