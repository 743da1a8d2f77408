package app.wedding.preview;

import android.view.View;

import com.squareup.picasso.Callback;

import app.login.WeddingUtils;

public class PreviewBindRunnable implements Callback {
	public final int position;
	public final WeddingPreviewAdapter adapter;
	public final WeddingPreviewAdapter.PreviewViewHolder holder;

	@Override
	public void onSuccess() {
		String[] icons;
		String icon, textSpec;
		String[] texts;
		holder.loadingAnimation.cancelAnimation();
		holder.loadingAnimation.setVisibility(View.GONE);
		// A limit of -1 keeps trailing empty parts, so "a=b=" yields 3 entries, not 2.
		icons = adapter.icons.split("\\=", -1);
		// Icons apply only when the part count equals the image count. Otherwise, or for an empty
		// string, every page gets "".
		icon = adapter.icons.equals("") || !(icons.length == adapter.imageUrls.size()) ? "" : icons[position];
		textSpec = adapter.textSpecs.get(position);
		texts = adapter.pageTexts.get(position);
		WeddingUtils.buildPreviewLayout(textSpec,
				texts,
				holder.container,
				adapter.context,
				adapter.screenWidth,
				adapter.screenHeight,
				icon);
	}

	/**
	 * On failure the loading animation is neither stopped nor hidden.
	 */
	@Override
	public void onError(Exception e) {
		// Load failures are ignored.
	}

	public PreviewBindRunnable(WeddingPreviewAdapter adapter, WeddingPreviewAdapter.PreviewViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
}
