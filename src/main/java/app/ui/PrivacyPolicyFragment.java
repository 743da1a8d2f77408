/*
 * Inflates the privacy policy screen and turns on link handling for its two link text views, so
 * links in their text open when tapped.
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

public class PrivacyPolicyFragment extends Fragment {

        public TextView privacyLink;
        public TextView termsLink;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View rootview = inflater.inflate(R.layout.navdrawer_fragment_privacy_policy, container, false);
            // Both fields are reassigned each time a view is created, so they point only at the
            // views of the latest layout.
            privacyLink = rootview.findViewById(R.id.privacylink);
            termsLink = rootview.findViewById(R.id.termslink);

            // Without a movement method, link spans in these views would render but ignore taps.
            privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
            termsLink.setMovementMethod(LinkMovementMethod.getInstance());

            return rootview;


        }

}
