/*
 * Picasso completion callback for one saved-draft page: once the image is shown it hides the
 * loader and, if the draft's first text is non-null, overlays those texts with a couple name taken
 * from the draft's icons string.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity;

import android.view.View;

import com.squareup.picasso.Callback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import model.SavedDraft;
import app.login.WeddingUtils;

public class PreviewImageCallback implements Callback
{
    public final WeddingPreviewAdapter adapter;
    public final WeddingPreviewAdapter.PreviewViewHolder holder;
    public final SavedDraft draft;

    public PreviewImageCallback(final WeddingPreviewAdapter adapter, final WeddingPreviewAdapter.PreviewViewHolder holder, final SavedDraft draft)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.draft = draft;
    }

    @Override
    public void onSuccess()
    {
        holder.loadingView.cancelAnimation();
        holder.loadingView.setVisibility(View.GONE);

        String labels = draft.texts.get(0);
        String coupleName = "";

        try
        {
            // Takes the part after the first "@" up to its first "=", e.g. "x@Ali=Sara" gives
            // "Ali"; with no "@" the index throws, the exception is logged and the name stays
            // empty.
            coupleName = draft.icons
                    .split("@")[1]
                    .split("\\=", -1)[0];
        }
        catch (Exception e)
        {
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
        // A null first text leaves the loader hidden with no overlay; otherwise it is split on
        // "=", so "A=B=C" gives three label texts.
        if ( labels == null ) return;
        String textProperty = draft.textProperties.get(0);

        String[] labelTexts = labels.split("=");

        WeddingUtils.buildPreviewLayout(textProperty, labelTexts, holder.container, adapter.context, adapter.screenWidth, adapter.screenHeight, coupleName);
    }

    @Override
    public void onError(Exception e)
    {

    }
}
