/*
 * Runs once the card's background image has loaded, since ScreenLayoutListener passes it as the
 * Picasso callback, and then fills the editing canvas with one EditText per supplied text and an
 * optional icon. Sizes and positions in the spec strings are multiplied by scale, maxHeight/1500,
 * so a value of 1500 spans the whole card height. Fonts and colors from the specs are merged with
 * the sets read from the editingScreenData preferences and handed to the screen as recentFonts and
 * recentColors, which PanelInflater shows later. It depends on maxWidth, maxHeight, screenWidth
 * and screenHeight being set first.
 */
package app.velvivia.editing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.login.WeddingUtils;

import fonts.FontLoader;

import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.VelviViaEditingScreen;

import imaging.ImageCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class EditingDataLoader implements ImageCallback {

    public final VelviViaEditingScreen screen;
    public final String textProperties;
    public final String[] texts;

    public EditingDataLoader(VelviViaEditingScreen screen, String textProperties, String[] texts) {
        this.screen = screen;
        this.textProperties = textProperties;
        this.texts = texts;
    }

    @Override
    public void onSuccess() {
        // With maxHeight 900, scale is 0.6, so a text size of 50 becomes 30 px. It is set before
        // the null check, so it exists even when no texts are given.
        screen.scale = screen.maxHeight / 1500f;
        if (textProperties != null && texts != null) {
            RelativeLayout canvas = screen.canvasLayout;
            SharedPreferences sharedPreferences = screen.getSharedPreferences("editingScreenData", Context.MODE_PRIVATE);
            // Copies are taken because the set returned by getStringSet must not be modified; a
            // missing key yields an empty set.
            Set<String> colorSet = new HashSet<>(sharedPreferences.getStringSet("colorSet", new HashSet<>()));
            Set<String> fontSet = new HashSet<>(sharedPreferences.getStringSet("fontSet", new HashSet<>()));

            // each entry: font,size,color,top,left
            String[] specs = textProperties.split("=");

            // Texts and specs are paired by index. If the counts differ or there are no texts, no
            // text view is added, but the recent lists and the icon are still handled.
            if (texts.length > 0 && texts.length == specs.length)
                for (int i = 0; i < specs.length; i++) {
                    Log.i("morgan", specs.length + " " + i);
                    // The fields are font name, size, color, top and left; a spec with fewer than
                    // five fields throws on access.
                    String[] fields = specs[i].split(",");
                    EditText editText = new EditText(screen);

                    editText.setText(texts[i]);

                    editText.setAllCaps(false);
                    editText.setIncludeFontPadding(false);
                    editText.setBackgroundResource(android.R.color.transparent);
                    editText.setPadding(5, 0, 5, 0);
                    editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    colorSet.add(fields[2]);
                    // Color.parseColor accepts strings such as #RRGGBB and throws
                    // IllegalArgumentException for anything it cannot read.
                    editText.setTextColor(Color.parseColor(fields[2]));

                    fontSet.add(fields[0]);
                    // FontMap maps a font name to a font resource id, and names not in it fall
                    // back to R.font.lora.
                    editText.setTypeface(FontLoader.getFont(screen, screen.getSharedPreferences("FontMap", Context.MODE_PRIVATE).getInt(fields[0], R.font.lora)));

                    // The size is given in pixels after scaling, so it follows the card's size
                    // rather than the system font scale.
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(fields[1]) * screen.scale);


                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    float left = Float.parseFloat(fields[4]);
                    float top = Float.parseFloat(fields[3]);
                    // The text is measured before it is placed because centering and right
                    // anchoring need its width; the bounds are the display size.
                    editText.measure(View.MeasureSpec.makeMeasureSpec(screen.screenWidth, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(screen.screenHeight, View.MeasureSpec.AT_MOST));
                    // 0 centers the text, a negative value is measured from the right edge
                    if (left == 0) {
                        // With maxWidth 600 and a measured width of 200 the margin is 200. The
                        // measured width is already in pixels, so it is not scaled.
                        params.leftMargin = ((screen.maxWidth - editText.getMeasuredWidth()) / 2);
                    } else if (left > 0) {
                        // With left 105 and scale 0.6 the margin is (105 - 5) * 0.6 = 60.
                        params.leftMargin = (int) ((left - 5) * screen.scale);
                    } else {
                        left = Math.abs(left);
                        // With left -50, scale 0.6, maxWidth 600 and width 200 the margin is 600 -
                        // 200 - 30 = 370, which puts the text's right edge 30 px from the card's
                        // right edge.
                        params.leftMargin = (int) (screen.maxWidth - editText.getMeasuredWidth() - (left * screen.scale));
                    }
                    params.topMargin = (int) (top * screen.scale);

                    // The tag holds the spec's font name.
                    editText.setTag(fields[0]);
                    editText.setLayoutParams(params);
                    canvas.addView(editText);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    editText.setOnTouchListener(screen.new TextTouchListener());
                }
            // The sets are turned into lists for index access. HashSet order is unspecified, so
            // which five colors and two fonts the panels show is not fixed.
            screen.recentFonts = new ArrayList<>(fontSet);

            screen.recentColors = new ArrayList<>(colorSet);

            if (screen.iconSpec != null && !screen.iconSpec.equals("")) {

                // icon entry: name,size,top,left,color
                String[] fields = screen.iconSpec.split(",");
                // Any other field count skips the icon without notice. Parse or resource failures
                // inside are caught, shown in a toast and logged to Crashlytics.
                if (fields.length == 5) {
                    try {
                        ImageView imageView = new ImageView(screen);
                        imageView.setAdjustViewBounds(true);
                        // The icon is square: a size of 100 at scale 0.6 gives 60 px for both
                        // width and height, and that value is also kept in imageSize.
                        int size = (int) (Integer.parseInt(fields[1]) * screen.scale);
                        imageView.measure(0, 0);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        imageView.setImageResource(WeddingUtils.getIconResource(fields[0], screen));
                        imageView.setTag(fields[0]);

                        params.topMargin = (int) (Integer.parseInt(fields[2]) * screen.scale);
                        params.leftMargin = (int) (Integer.parseInt(fields[3]) * screen.scale);


                        // The color field is a decimal packed ARGB int, such as -16777216 for
                        // opaque black, not a # string like the text colors.
                        screen.currentColor = Integer.parseInt(fields[4]);
                        imageView.setColorFilter(screen.currentColor);
                        params.height = size;
                        params.width = size;
                        screen.imageSize = size;
                        imageView.setLayoutParams(params);
                        imageView.setOnTouchListener(screen.new ImageDragResizeListener());
                        canvas.addView(imageView);
                    } catch (Exception e) {
                        Toast.makeText(screen, "something went wrong:- \n " + e.toString(), Toast.LENGTH_SHORT).show();
                        FirebaseCrashlytics.getInstance().log(e.toString());
                    }
                }
            }
        }
    }

    @Override
    public void onError(Exception e) {
    }

}
