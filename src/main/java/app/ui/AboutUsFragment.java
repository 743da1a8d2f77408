/*
 * Shows the about screen. It inflates the layout, makes the website link tappable and starts a
 * Firestore read of the "number" document. The success handler for that read is a ResultConsumer
 * bound to this view, and it writes the helpline text on the main thread.
 */
package app.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raldarix.muslimweddinginvitation.R;
import com.google.firebase.firestore.FirebaseFirestore;

import com.google.android.gms.tasks.TaskExecutors;

public class AboutUsFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.navdrawerfragment_about_us, container, false);
        TextView about_us_raldarix_website_link = rootView.findViewById(R.id.about_us_raldarix_website_link);
        // LinkMovementMethod makes link spans in this text respond to taps.
        about_us_raldarix_website_link.setMovementMethod(LinkMovementMethod.getInstance());
        // The helpline number is filled in once the document has loaded.
        FirebaseFirestore.getInstance().collection("raldarix").document("number").get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ResultConsumer(rootView));
        // The view is returned before the read completes, so the helpline text appears later; if
        // the read fails, no listener updates it.
        return rootView;
    }
}
