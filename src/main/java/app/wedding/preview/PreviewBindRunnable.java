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
		String[] strArray;
		String str, str2;
		String[] str3;
		holder.loadingAnimation.cancelAnimation();
		holder.loadingAnimation.setVisibility(View.GONE);
		// A limit of -1 keeps trailing empty parts, so "a=b=" yields 3 entries, not 2.
		strArray = adapter.label.split("\\=", -1);
		// Labels apply only when the part count equals the image count. Otherwise, or for an empty
		// label, every page gets "".
		str = adapter.label.equals("") || !(strArray.length == adapter.imageUrls.size()) ? "" : strArray[position];
		str2 = adapter.captions.get(position);
		str3 = adapter.sections.get(position);
		WeddingUtils.buildPreviewLayout(str2,
				str3,
				holder.container,
				adapter.context,
				adapter.screenWidth,
				adapter.screenHeight,
				str);
	}

	/**
	 * On failure the loading animation is neither stopped nor hidden.
	 */
	@Override
	public void onError(Exception e) {
		// Load failures are ignored.
	}

	public PreviewBindRunnable(WeddingPreviewAdapter adapter, WeddingPreviewAdapter.PreviewViewHolder items, int position) {
		this.adapter = adapter;
		this.holder = items;
		this.position = position;
	}
}
