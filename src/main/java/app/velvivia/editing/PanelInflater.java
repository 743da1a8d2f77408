/*
 * Fills the editing screen's optionsHolder with one options panel and slides the holder up by the
 * panel's measured height over 500 ms, or empties the holder for panel 3. The color and font
 * panels are filled from recentColors and recentFonts, which EditingDataLoader sets. The size
 * panel connects its SeekBar to the screen's text listener or image listener, depending on whether
 * selectedEditText or selectedImageView is set.
 */
package app.velvivia.editing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.music.ClickHandler;

import fonts.FontLoader;

import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.VelviViaEditingScreen;

import java.util.ArrayList;
import java.util.Arrays;

/** Inflates one of the editing option panels (0 colors, 1 size, 2 fonts, other images); panel 3 clears them. */
public final class PanelInflater implements Runnable {
  public final int panel;
  public final VelviViaEditingScreen screen;

  public PanelInflater(VelviViaEditingScreen screen, int panel) {
    this.panel = panel;
    this.screen = screen;
  }

  @Override
  public final void run() {
    int panel = this.panel;
    if (panel == 0) {
      VelviViaEditingScreen editor = this.screen;
      // Because a root is given, inflate attaches the layout to optionsHolder and returns
      // optionsHolder itself, so auxiliaryView and the later findViewById calls search the whole
      // holder.
      editor.auxiliaryView = editor.getLayoutInflater()
          .inflate(R.layout.edit_card_color_plate, editor.optionsHolder);
      // measure(0, 0) is an unspecified measure that gives the natural height used as the slide
      // distance. translationYBy adds to the holder's current translation rather than replacing
      // it.
      editor.auxiliaryView.measure(0, 0);
      editor.optionsHolder.animate()
          .translationYBy((float) (-editor.auxiliaryView.getMeasuredHeight()))
          .setDuration(500);
      LinearLayout swatchRow =
          (LinearLayout) editor.auxiliaryView
              .findViewById(R.id.editing_screen_preset_color_option_linear_layout);
      ArrayList swatches = new ArrayList(Arrays.asList(new View[] {
          swatchRow.findViewById(R.id.editing_screen_preset_color_option_1),
          swatchRow.findViewById(R.id.editing_screen_preset_color_option_2),
          swatchRow.findViewById(R.id.editing_screen_preset_color_option_3),
          swatchRow.findViewById(R.id.editing_screen_preset_color_option_4),
          swatchRow.findViewById(R.id.editing_screen_preset_color_option_5)
      }));
      // Only five swatches exist, so with 7 recent colors the entries at indexes 5 and 6 are
      // skipped. Each swatch's tag keeps its color string.
      for (int index = 0; index < editor.recentColors.size(); index++) {
        if (index < 5) {
          View view = (View) swatches.get(index);
          view.setTag(editor.recentColors.get(index));
          view.setBackgroundColor(Color.parseColor(editor.recentColors.get(index)));
          // It is shown. Swatches without a recent color keep the visibility set in the
          // layout.
          view.setVisibility(View.VISIBLE);
        }
      }
      // Clicks on the picker button go to a ClickHandler built with the screen.
      swatchRow
          .findViewById(R.id.editing_screen_preset_color_option_color_picker)
          .setOnClickListener(new ClickHandler(editor));
    } else if (panel == 1) {
      VelviViaEditingScreen editor = this.screen;
      editor.auxiliaryView =
          editor.getLayoutInflater().inflate(R.layout.edit_card_resize_seekbar,
              editor.optionsHolder);
      SeekBar seekBar =
          (SeekBar) editor.auxiliaryView
              .findViewById(R.id.edit_ecard_seek_baar);
      editor.textSizeLabel =
          (TextView) editor.auxiliaryView
              .findViewById(R.id.edit_ecard_seek_bar_value);
      editor.auxiliaryView.measure(0, 0);
      editor.optionsHolder.animate()
          .translationYBy((float) (-editor.auxiliaryView.getMeasuredHeight()))
          .setDuration(500);
      // A selected text takes precedence over a selected image; if neither is set, the SeekBar
      // gets no listener.
      if (editor.selectedEditText != null) {
        seekBar.setOnSeekBarChangeListener(editor.new TextTouchListener());
        // getTextSize returns pixels, and dividing by scaledDensity gives sp, so 48 px at a
        // density of 3.0 is 16. Progress is that size minus 10, floored at 0, so 16 gives 6 on a
        // bar whose maximum is 50.
        int textSize =
            (int) (editor.selectedEditText.getTextSize()
                / editor.getResources().getDisplayMetrics().scaledDensity);
        editor.textSizeLabel.setText(new StringBuilder().append("").append(textSize).toString());
        seekBar.setProgress(Math.max(textSize - 10, 0));
        seekBar.setMax(50);
      } else if (editor.selectedImageView != null) {
        seekBar.setOnSeekBarChangeListener(editor.new ImageDragResizeListener());
        editor.canvasLayout.measure(0, 0);
        editor.selectedImageView.measure(0, 0);
        // For an image, the bar's range is the canvas height in pixels and its progress is the
        // image's current height. getHeight reports the last layout, not the result of measure(0,
        // 0).
        seekBar.setMax(editor.canvasLayout.getHeight());
        seekBar.setProgress(editor.selectedImageView.getHeight());
      }
    } else if (panel == 2) {
      VelviViaEditingScreen editor = this.screen;
      editor.auxiliaryView = editor.getLayoutInflater()
          .inflate(R.layout.edit_card_font_selector, editor.optionsHolder);
      editor.auxiliaryView.measure(0, 0);
      editor.optionsHolder.animate()
          .translationYBy((float) (-editor.auxiliaryView.getMeasuredHeight()))
          .setDuration(500);
      LinearLayout fontRow =
          (LinearLayout) editor.auxiliaryView
              .findViewById(R.id.edit_card_font_selector_font_layout);
      ArrayList fontLabels = new ArrayList(Arrays.asList(new TextView[] {
          (TextView) fontRow.findViewById(R.id.edit_card_font_selector_font1),
          (TextView) fontRow.findViewById(R.id.edit_card_font_selector_font2)
      }));
      SharedPreferences sharedPreferences =
          editor.getSharedPreferences("FontMap", Context.MODE_PRIVATE);
      // Only two font labels exist, so only the first two recent fonts are shown, each drawn in
      // its own typeface from FontMap with lora as the fallback.
      for (int index = 0; index < editor.recentFonts.size(); index++) {
        if (index < 2) {
          String font = editor.recentFonts.get(index);
          TextView textView = (TextView) fontLabels.get(index);
          textView.setTag(font);
          textView.setText(font);
          textView.setVisibility(View.VISIBLE);
          textView.setTypeface(
              FontLoader.getFont(
                  editor, sharedPreferences.getInt(font, R.font.lora)));
        }
      }
    } else if (panel != 3) {
      // Any panel number other than 0 to 3 shows the wedding image selector.
      VelviViaEditingScreen editor = this.screen;
      editor.auxiliaryView =
          editor.getLayoutInflater().inflate(
              R.layout.edit_card_wedding_image_vector_selector,
              editor.optionsHolder);
      editor.auxiliaryView.measure(0, 0);
      editor.optionsHolder.animate()
          .translationYBy((float) (-editor.auxiliaryView.getMeasuredHeight()))
          .setDuration(500);
    } else {
      // This removes the panel views but leaves the holder's translation as it is.
      this.screen.optionsHolder.removeAllViews();
    }
  }
}
