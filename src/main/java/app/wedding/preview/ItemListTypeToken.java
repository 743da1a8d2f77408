package app.wedding.preview;

import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.SavedDraft;

/** Type token for an {@link ArrayList} of {@link SavedDraft}s. */
public class ItemListTypeToken extends TypeToken<ArrayList<SavedDraft>> {
	/**
	 * The fragment argument is unused; every instance describes the same list type.
	 */
	public ItemListTypeToken(WeddingMainFragment fragment) {}
}
