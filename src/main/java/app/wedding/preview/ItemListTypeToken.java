package app.wedding.preview;

import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;

import java.util.ArrayList;

import model.SavedDraft;
import tc.a_2;

/** Type token for an {@link ArrayList} of {@link SavedDraft}s. */
public class ItemListTypeToken extends a_2<ArrayList<SavedDraft>> {
	/**
	 * The fragment argument is unused; every instance describes the same list type.
	 */
	public ItemListTypeToken(WeddingMainFragment fragment) {}
}
