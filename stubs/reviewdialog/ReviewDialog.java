// Stand-in for the review-dialog library's dialog (library not served). It builds the dialog with the
// views the caller binds by id; the caller sets the icon and its tint, title, description, question,
// feedback body colour, the three answers' texts and icons and the feedback listener, binds the views
// and shows the dialog.
package reviewdialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldarix.muslimweddinginvitation.R;

public class ReviewDialog {
    public final Activity activity;
    public int icon, iconColor, title, feedbackBackgroundColor, description, question;
    public int positiveFeedbackText, positiveFeedbackIcon, negativeFeedbackText, negativeFeedbackIcon,
            ambiguityFeedbackText, ambiguityFeedbackIcon;
    public ImageView iconView, positiveFeedbackIconView, negativeFeedbackIconView, ambiguityFeedbackIconView;
    public TextView titleView, descriptionView, questionView, positiveFeedbackTextView, negativeFeedbackTextView,
            ambiguityFeedbackTextView;
    public LinearLayout positiveFeedbackLayout, negativeFeedbackLayout, ambiguityFeedbackLayout, feedbackBodyLayout;
    public Dialog dialog;
    public FeedbackListener feedbackListener;

    public ReviewDialog(Activity activity) {
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(view(new ImageView(activity), R.id.review_icon));
        root.addView(view(new TextView(activity), R.id.review_title));
        root.addView(view(new TextView(activity), R.id.review_description));
        LinearLayout body = view(new LinearLayout(activity), R.id.feedback_body_layout);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(view(new TextView(activity), R.id.review_questions));
        body.addView(answer(R.id.postive_feedback_layout, R.id.postive_feedback_icon, R.id.positive_feedback_text));
        body.addView(answer(R.id.negative_feedback_layout, R.id.negative_feedback_icon, R.id.negative_feedback_text));
        body.addView(answer(R.id.ambiguity_feedback_layout, R.id.ambiguity_feedback_icon, R.id.ambiguity_feedback_text));
        root.addView(body);
        dialog = new Dialog(activity);
        dialog.setContentView(root);
    }

    private LinearLayout answer(int layoutId, int iconId, int textId) {
        LinearLayout row = view(new LinearLayout(activity), layoutId);
        row.addView(view(new ImageView(activity), iconId));
        row.addView(view(new TextView(activity), textId));
        return row;
    }

    private static <V extends View> V view(V view, int id) {
        view.setId(id);
        return view;
    }
}
