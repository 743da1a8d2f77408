/*
 * Captures the groom and bride first and last names from the activity's fields as a map when it is
 * built, so later edits to those fields do not change it.
 */
package app.wedding.details;

import com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection.WeddingFillDetailsActivity;

import java.util.HashMap;

public class GroomBrideNamesMap extends HashMap<String, String> {

    public GroomBrideNamesMap(WeddingFillDetailsActivity activity) {
        String groomFirstName = activity.groomFirstName.getText().toString();
        String groomLastName = activity.groomLastName.getText().toString();
        String brideFirstName = activity.brideFirstName.getText().toString();
        String brideLastName = activity.brideLastName.getText().toString();
        put("groomFirstName", groomFirstName);
        put("brideFirstName", brideFirstName);
        put("groomLastName", groomLastName);
        put("brideLastName", brideLastName);


    }
}
