/*
 * Overlays a page's text lines and icon on its loaded image, then schedules the page to be saved
 * as a bitmap. It runs as a global layout listener added by PageImageLoadCallback and reads the
 * screen, layout, page data and index from it. Positions and sizes from the specs are scaled by
 * 0.8.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.wedding.callbacks.BitmapPageSaver;

import fonts.FontLoader;

import com.raldarix.muslimweddinginvitation.R;

import app.login.WeddingUtils;

import pages.PageData;

public class PageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PageImageLoadCallback callback;

    public PageLayoutListener(PageImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        Log.i("tamsin", "image loaded");
        int height = callback.layout.getHeight();
        // A pass without a height adds nothing and saves nothing.
        if (height == 0) {
            return;
        }
        PageData pageData = callback.pageData;
        String textSpec = pageData.textSpec;
        String[] texts;
        // Both the spec string and the texts array are required; otherwise the else branch runs
        // and nothing is saved.
        if (textSpec != null && (texts = pageData.texts) != null) {
            WeddingPreviewScreen screen = callback.screen;
            RelativeLayout layout = callback.layout;
            int pageIndex = callback.pageIndex;
            String iconString = pageData.iconString;
            // Each line spec is "font,size,color,top,left"
            String[] lineSpecs = textSpec.split("=");
            Log.i("tamsin", lineSpecs.length + "-----" + texts.length);
            // Lines are only added when every text has exactly one spec; a mismatch drops all text
            // lines, but the icon and the save below still run.
            if (texts.length > 0 && lineSpecs.length == texts.length) {
                for (int i = 0; i < lineSpecs.length; i++) {
                    Log.i("tamsin", lineSpecs.length + " " + i);
                    String[] specs = lineSpecs[i].split(",");
                    TextView textView = new TextView(screen);
                    textView.setText(texts[i]);
                    textView.setIncludeFontPadding(false);
                    textView.setAllCaps(false);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textView.setTextColor(Color.parseColor(specs[2]));
                    textView.setTypeface(FontLoader.getFont(screen,
                            screen.getSharedPreferences("FontMap", Context.MODE_PRIVATE).getInt(specs[0], R.font.lora)));
                    // Sizes are raw pixels scaled by 0.8, so a size of 40 gives 32 px.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(specs[1]) * 0.8f);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    float leftPosition = Float.parseFloat(specs[4]);
                    float topPosition = Float.parseFloat(specs[3]);
                    // Zero centers the line horizontally, a positive value is a left margin, and a
                    // negative value is a distance from the right edge.
                    if (leftPosition == 0f) {
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    } else if (leftPosition > 0f) {
                        params.leftMargin = (int) (leftPosition * 0.8f);
                    } else {
                        // A negative left position is measured from the right edge
                        DisplayMetrics displayMetrics = screen.getResources().getDisplayMetrics();
                        int heightPixels = displayMetrics.heightPixels;
                        int widthPixels = displayMetrics.widthPixels;
                        float fromRight = Math.abs(leftPosition);
                        textView.measure(View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.AT_MOST),
                                View.MeasureSpec.makeMeasureSpec(heightPixels, View.MeasureSpec.AT_MOST));
                        // For example, a layout 800 px wide, text 300 px wide and a left of -20
                        // give a margin of 800 - 300 - 16 = 484.
                        params.leftMargin = (int) (layout.getWidth() - textView.getMeasuredWidth() - fromRight * 0.8f);
                    }
                    params.topMargin = (int) (topPosition * 0.8f);
                    textView.setTag("textView");
                    textView.setLayoutParams(params);
                    layout.addView(textView);
                }
            }
            // The icon spec is "name,size,top,left,color"
            if (iconString != null && !iconString.isEmpty() && iconString.split(",").length == 5) {
                String[] iconSpecs = iconString.split(",");
                ImageView iconView = new ImageView(screen);
                iconView.setAdjustViewBounds(true);
                // Size, top and left must be integers and are scaled by 0.8; a size of 50 gives a
                // 40 px square icon.
                int iconSize = (int) (Integer.parseInt(iconSpecs[1]) * 0.8f);
                iconView.measure(0, 0);
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                iconView.setImageResource(WeddingUtils.getIconResource(iconSpecs[0], screen));
                iconView.setTag(iconSpecs[0]);
                iconParams.topMargin = (int) (Integer.parseInt(iconSpecs[2]) * 0.8f);
                iconParams.leftMargin = (int) (Integer.parseInt(iconSpecs[3]) * 0.8f);
                // Field 4 is a decimal ARGB integer, for example -16777216 for opaque black.
                iconView.setColorFilter(Integer.parseInt(iconSpecs[4]));
                iconParams.height = iconSize;
                iconParams.width = iconSize;
                iconView.setLayoutParams(iconParams);
                layout.addView(iconView);
            }
            // The save is posted 100 ms later on this thread's looper, giving the views added
            // above a chance to be laid out before BitmapPageSaver receives the layout.
            new Handler().postDelayed(new BitmapPageSaver(screen, layout, pageIndex), 100L);
        } else {
            // Without text, the pager jumps to this page and a toast asks for text; no bitmap is
            // made.
            callback.screen.pager.setCurrentItem(callback.pageIndex);
            Toast.makeText(callback.screen, "Add some text to this card", Toast.LENGTH_LONG).show();
        }
        if (height != 0) {
            // Adding views triggers further layout passes, so the listener removes itself to run
            // once per page instead of adding the overlay again.
            callback.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

    }
}
