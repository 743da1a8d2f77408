package app.velvivia.editing;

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

  /**
   * Every panel except 3 is inflated into optionsHolder, and optionsHolder is then slid up by the
   * panel's measured height.
   */
  @Override
  public final void run() {
    int panel = this.panel;
    if (panel == 0) {
      VelviViaEditingScreen velviViaEditingScreen = this.screen;
      int mode = VelviViaEditingScreen.DEFAULT_MODE;
      velviViaEditingScreen.auxiliaryView = velviViaEditingScreen.getLayoutInflater()
          .inflate(R.layout.edit_card_color_plate, velviViaEditingScreen.optionsHolder);
      // measure(0, 0) passes UNSPECIFIED on both axes, so the panel reports its natural height
      // before it has been laid out. The upward slide on the next line depends on that height.
      velviViaEditingScreen.auxiliaryView.measure(0, 0);
      // translationYBy is relative, so each inflation moves the holder a further panel height up,
      // animated over 500 ms.
      velviViaEditingScreen.optionsHolder.animate()
          .translationYBy((float) (-velviViaEditingScreen.auxiliaryView.getMeasuredHeight()))
          .setDuration(500);
      LinearLayout linearLayout =
          (LinearLayout) velviViaEditingScreen.auxiliaryView
              .findViewById(R.id.editing_screen_preset_color_option_linear_layout);
      ArrayList arrayList = new ArrayList(Arrays.asList(new View[] {
          linearLayout.findViewById(R.id.editing_screen_preset_color_option_1),
          linearLayout.findViewById(R.id.editing_screen_preset_color_option_2),
          linearLayout.findViewById(R.id.editing_screen_preset_color_option_3),
          linearLayout.findViewById(R.id.editing_screen_preset_color_option_4),
          linearLayout.findViewById(R.id.editing_screen_preset_color_option_5)
      }));
      // Only the first five recent colors get a swatch, and any further entries are skipped. Each
      // swatch keeps its color string as its tag. Color.parseColor throws IllegalArgumentException
      // on a string it cannot parse.
      for (int index = 0; index < velviViaEditingScreen.recentColors.size(); index++) {
        if (index < 5) {
          View view = (View) arrayList.get(index);
          view.setTag(velviViaEditingScreen.recentColors.get(index));
          view.setBackgroundColor(Color.parseColor(velviViaEditingScreen.recentColors.get(index)));
          // 0 is View.VISIBLE. Swatches without a recent color keep the visibility set in the
          // layout.
          view.setVisibility(0);
        }
      }
      linearLayout
          .findViewById(R.id.editing_screen_preset_color_option_color_picker)
          .setOnClickListener(new ClickHandler(velviViaEditingScreen));
    } else if (panel == 1) {
      VelviViaEditingScreen velviViaEditingScreen2 = this.screen;
      int mode = VelviViaEditingScreen.DEFAULT_MODE;
      velviViaEditingScreen2.auxiliaryView =
          velviViaEditingScreen2.getLayoutInflater().inflate(R.layout.edit_card_resize_seekbar,
              velviViaEditingScreen2.optionsHolder);
      SeekBar seekBar =
          (SeekBar) velviViaEditingScreen2.auxiliaryView
              .findViewById(R.id.edit_ecard_seek_baar);
      velviViaEditingScreen2.textSizeLabel =
          (TextView) velviViaEditingScreen2.auxiliaryView
              .findViewById(R.id.edit_ecard_seek_bar_value);
      velviViaEditingScreen2.auxiliaryView.measure(0, 0);
      velviViaEditingScreen2.optionsHolder.animate()
          .translationYBy((float) (-velviViaEditingScreen2.auxiliaryView.getMeasuredHeight()))
          .setDuration(500);
      // A selected text field takes precedence, so the bar edits the text size even when an image
      // is also selected.
      if (velviViaEditingScreen2.selectedEditText != null) {
        seekBar.setOnSeekBarChangeListener(velviViaEditingScreen2.new TextTouchListener());
        // This is the size in sp, truncated: the pixel size divided by scaledDensity. For example,
        // 48 px at a scaledDensity of 3 gives 16.
        int textSize =
            (int) (velviViaEditingScreen2.selectedEditText.getTextSize()
                / velviViaEditingScreen2.getResources().getDisplayMetrics().scaledDensity);
        velviViaEditingScreen2.textSizeLabel.setText(new StringBuilder().append("").append(textSize).toString());
        // Progress is the size minus 10, floored at 0, with a max of 50, so the bar spans sizes 10
        // to 60. A size of 16 gives progress 6.
        seekBar.setProgress(Math.max(textSize - 10, 0));
        seekBar.setMax(50);
      } else if (velviViaEditingScreen2.selectedImageView != null) {
        seekBar.setOnSeekBarChangeListener(velviViaEditingScreen2.new ImageDragResizeListener());
        velviViaEditingScreen2.canvasLayout.measure(0, 0);
        velviViaEditingScreen2.selectedImageView.measure(0, 0);
        // For an image, the bar's range is the canvas height and its start is the image's current
        // height, both in pixels.
        seekBar.setMax(velviViaEditingScreen2.canvasLayout.getHeight());
        seekBar.setProgress(velviViaEditingScreen2.selectedImageView.getHeight());
      }
    } else if (panel == 2) {
      VelviViaEditingScreen velviViaEditingScreen3 = this.screen;
      int mode = VelviViaEditingScreen.DEFAULT_MODE;
      velviViaEditingScreen3.auxiliaryView = velviViaEditingScreen3.getLayoutInflater()
          .inflate(R.layout.edit_card_font_selector, velviViaEditingScreen3.optionsHolder);
      velviViaEditingScreen3.auxiliaryView.measure(0, 0);
      velviViaEditingScreen3.optionsHolder.animate()
          .translationYBy((float) (-velviViaEditingScreen3.auxiliaryView.getMeasuredHeight()))
          .setDuration(500);
      LinearLayout linearLayout2 =
          (LinearLayout) velviViaEditingScreen3.auxiliaryView
              .findViewById(R.id.edit_card_font_selector_font_layout);
      ArrayList arrayList2 = new ArrayList(Arrays.asList(new TextView[] {
          (TextView) linearLayout2.findViewById(R.id.edit_card_font_selector_font1),
          (TextView) linearLayout2.findViewById(R.id.edit_card_font_selector_font2)
      }));
      SharedPreferences sharedPreferences =
          velviViaEditingScreen3.getSharedPreferences("FontMap", 0);
      // At most two recent fonts are shown. The font name serves as both tag and label. The
      // typeface comes from the FontMap preferences, with R.font.lora when the name has no entry.
      for (int index = 0; index < velviViaEditingScreen3.recentFonts.size(); index++) {
        if (index < 2) {
          String font = velviViaEditingScreen3.recentFonts.get(index);
          TextView textView = (TextView) arrayList2.get(index);
          textView.setTag(font);
          textView.setText(font);
          textView.setVisibility(0);
          textView.setTypeface(
              FontLoader.getFont(
                  velviViaEditingScreen3, sharedPreferences.getInt(font, R.font.lora)));
        }
      }
    } else if (panel != 3) {
      VelviViaEditingScreen velviViaEditingScreen4 = this.screen;
      int mode = VelviViaEditingScreen.DEFAULT_MODE;
      velviViaEditingScreen4.auxiliaryView =
          velviViaEditingScreen4.getLayoutInflater().inflate(
              R.layout.edit_card_wedding_image_vector_selector,
              velviViaEditingScreen4.optionsHolder);
      velviViaEditingScreen4.auxiliaryView.measure(0, 0);
      velviViaEditingScreen4.optionsHolder.animate()
          .translationYBy((float) (-velviViaEditingScreen4.auxiliaryView.getMeasuredHeight()))
          .setDuration(500);
    } else {
      // This only removes the panel views. The holder's accumulated translation is left unchanged.
      this.screen.optionsHolder.removeAllViews();
    }
  }
}
