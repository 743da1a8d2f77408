// Stand-in for the review-dialog library's feedback listener (obfuscated ud.a_2; library not served).
// Every answer is optional to handle.
package ud;

public interface a_2 {
    default void onPositiveFeedback() {}
    default void onNegativeFeedback() {}
    default void onAmbiguityFeedback() {}
    default void onCancel() {}
}
