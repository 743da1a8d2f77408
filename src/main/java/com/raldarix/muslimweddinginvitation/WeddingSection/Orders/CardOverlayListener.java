/*
 * Draws the saved text and icon overlays for one card page on top of its loaded background image,
 * then schedules that page to be saved. It is registered by CardPreviewCallback once Picasso has
 * filled the image, and reads all per-page data (texts, text styles, icons) from the
 * MyVelviViaOrders activity that the callback holds. Each text is a TextView and the icon is an
 * ImageView, both placed by margins inside the page's RelativeLayout. Stored sizes and offsets are
 * multiplied by 0.8 before use. The listener removes itself only after the layout reports a
 * nonzero height, so it runs again on later layout passes while the height is still zero.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.Orders;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.raldarix.muslimweddinginvitation.R;

import java.util.Arrays;

import app.login.WeddingUtils;
import app.wedding.callbacks.BitmapPageSaver;

/**
 * Runs on each global layout pass of the page layout until it unregisters itself at the end of
 * onGlobalLayout.
 */
public class CardOverlayListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final CardPreviewCallback callback;

    public CardOverlayListener(CardPreviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // Read before any views are added; a zero height decides at the end whether this listener
        // stays registered.
        int visibleHeight = callback.layout.getHeight();
        // When a page has neither text styles nor texts, the pager jumps to that page and the user
        // is asked to add text; no overlay is drawn and no save is scheduled.
        if (callback.orders.propTexts.get(callback.position) == null && callback.orders.textsPerPage.get(callback.position) == null) {
            callback.orders.viewPager.setCurrentItem(callback.position);
            Toast.makeText(callback.orders.context, "Add some text to this card", Toast.LENGTH_LONG).show();
        } else {
            MyVelviViaOrders orders = callback.orders;
            RelativeLayout layout = callback.layout;
            String textProperty = orders.propTexts.get(callback.position);
            String[] texts = orders.textsPerPage.get(callback.position);
            int position = callback.position;
            // If exactly one of the two is null, nothing is drawn and nothing is saved.
            if (textProperty != null && texts != null) {
                Log.i("jordan", position + " " + textProperty + "--" + Arrays.toString(texts));
                // Each '='-separated entry styles one text, so
                // "a,24,#000000,100,0=b,18,#FF0000,300,50" describes two texts.
                String[] properties = textProperty.split("=");
                // Texts are drawn only when there is one style per text; otherwise the icon is
                // still drawn and the page is still saved.
                if (texts.length > 0 && texts.length == properties.length) {
                    for (int i = 0; i < properties.length; i++) {
                        Log.i("jordan", properties.length + " " + i);
                        // font, size, color, top, left
                        String[] values = properties[i].split(",");
                        TextView textView = new TextView(orders);
                        textView.setText(texts[i]);
                        textView.setAllCaps(false);
                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        // Color.parseColor accepts forms such as "#RRGGBB" and throws
                        // IllegalArgumentException on anything it cannot parse.
                        textView.setTextColor(Color.parseColor(values[2]));
                        SharedPreferences fontMap = orders.context.getSharedPreferences("FontMap", Context.MODE_PRIVATE);
                        // The "FontMap" preferences map a font name to a font resource id; names
                        // not found fall back to R.font.lora.
                        textView.setTypeface(ResourcesCompat.getFont(orders.context, fontMap.getInt(values[0], R.font.lora)));
                        // A stored size of 30 becomes 24 px.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(values[1]) * 0.8F);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        float left = Float.parseFloat(values[4]);
                        float top = Float.parseFloat(values[3]);
                        // A left of exactly 0 centres the text horizontally instead of setting a
                        // margin.
                        if (left == 0.0F) {
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                        } else if (left > 0.0F) {
                            // For example, a left of 50 gives a 40 px margin.
                            params.leftMargin = (int) (left * 0.8F);
                        } else {
                            // a negative value is an offset from the right edge
                            DisplayMetrics displayMetrics = orders.getResources().getDisplayMetrics();
                            int heightPixels = displayMetrics.heightPixels;
                            int widthPixels = displayMetrics.widthPixels;
                            float rightOffset = Math.abs(left);
                            // The text must be measured first so that its width can be subtracted.
                            // For example, layout width 800, measured width 200 and left -20 give
                            // 800 - 200 - 16 = 584.
                            textView.measure(View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.AT_MOST),
                                    View.MeasureSpec.makeMeasureSpec(heightPixels, View.MeasureSpec.AT_MOST));
                            params.leftMargin = (int) (layout.getWidth() - textView.getMeasuredWidth() - rightOffset * 0.8F);
                        }
                        params.topMargin = (int) (top * 0.8F);
                        // Text overlays share the tag "textView", while icon views are tagged with
                        // their icon name.
                        textView.setTag("textView");
                        textView.setLayoutParams(params);
                        layout.addView(textView);
                    }
                }
                String iconProperty;
                // The '='-separated icon list is used only when it has exactly one field per page
                // image. The -1 limit keeps empty trailing fields, so "x=" counts as two pages.
                if (orders.icons.split("\\=", -1).length == orders.imageUrls.size()) {
                    iconProperty = orders.icons.split("\\=", -1)[position];
                } else {
                    iconProperty = "";
                }
                // name, size, top, left, color
                if (iconProperty != null && iconProperty.split(",").length == 5) {
                    String[] iconValues = iconProperty.split(",");
                    ImageView iconView = new ImageView(orders);
                    iconView.setAdjustViewBounds(true);
                    // The icon is a square. A stored size of 50 becomes 40 px for both width and
                    // height.
                    int iconSize = (int) (Integer.parseInt(iconValues[1]) * 0.8F);
                    iconView.measure(0, 0);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    iconView.setImageResource(WeddingUtils.getIconResource(iconValues[0], orders));
                    iconView.setTag(iconValues[0]);
                    params.topMargin = (int) (Integer.parseInt(iconValues[2]) * 0.8F);
                    params.leftMargin = (int) (Integer.parseInt(iconValues[3]) * 0.8F);
                    // The colour is stored as a decimal packed ARGB int, not as a "#" string.
                    iconView.setColorFilter(Integer.parseInt(iconValues[4]));
                    params.height = iconSize;
                    params.width = iconSize;
                    iconView.setLayoutParams(params);
                    layout.addView(iconView);
                }
                // Posted 100 ms later on this thread's looper, so it runs after the current layout
                // pass has returned and the new views have been added.
                new Handler().postDelayed(new BitmapPageSaver(orders, layout, position), 100L);
            }
        }
        // With a zero height, the listener stays attached and everything above repeats on the next
        // layout pass.
        if (visibleHeight != 0){
            callback.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
