/*
 * Static helpers shared by the invitation screens: showing a review dialog and a feedback dialog,
 * mapping icon names to drawable ids, saving a PdfDocument and sharing the result, filling price
 * and discount labels, and drawing a card's texts and icon onto a RelativeLayout. State passes
 * between these helpers and other screens through the SharedPreferences files "iconMap",
 * "FontMap", "VelviViaPrices" and "editingScreenData". buildPreviewLayout resolves its icon
 * through getIconResource, and setPriceAndDiscount calls digitsOnly; savePdf returns a Uri of the
 * kind shareFile sends. Preview drawing is deferred to a global-layout callback, so its views
 * appear only once the container has a height.
 */
package app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.raldarix.muslimweddinginvitation.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Objects;

import app.music.ClickHandler;
import app.wedding.preview.ActionClickListener;
import reviewdialog.AmbiguityFeedbackClickListener;
import reviewdialog.FeedbackCancelListener;
import reviewdialog.FeedbackListener;
import reviewdialog.NegativeFeedbackClickListener;
import reviewdialog.PositiveFeedbackClickListener;
import reviewdialog.ReviewDialog;

/**
 * Has only static methods and no fields, so calls share state only through SharedPreferences and
 * the views passed in.
 */
public class WeddingUtils {
    /**
     * Assigns resource ids to the ReviewDialog's fields, then binds its views and applies those
     * ids here. The assignments must come first because the binding block reads the fields. The
     * anonymous FeedbackListener overrides nothing.
     */
    public static void showReviewDialog(final Activity activity){
        ReviewDialog reviewDialog = new ReviewDialog(activity);
        reviewDialog.feedbackBackgroundColor = R.color.mainColor; // background color for feedback form layout
        reviewDialog.icon = R.drawable.ic_message_alert_outline; // replace Reviewdialog default icon
        reviewDialog.iconColor = R.color.feedback; // replace Reviewdialog default icon color, also used for the feedback icons
        reviewDialog.title = R.string.brand_name; // replace Reviewdialog default title
        reviewDialog.description = R.string.brand_discription; // replace Reviewdialog default description
        reviewDialog.question = R.string.customer_review_question; // replace Reviewdialog default question
        reviewDialog.positiveFeedbackText = R.string.positive_feedback_text; // replace Reviewdialog default positive feedback text
        reviewDialog.positiveFeedbackIcon = R.drawable.ic_star_outline_24px; // replace Reviewdialog default positive feedback text icon
        reviewDialog.negativeFeedbackText = R.string.negative_feedback_text; // replace Reviewdialog default negative feedback text
        reviewDialog.negativeFeedbackIcon = R.drawable.ic_star_half_48px; // replace Reviewdialog default negative feedback text icon
        reviewDialog.ambiguityFeedbackText = R.string.ambiguity_feedback_text; // replace Reviewdialog default ambiguity feedback text
        reviewDialog.ambiguityFeedbackIcon = R.drawable.ic_star_24px; // replace Reviewdialog default ambiguity feedback text icon
        reviewDialog.feedbackListener = new FeedbackListener() {};

        // Bind the dialog views, apply the configured texts, icons and colors, then show it
        Dialog dialog = reviewDialog.dialog;
        // When the ReviewDialog has no dialog, nothing is bound, no listeners are set and nothing
        // is shown.
        if (dialog != null) {
            reviewDialog.iconView = (ImageView) dialog.findViewById(R.id.review_icon);
            reviewDialog.titleView = (TextView) reviewDialog.dialog.findViewById(R.id.review_title);
            reviewDialog.descriptionView = (TextView) reviewDialog.dialog.findViewById(R.id.review_description);
            reviewDialog.questionView = (TextView) reviewDialog.dialog.findViewById(R.id.review_questions);
            reviewDialog.feedbackBodyLayout = (LinearLayout) reviewDialog.dialog.findViewById(R.id.feedback_body_layout);
            reviewDialog.positiveFeedbackLayout = (LinearLayout) reviewDialog.dialog.findViewById(R.id.postive_feedback_layout);
            reviewDialog.negativeFeedbackLayout = (LinearLayout) reviewDialog.dialog.findViewById(R.id.negative_feedback_layout);
            reviewDialog.ambiguityFeedbackLayout = (LinearLayout) reviewDialog.dialog.findViewById(R.id.ambiguity_feedback_layout);
            reviewDialog.positiveFeedbackTextView = (TextView) reviewDialog.dialog.findViewById(R.id.positive_feedback_text);
            reviewDialog.negativeFeedbackTextView = (TextView) reviewDialog.dialog.findViewById(R.id.negative_feedback_text);
            reviewDialog.ambiguityFeedbackTextView = (TextView) reviewDialog.dialog.findViewById(R.id.ambiguity_feedback_text);
            reviewDialog.positiveFeedbackIconView = (ImageView) reviewDialog.dialog.findViewById(R.id.postive_feedback_icon);
            reviewDialog.negativeFeedbackIconView = (ImageView) reviewDialog.dialog.findViewById(R.id.negative_feedback_icon);
            reviewDialog.ambiguityFeedbackIconView = (ImageView) reviewDialog.dialog.findViewById(R.id.ambiguity_feedback_icon);
            // Each layout's listener gets the whole ReviewDialog, so a click handler can reach its
            // dialog, activity and fields.
            reviewDialog.positiveFeedbackLayout.setOnClickListener(new PositiveFeedbackClickListener(reviewDialog));
            reviewDialog.negativeFeedbackLayout.setOnClickListener(new NegativeFeedbackClickListener(reviewDialog));
            reviewDialog.ambiguityFeedbackLayout.setOnClickListener(new AmbiguityFeedbackClickListener(reviewDialog));
            Dialog cancelableDialog = reviewDialog.dialog;
            if (cancelableDialog != null) {
                // Cancelling the dialog, for example with back or a tap outside it, goes to
                // FeedbackCancelListener.
                cancelableDialog.setOnCancelListener(new FeedbackCancelListener(reviewDialog));
            }
            // The casts need reviewdialog_round_icon to be a layer-list whose round_background
            // layer is a shape drawable; any other drawable type throws ClassCastException.
            LayerDrawable roundIcon = (LayerDrawable) reviewDialog.activity.getResources().getDrawable(R.drawable.reviewdialog_round_icon);
            GradientDrawable roundBackground = (GradientDrawable) roundIcon.findDrawableByLayerId(R.id.round_background);
            // The round background is always white. The color in feedbackBackgroundColor applies only to the feedback
            // body.
            roundBackground.setColor(Color.parseColor("#FFFFFF"));
            // Puts the recolored background back under the same layer id, so the icon is drawn on
            // top of it.
            roundIcon.setDrawableByLayerId(R.id.round_background, roundBackground);
            Drawable iconDrawable = reviewDialog.activity.getResources().getDrawable(reviewDialog.icon);
            DrawableCompat.wrap(iconDrawable);
            // mutate() keeps the tint from reaching other drawables loaded from the same resource,
            // which share one constant state.
            iconDrawable.mutate().setTint(reviewDialog.activity.getResources().getColor(reviewDialog.iconColor));
            // The tinted icon replaces the drawable_image layer, so the round icon is the white
            // background with the tinted icon over it.
            roundIcon.setDrawableByLayerId(R.id.drawable_image, iconDrawable);
            reviewDialog.iconView.setImageDrawable(roundIcon);
            reviewDialog.titleView.setText(reviewDialog.activity.getString(reviewDialog.title));
            reviewDialog.descriptionView.setText(reviewDialog.activity.getString(reviewDialog.description));
            reviewDialog.questionView.setText(reviewDialog.activity.getString(reviewDialog.question));
            // setText(int) resolves the string resource itself, giving the same result as the
            // getString calls above.
            reviewDialog.positiveFeedbackTextView.setText(reviewDialog.positiveFeedbackText);
            reviewDialog.positiveFeedbackIconView.setImageResource(reviewDialog.positiveFeedbackIcon);
            reviewDialog.positiveFeedbackIconView.setColorFilter(reviewDialog.activity.getResources().getColor(reviewDialog.iconColor));
            reviewDialog.negativeFeedbackTextView.setText(reviewDialog.negativeFeedbackText);
            reviewDialog.negativeFeedbackIconView.setImageResource(reviewDialog.negativeFeedbackIcon);
            reviewDialog.negativeFeedbackIconView.setColorFilter(reviewDialog.activity.getResources().getColor(reviewDialog.iconColor));
            reviewDialog.ambiguityFeedbackTextView.setText(reviewDialog.ambiguityFeedbackText);
            reviewDialog.ambiguityFeedbackIconView.setImageResource(reviewDialog.ambiguityFeedbackIcon);
            reviewDialog.ambiguityFeedbackIconView.setColorFilter(reviewDialog.activity.getResources().getColor(reviewDialog.iconColor));
            // The color resource id is applied as a background resource, so it sets only the
            // feedback body's background.
            reviewDialog.feedbackBodyLayout.setBackgroundResource(reviewDialog.feedbackBackgroundColor);
            // Shown only after every view is filled, so the texts, icons and colors are already in
            // place when it appears.
            reviewDialog.dialog.show();
        }

    }

    /**
     * Returns the drawable id stored under iconName in "iconMap". Names not in the map return the
     * ganesh_1 drawable, so a wrong name still shows an icon.
     */
    public static int getIconResource(String iconName,Context context) {
        // Retrieve the map from SharedPreferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("iconMap", Context.MODE_PRIVATE);

        // Defensive check to ensure map is initialized only once
        if (!sharedPreferences.getBoolean("saved", false)) {
            // The icon entries and the "saved" flag go into one editor and one apply(), so both
            // are written together and the map is filled only once per install data.
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putInt("hindu_icon_ganesh_1",R.drawable.ic_wedding_hindu_icon_ganesh_1);
            editor.putInt("hindu_icon_ganesh_2",R.drawable.ic_wedding_hindu_icon_ganesh_2);
            editor.putInt("hindu_icon_ganesh_3",R.drawable.ic_wedding_hindu_icon_ganesh_3);
            editor.putInt("hindu_icon_ganesh_4",R.drawable.ic_wedding_hindu_icon_ganesh_4);
            editor.putInt("hindu_icon_ganesh_5",R.drawable.ic_wedding_hindu_icon_ganesh_5);
            editor.putInt("hindu_icon_ganesh_6",R.drawable.ic_wedding_hindu_icon_ganesh_6);
            editor.putInt("hindu_icon_ganesh_7",R.drawable.ic_wedding_hindu_icon_ganesh_7);

            editor.putInt("wedding_muslim_icon_1",R.drawable.ic_wedding_muslim_icon_1);
            editor.putInt("wedding_muslim_icon_2",R.drawable.ic_wedding_muslim_icon_2);
            editor.putInt("wedding_muslim_icon_3",R.drawable.ic_wedding_muslim_icon_3);
            editor.putInt("wedding_muslim_icon_4",R.drawable.ic_wedding_muslim_icon_4);

            editor.putInt("wedding_sikh_icon_1",R.drawable.ic_wedding_sikh_icon_1);
            editor.putInt("wedding_sikh_icon_2",R.drawable.ic_wedding_sikh_icon_2);

            editor.putBoolean("saved", true);
            editor.apply();
        }

        // apply() updates the in-memory SharedPreferences at once, so on the first call this read
        // already sees the entries just written.
        return sharedPreferences.getInt(iconName,R.drawable.ic_wedding_hindu_icon_ganesh_1);
    }

    /**
     * Deletes every character that is not an ASCII digit, so "₹1,299" becomes "1299" and "free"
     * becomes "". A null argument throws NullPointerException.
     */
    public static String digitsOnly(String s){
        return s.replaceAll("[^0-9]", "");
    }

    /**
     * First writes <external storage root>/<dirName>/<fileName>.pdf and returns a FileProvider
     * content Uri for it. If any exception occurs, Android 10 and later insert the file into
     * MediaStore Downloads and return that Uri. Older versions return null.
     */
    public static Uri savePdf(Context context,String fileName , PdfDocument pdfDocument,String dirName){
        Uri pdfUri=null;
        try {
            File storageRoot = Environment.getExternalStorageDirectory();
            File dir = new File(storageRoot, dirName);
            // The result of mkdirs() is ignored. If the folder is missing, the FileOutputStream
            // constructor throws and control moves to the MediaStore path.
            dir.mkdirs();

            File file = new File(dir, fileName + ".pdf");
            try (OutputStream outputStream = new FileOutputStream(file)) {
                // The Uri is built before the write. If the authority or file path is not one the
                // app's FileProvider serves, getUriForFile throws and the fallback runs.
                pdfUri = FileProvider.getUriForFile(context
                        ,"com.raldarix.muslimweddinginvitation.provider", file);

                pdfDocument.writeTo(outputStream);
                outputStream.close();
            }

            Toast.makeText(context, "Done saving 1", Toast.LENGTH_SHORT).show();
            // The document is closed only after a write succeeds. The fallback in the catch writes
            // the same document again, so it must still be open there.
            pdfDocument.close();

        }catch (Exception ex){
            // The failure of the first attempt is logged to Crashlytics before the second attempt.
            FirebaseCrashlytics.getInstance().log(ex.toString());
            ex.printStackTrace();

            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// from Android 10 use this approach

                    // create a new content values object to store our pdf metadata
                    ContentValues values = new ContentValues();
                    // The display name gets the same ".pdf" suffix as the file in the first path.
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".pdf");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                    // dirName is reused as the relative folder inside shared storage.
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, dirName);

                    ContentResolver contentResolver = context.getContentResolver();

                    // insert() can return null. requireNonNull then throws, and the inner catch
                    // turns that into a null result.
                    Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

                    try (OutputStream outputStream = contentResolver.openOutputStream(Objects.requireNonNull(uri))) {

                        pdfDocument.writeTo(outputStream);
                        Objects.requireNonNull(outputStream).close();
                    }
                    Toast.makeText(context, "Done saving 2", Toast.LENGTH_SHORT).show();
                    pdfDocument.close();

                    return uri;
                }
                // Before Android 10 there is no second attempt, so a failed first write returns
                // null.
                return null;
            }catch (Exception e){
                e.printStackTrace();
                // Any failure in the MediaStore attempt also returns null, so callers must handle
                // a null Uri.
                return null;
            }
        }
        // Reached only when the first attempt succeeds, because every branch of the catch returns.
        return pdfUri;
    }

    /**
     * Fills the price and strike-through labels from "VelviViaPrices", using built-in defaults
     * when a key is missing, then writes the discount percentage. An unknown planType leaves both
     * labels unchanged, and the discount is computed from whatever text they already hold.
     */
    public static void setPriceAndDiscount(TextView cardPrice, TextView cardStrikePrice
            , TextView discount, String planType, Context context) {
        SharedPreferences priceData=context.
                getSharedPreferences("VelviViaPrices",Context.MODE_PRIVATE);
        switch (planType){
            case "normal":
                cardPrice.setText(priceData.getString("normalPrice","₹299"));
                cardStrikePrice.setText(priceData.getString("normalStrikePrice","₹600"));

                break;

            case "premium":
                cardPrice.setText(priceData.getString("premiumPrice","₹399"));
                cardStrikePrice.setText(priceData.getString("premiumStrikePrice","₹1000"));

                break;
            case "royal":
                cardPrice.setText(priceData.getString("royalPrice","₹499"));
                cardStrikePrice.setText(priceData.getString("royalStrikePrice","₹2000"));

                break;

        }

        // Labels such as "₹299" and "₹600" reduce to "299" and "600" for the arithmetic below.
        String priceInNumericForm= WeddingUtils.digitsOnly(cardPrice.getText().toString());
        String strikePriceInNumericForm= WeddingUtils.digitsOnly(cardStrikePrice.getText().
                toString());
        // A price label reading "free", in any case, returns before any parsing and leaves the
        // discount label as it was.
        if(cardPrice.getText().toString().equalsIgnoreCase("free")) return;
        // The cast to int truncates: (600 - 299) / 600 * 100 = 50.17 becomes 50, giving "50% off".
        // A label with no digits makes parseFloat("") throw NumberFormatException.
        int discountValue= (int) ((Float.parseFloat(strikePriceInNumericForm)-Float.parseFloat(priceInNumericForm))/Float.parseFloat(strikePriceInNumericForm)*100);
        discount.setText(discountValue+"% off");


    }

    /**
     * textSpec holds one entry per text, separated by "=". Each entry has comma-separated fields:
     * font key, size, color, top and horizontal offset, measured on a card 1500 units high. texts
     * is parallel to those entries. iconData holds name, size, top, left and color.
     */
    public static void buildPreviewLayout(String textSpec,String[] texts,
                                          RelativeLayout relativeLayout,Context context
            , int screenWidth, int screenHeight, String iconData) {

        // A container keeps the children it had before its first drawing. A new drawing takes away
        // the texts and icon drawn before, and drops a drawing still waiting for its layout, so a
        // rebound view shows only its new card's labels.
        if (relativeLayout.getTag(R.id.preview_layout_own_children) == null) {
            // The child count is recorded only on the first call, so views the container already
            // had, such as ones from XML, are never removed later.
            relativeLayout.setTag(R.id.preview_layout_own_children, relativeLayout.getChildCount());
        }
        int ownChildren = (Integer) relativeLayout.getTag(R.id.preview_layout_own_children);
        // Removes only views added by an earlier drawing. With 2 own children and 7 in total, the
        // 5 views from index 2 onward go.
        relativeLayout.removeViews(ownChildren, relativeLayout.getChildCount() - ownChildren);
        // The new token replaces any earlier one, so a listener from an earlier call sees a
        // mismatch, unregisters itself and draws nothing.
        Object drawing = new Object();
        relativeLayout.setTag(R.id.preview_layout_drawing, drawing);
        // If the observer is no longer alive, no listener is added and nothing is drawn.
        ViewTreeObserver observer = relativeLayout.getViewTreeObserver();
        // Check if the ViewTreeObserver is alive
        if (observer.isAlive()) {
            // Add the OnGlobalLayoutListener to the ViewTreeObserver
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Compared by reference: only the listener created by the latest call for this
                    // container may draw.
                    if (relativeLayout.getTag(R.id.preview_layout_drawing) != drawing) {
                        relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    // Get the height and width of the relativeLayout
                    int height = relativeLayout.getHeight();
                    int width = relativeLayout.getWidth();
                    // An unsized layout would place everything at scale 0: wait for a pass with a height.
                    if (height == 0) {
                        // The listener stays registered, so it runs again on the next layout pass.
                        return;
                    }

                    // Calculate the scale factor based on the height
                    float scale = height / 1500f;

                    // The screen is recognised by the simple class name of the context, ignoring
                    // case, so a wrapped context does not match.
                    boolean isPreviewScreen = context.getClass().getSimpleName().
                            equalsIgnoreCase("weddingpreviewscreen");

                    HashSet<String> colorSet = new HashSet<>();
                    HashSet<String> fontSet = new HashSet<>();

                    // Check if the text spec or text views array is null
                    if (textSpec == null || texts == null) {
                        // Returning here also skips the icon and the listener removal at the end,
                        // so this check runs again on every later layout pass until a newer call
                        // replaces the token.
                        return;
                    }
                    // split() drops trailing empty entries, so a trailing "=" does not count as an
                    // extra entry when matched against texts.
                    String[] textSpecs = textSpec.split("=");
                    // Only build the text views if the text array is not empty and matches the split text spec length
                    if (texts.length > 0 && texts.length == textSpecs.length) {
                        // Create TextViews and add them to the relativeLayout based on the retrieved data
                        for (int i = 0; i < textSpecs.length; i++) {
                            // Each entry needs at least five fields. Fewer throw
                            // ArrayIndexOutOfBoundsException, which nothing in this method
                            // catches.
                            String[] attributes = textSpecs[i].split(",");

                            // Create a new TextView
                            TextView textView = new TextView(context);
                            textView.setText(texts[i]);
                            textView.setAllCaps(false);
                            //remove extra top padding of TextView
                            textView.setIncludeFontPadding(false);

                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            if(isPreviewScreen){
                                colorSet.add(attributes[2]);
                                fontSet.add(attributes[0]);
                            }
                            // parseColor accepts "#RRGGBB", "#AARRGGBB" and a few color names, and
                            // throws IllegalArgumentException for anything else.
                            textView.setTextColor(Color.parseColor(attributes[2]));


                            // Load the font using the specified identifier
                            SharedPreferences fontMap=context.getSharedPreferences("FontMap",Context.MODE_PRIVATE);
                            Typeface typeface;
                            try{
                                // The font key is looked up in "FontMap", and a missing key falls
                                // back to lora. If the font fails to load, the text keeps the
                                // default typeface and the failure is logged.
                                typeface= ResourcesCompat.getFont(context,fontMap.getInt(attributes[0],R.font.lora));

                                textView.setTypeface(typeface);
                            }
                            catch (Exception ex){
                                FirebaseCrashlytics.getInstance().log("Wedding Editing screen font "+attributes[0]+"----" + ex.toString() );
                            }
                            // Calculate the actual font size based on the scale factor
                            float fontSize = Float.parseFloat(attributes[1]) * scale;
                            // Uses pixels because the size is already scaled to the container's
                            // real height.
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                            // Set LayoutParams for the TextView
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            // Parse the unscaled positions
                            float horizontalOffset = Float.parseFloat(attributes[4]);
                            float topMargin = Float.parseFloat(attributes[3]);

                            // Set the layout properties based on the calculated values
                            if (horizontalOffset == 0) {
                                // An offset of 0 centers the text, a positive offset is a left
                                // margin, and a negative offset is a distance from the right edge.
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                            } else if (horizontalOffset > 0) {
                                // An offset of 100 at scale 0.5 gives a left margin of 50 px.
                                layoutParams.leftMargin = (int) (horizontalOffset * scale);
                            } else {
                                float margin = Math.abs(horizontalOffset);
                                // The view is not laid out yet, so it is measured here to get a
                                // width; without this, getMeasuredWidth() would be 0.
                                textView.measure(View.MeasureSpec.makeMeasureSpec(
                                        screenWidth, View.MeasureSpec.AT_MOST),
                                        View.MeasureSpec.makeMeasureSpec(
                                                screenHeight, View.MeasureSpec.AT_MOST));
                                // Right-aligned placement. Width 1000, measured text width 200,
                                // offset -50 and scale 2 give a left margin of 1000 - 200 - 100 =
                                // 700. The measured width depends on the screenWidth and
                                // screenHeight bounds passed to measure.
                                layoutParams.leftMargin = (int) (width - textView.
                                        getMeasuredWidth() - (margin * scale));
                            }
                            // A top value of 300 at scale 0.5 gives a top margin of 150 px.
                            layoutParams.topMargin = (int) (topMargin * scale);

                            // Set the tag for the TextView
                            textView.setTag("textView");

                            // Set the LayoutParams for the TextView
                            textView.setLayoutParams(layoutParams);

                            // Add the created TextView to the relativeLayout
                            relativeLayout.addView(textView);
                        }
                        // On the preview screen, store the colors and fonts in use
                        // to the shared preferences for the editing screen
                        if(isPreviewScreen){
                            // The sets hold each distinct color and font key once, and each
                            // drawing on the preview screen overwrites the previously stored sets.
                            SharedPreferences.Editor editor=context.getSharedPreferences(
                                    "editingScreenData",Context.MODE_PRIVATE).edit();
                            editor.putStringSet("colorSet",colorSet);
                            editor.putStringSet("fontSet",fontSet);
                            editor.apply();
                        }
                    }

                    // An icon is drawn only when iconData has exactly five comma-separated fields;
                    // otherwise the texts alone are shown.
                    if (iconData != null && iconData.split(",").length == 5) {
                        String[] iconValues = iconData.split(",");
                        if (iconValues.length != 5) {
                            return;
                        }
                        try {
                            ImageView imageView = new ImageView(context);
                            imageView.setAdjustViewBounds(true);

                            // The icon is square. A size of 200 at scale 0.5 gives 100 by 100 px,
                            // set on the params below.
                            int imageSize = (int) (Integer.parseInt(iconValues[1]) * scale);
                            imageView.measure(0, 0);
                            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            // The name is resolved through getIconResource, so an unknown name
                            // draws the ganesh_1 drawable.
                            imageView.setImageResource(getIconResource(iconValues[0],context));
                            // The icon's name becomes the view's tag, so the name can be read back
                            // from the view.
                            imageView.setTag(iconValues[0]);

                            int imageTopMargin = (int) (Integer.parseInt(iconValues[2]) * scale);
                            imageParams.topMargin = imageTopMargin;


                            int imageLeftMargin = (int) (Integer.parseInt(iconValues[3]) * scale);
                            imageParams.leftMargin = imageLeftMargin;

                            // The fifth field is an ARGB color int written as a decimal number.
                            imageView.setColorFilter(Integer.parseInt(iconValues[4]));

                            imageParams.height = imageSize; //in px
                            imageParams.width = imageSize; //in px

                            imageView.setLayoutParams(imageParams);
                            relativeLayout.addView(imageView);

                        } catch (Exception ex) {
                            // A non-numeric icon field skips only the icon; the texts already
                            // added stay on screen.
                            FirebaseCrashlytics.getInstance().log(ex.toString());
                        }
                    }

                    // Remove the OnGlobalLayoutListener if the view height is not zero
                    if (height != 0) {
                        // The height is nonzero here because zero returned earlier, so each
                        // drawing runs once and then unregisters.
                        ViewTreeObserver vto = relativeLayout.getViewTreeObserver();
                        vto.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Sends the Uri with ACTION_SEND and no chooser. The read-permission flag lets the receiving
     * app open a FileProvider or MediaStore content Uri. The context must be able to start
     * activities.
     */
    public static void shareFile(Context context,Uri uri,String mimeType) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType(mimeType);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(share);
    }

    /**
     * Builds the dialog with the feedback layout and the app's DialogTheme. Because it is not
     * cancelable, back presses and outside taps don't dismiss it, so closing is left to the button
     * listeners.
     */
    public static void showFeedbackForm(Context context) {

        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.feedback_dialog_layout);
        dialog.setTitle("Feedback");
        dialog.setCancelable(false);
        Button buttonSubmit = (Button) dialog.findViewById(R.id.feedback_dialog_feedback_submit);
        Button buttonCancel = (Button) dialog.findViewById(R.id.feedback_dialog_feedback_cancel);
        // The cancel listener gets only the dialog.
        buttonCancel.setOnClickListener(new ClickHandler(dialog));
        EditText editText = dialog.findViewById(R.id.feedback_dialog_feedback_layout);
        // The submit listener gets the text field, the dialog and the context, so it can read the
        // typed feedback and then close the dialog.
        buttonSubmit.setOnClickListener(new ActionClickListener(editText, dialog, context));

        dialog.show();

    }
}
