// Stand-in for the review-dialog library's dialog (obfuscated ud.f_2; library not served). It builds
// the dialog B with the views the caller binds by id; the caller sets the icon (b, tint c), title d,
// description f, question g, body colour e, the three answers' texts/icons (v/w, x/y, z/A) and the
// listener C, binds the views h..u and shows B.
package ud;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldarix.muslimweddinginvitation.R;

public class f_2 {
    public final Activity a;
    public int b, c, d, e, f, g, v, w, x, y, z, A;
    public ImageView h, s, t, u;
    public TextView i, j, k, p, q, r;
    public LinearLayout l, m, n, o;
    public Dialog B;
    public a_2 C;

    public f_2(Activity activity) {
        this.a = activity;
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
        B = new Dialog(activity);
        B.setContentView(root);
    }

    private LinearLayout answer(int layoutId, int iconId, int textId) {
        LinearLayout row = view(new LinearLayout(a), layoutId);
        row.addView(view(new ImageView(a), iconId));
        row.addView(view(new TextView(a), textId));
        return row;
    }

    private static <V extends View> V view(V view, int id) {
        view.setId(id);
        return view;
    }
}
