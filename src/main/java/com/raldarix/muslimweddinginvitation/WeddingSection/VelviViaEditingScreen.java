/*
 * Runs a card editor screen where the user places text fields and a single tinted image on a
 * canvas, then drags, rotates, resizes, recolours and changes fonts on them. The selected text or
 * image decides which bottom menu is shown. The fontMode, colorMode and resizeMode flags let each
 * options button open its panel on the first press and close it on the second. Panel contents are
 * filled by PanelInflater runnables posted shortly after the holder is reset. On Done, each text's
 * font tag, size, colour and position is written into strings, positions and sizes are divided by
 * scale, and the strings go back to the caller in the result Intent.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.raldarix.muslimweddinginvitation.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import androidx.appcompat.app.AppCompatActivity;

import app.wedding.details.BackPressClickListener;

import app.velvivia.editing.ActionRunnable;
import app.velvivia.editing.PanelInflater;
import app.velvivia.editing.PressHoldListener;
import app.velvivia.editing.RemoveImageListener;
import app.velvivia.editing.ScreenLayoutListener;

import java.util.ArrayList;

/**
 * Handles toolbar, menu and canvas taps through onClick, and receives colours from the colour
 * picker dialog through ColorPickerDialogListener.
 */
public class VelviViaEditingScreen extends AppCompatActivity implements View.OnClickListener, ColorPickerDialogListener {
    public String iconSpec = "";
    public View auxiliaryView;
    /**
     * The text currently selected, or null. Most text actions dereference it without a check, so
     * they rely on a selection having been made first.
     */
    public EditText selectedEditText;
    public View targetView = null;
    public ConstraintLayout parentLayout;
    public TextView textSizeLabel;
    /**
     * Edge length in pixels of the placed image. imageVectorSelected sets it to 200 and the size
     * seek bar updates it; it is written to iconString after dividing by scale.
     */
    public int imageSize = 0;
    public LinearLayout optionsHolder;
    public ImageView backgroundImage, selectedImageView;
    public InputMethodManager inputMethodManager;
    /**
     * Tint of the placed image as an ARGB int. It is stored raw, not as hex, as the last field of
     * iconString.
     */
    public int currentColor;
    public int maxWidth, maxHeight;
    public String imageLink;
    /**
     * Converts card units to screen pixels. New text positions are multiplied by it, and every
     * saved position and size is divided by it.
     */
    public float scale;
    public int screenWidth, screenHeight;
    /**
     * Set to true after the first ACTION_UP on a selected text, so a second tap without dragging
     * starts editing instead of only selecting.
     */
    public Boolean textSelectedBefore = false;
    /**
     * Each panel toggle calls resetModes before setting its own flag, so opening one panel clears
     * the other modes.
     */
    public boolean fontMode, colorMode, resizeMode, repositionEnabled = false;
    public RelativeLayout canvasLayout;
    /**
     * Newest first, with no duplicates. Entries are added at index 0 only when they are not
     * already in the list; colours are stored as "#RRGGBB" strings.
     */
    public ArrayList<String> recentFonts = new ArrayList<>();
    public ArrayList<String> recentColors = new ArrayList<>();


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before the content view exists, so the window is marked secure from the start and
        // its contents are kept out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_card_editing_screen);
        LinearLayout addText = findViewById(R.id.edit_card_add_text);
        LinearLayout addImage = findViewById(R.id.edit_card_add_image);
        backgroundImage = findViewById(R.id.weddingEditingScreenImageView);
        TextView done = findViewById(R.id.wedding_card_editing_toolbar_done_button);
        optionsHolder = findViewById(R.id.wedding_card_editing_dynamic_layout_holder);
        canvasLayout = findViewById(R.id.weddingEditingScreenRelativeLayout);
        parentLayout = findViewById(R.id.wedding_card_editing_parent_layout);
        findViewById(R.id.wedding_card_editing_toolbar_back_button).setOnClickListener(this);
        addText.setOnClickListener(this);
        addImage.setOnClickListener(this);
        done.setOnClickListener(this);
        canvasLayout.setOnClickListener(this);
        ViewTreeObserver viewTreeObserver = parentLayout.getViewTreeObserver();
        // Runs on every global layout pass of the root layout, for example when the soft keyboard
        // opens or closes.
        viewTreeObserver.addOnGlobalLayoutListener(new KeyboardVisibilityListener());
        selectedEditText = null;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = findViewById(R.id.wedding_card_editing_dimension_view);
        viewTreeObserver = view.getViewTreeObserver();
        // ScreenLayoutListener receives this activity and the dimension view, and runs once that
        // view has been laid out and has real sizes.
        viewTreeObserver.addOnGlobalLayoutListener(new ScreenLayoutListener(VelviViaEditingScreen.this, view));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View view) {
        // Adds a new centred text in the Lora font. Its tag "lora" is the font key saved on Done,
        // and fontChangeTextClicked replaces it later.
        if (view.getId() == R.id.edit_card_add_text) {
            final EditText editText = new EditText(VelviViaEditingScreen.this);
            editText.setText("new Text");
            editText.setTextColor(Color.parseColor("#5a5a5a"));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            editText.setBackground(null);
            editText.setIncludeFontPadding(false);
            editText.setPadding(5, 0, 5, 0);
            editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            editText.setTypeface(ResourcesCompat.getFont(VelviViaEditingScreen.this, R.font.lora));
            editText.setLongClickable(false);
            editText.setTag("lora");
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            editText.measure(0, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Card position (400, 500) is converted to pixels, so with scale 0.5 the text starts
            // at left 200 and top 250.
            layoutParams.topMargin = (int) (500 * scale);
            layoutParams.leftMargin = (int) (400 * scale);
            editText.setLayoutParams(layoutParams);
            canvasLayout.addView(editText);
            // The text must be selected before startTextEditing runs, because that method
            // dereferences selectedEditText.
            editText.setOnTouchListener(new TextTouchListener());
            editText.performClick();
            selectText(editText);
            // The blank hint gives the field some width even if all its text is deleted. Done
            // clears the hint before saving.
            editText.setHint("      ");
            startTextEditing();
        } else if (view.getId() == R.id.weddingEditingScreenRelativeLayout ||
                view.getId() == R.id.wedding_card_editing_parent_layout) {
            clearSelection();
        } else if (view.getId() == R.id.wedding_card_editing_toolbar_done_button) {
            // Walks the canvas children in order. For each EditText it appends
            // "tag,size,#RRGGBB,top,left" to propOfText and its text to textList, so entry i of
            // propOfText matches texts[i].
            String propOfText = "", iconString = "";
            String[] texts;
            ArrayList<String> textList = new ArrayList<>();
            boolean addedImage = false;
            for (int i = 0; i < canvasLayout.getChildCount(); i++) {
                View v = canvasLayout.getChildAt(i);
                if (v instanceof EditText) {
                    EditText editText = (EditText) v;
                    // Hint and cursor are removed from the live views here because the activity
                    // finishes immediately afterwards.
                    editText.setHint("");
                    editText.setIncludeFontPadding(false);
                    editText.setCursorVisible(false);
                    textList.add(editText.getText().toString());
                    String tag = editText.getTag().toString();
                    // getTextSize is in pixels. For example, 40 px with scale 2 is saved as 20.
                    int textSize = (int) (editText.getTextSize() / scale);
                    // The mask drops the alpha byte, so 0xFF5A5A5A becomes "#5A5A5A".
                    String color = String.format("#%06X", (0xFFFFFF & editText.getCurrentTextColor()));
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editText.getLayoutParams();
                    // The 5 px added back to the left margin is the same amount as the text's left
                    // padding. For example, leftMargin 795 with scale 2 is saved as 400.
                    propOfText = propOfText.concat(tag + "," + textSize + "," + color + "," + (int) (lp.topMargin / scale) + "," + (int) ((lp.leftMargin + 5) / scale));
                    // "=" goes between entries; one left after the last text is taken off below.
                    if (i != canvasLayout.getChildCount() - 1)
                        propOfText = propOfText.concat("=");
                    Log.i("jdoe", propOfText + "----" + textList.toString());
                } else if (v instanceof ImageView && v.getTag() != null) {
                    ImageView image = (ImageView) v;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
                    // Format is "tag,size,top,left,color". It is overwritten on each match, so if
                    // several tagged images exist, the last child wins.
                    iconString = image.getTag() + "," + (int) (imageSize / scale) + "," + (int) (layoutParams.topMargin / scale) + "," + (int) (layoutParams.leftMargin / scale) + "," + currentColor;
                    addedImage = true;
                }
            }
            if (!addedImage)
                iconString = "";
            if (propOfText.endsWith("="))
                propOfText = propOfText.substring(0, propOfText.length() - 1);
            // The texts are sent as a String array in the same child order as the propOfText
            // entries.
            texts = textList.toArray(new String[textList.size()]);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("iconString", iconString);
            returnIntent.putExtra("propOfText", propOfText);
            returnIntent.putExtra("texts", texts);
            returnIntent.putExtra("imageLink", imageLink);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else if (view.getId() == R.id.wedding_card_editing_toolbar_back_button) {
            onBackPressed();
        } else if (view.getId() == R.id.edit_card_add_image) {
            // Only ImageViews that carry a tag count as placed images; imageVectorSelected copies
            // the tag from the palette item. The last one found becomes the image to replace.
            boolean replace = false;
            ImageView oldImage = null;
            for (int i = 0; i < canvasLayout.getChildCount(); i++) {
                View v = canvasLayout.getChildAt(i);
                if (v instanceof ImageView && v.getTag() != null) {
                    oldImage = (ImageView) v;
                    replace = true;
                }
            }
            if (replace) {
                // Allows a single image. RemoveImageListener receives the old image and runs only
                // if the user confirms.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(VelviViaEditingScreen.this);
                alertDialog.setTitle("You can keep only one Image").setMessage("Previous image will be removed,Do you want to continue").
                        setPositiveButton("Yes", new RemoveImageListener(VelviViaEditingScreen.this, oldImage)).setNegativeButton("No", null).show();
            } else {
                showImagePanel();
            }
        }
    }

    /**
     * The swatch's tag holds a colour string that Color.parseColor must accept. A selected text
     * takes priority over a selected image. The colour is added to recents even when nothing is
     * selected.
     */
    public void presetColorPressed(View view) {
        if (view.getTag() != null) {
            String color = view.getTag().toString();
            if (selectedEditText != null) {
                selectedEditText.setTextColor(Color.parseColor(color));

            } else if (selectedImageView != null) {
                selectedImageView.setColorFilter(Color.parseColor(color));
                currentColor = Color.parseColor(color);
            }
            if (!recentColors.contains(color))
                recentColors.add(0, color);
        }
    }

    public void onTextOptionSelected(View view) {
        // The text menu buttons are told apart by view id.
        if (view.getId() == R.id.edit_card_edit_text) {
            startTextEditing();
        } else if (view.getId() == R.id.edit_card_resize_text) {
            toggleResizePanel();
        } else if (view.getId() == R.id.edit_card_change_font) {
            if (selectedEditText == null)
                Toast.makeText(this, "No text selected.\nPlease make a selection using long tap.", Toast.LENGTH_SHORT).show();
            else {
                if (fontMode) {
                    hideOptionsPanel();
                    fontMode = false;
                } else {
                    resetModes();
                    fontMode = true;
                    // Snaps the holder back with zero duration and empties it. The PanelInflater
                    // posted 50 ms later then fills it.
                    optionsHolder.animate().translationX(0).translationY(0).setDuration(0);
                    optionsHolder.removeAllViews();
                    new Handler().postDelayed(new PanelInflater(VelviViaEditingScreen.this, 2), 50);

                }
            }
        } else if (view.getId() == R.id.edit_card_change_text_color) {
            toggleColorPanel();
        } else if (view.getId() == R.id.edit_card_text_delete) {
            // The field is cleared before clearSelection so that method does not restyle a view
            // already removed from the canvas.
            canvasLayout.removeView(selectedEditText);
            selectedEditText = null;
            clearSelection();
        }
    }

    public void onImageOptionSelected(View view) {
        // The image menu reuses the text menu's resize, colour and delete ids, but acts on
        // selectedImageView.
        if (view.getId() == R.id.edit_card_resize_text) {
            toggleResizePanel();
        } else if (view.getId() == R.id.edit_card_change_text_color) {
            toggleColorPanel();
        } else if (view.getId() == R.id.edit_card_text_delete) {
            canvasLayout.removeView(selectedImageView);
            selectedImageView = null;
            clearSelection();
        }
    }

    /**
     * Feeds a made-up ACTION_UP at (0, 0) into the EditText's own touch handling, so it reacts as
     * to a real tap and takes focus. The cursor is then moved to the end of the text. Needs
     * selectedEditText to be non-null.
     */
    public final void startTextEditing() {
        hideOptionsPanel();
        selectedEditText.setCursorVisible(true);
        long downTime = 40;
        long eventTime = 200;
        int metaState = 0;
        @SuppressLint("Recycle") MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 0.0f, 0.0f, metaState);
        selectedEditText.onTouchEvent(motionEvent);
        selectedEditText.setSelection(selectedEditText.getText().length());
    }

    /**
     * Pressing resize while it is open closes the panel. Pressing it while another mode is open
     * switches panels, because resetModes clears the other flag first.
     */
    public final void toggleResizePanel() {
        if (selectedEditText == null && selectedImageView == null)
            Toast.makeText(this, "No item is selected.", Toast.LENGTH_SHORT).show();
        else {
            if (resizeMode) {
                hideOptionsPanel();
                resizeMode = false;
            } else {
                resetModes();
                resizeMode = true;
                optionsHolder.animate().translationX(0).translationY(0).setDuration(0);
                optionsHolder.removeAllViews();
                new Handler().postDelayed(new PanelInflater(VelviViaEditingScreen.this, 1), 50);
            }
        }
    }

    /**
     * Works the same way as the resize toggle, with colorMode and PanelInflater argument 0.
     */
    public final void toggleColorPanel() {
        if (selectedEditText == null && selectedImageView == null)
            Toast.makeText(this, "No text selected.\nPlease make a selection using long tap.", Toast.LENGTH_SHORT).show();
        else {
            if (colorMode) {
                hideOptionsPanel();
                colorMode = false;
            } else {
                resetModes();
                colorMode = true;
                optionsHolder.animate().translationX(0).translationY(0).setDuration(0);
                optionsHolder.removeAllViews();
                new Handler().postDelayed(new PanelInflater(VelviViaEditingScreen.this, 0), 50);
            }
        }
    }

    /**
     * The arrow view's tag names the action. The hold listener is attached on click, so
     * press-and-hold takes effect from the next touch on that view.
     */
    public void directionChangeTextClicked(View view) {
        String action = view.getTag().toString();
        view.setOnTouchListener(new PressHoldListener(VelviViaEditingScreen.this, action));
    }

    /**
     * The "FontMap" preferences map a font key to a font resource id, with Lora as the default. A
     * load failure is only logged to Crashlytics; the tag is still stored on the text, so Done
     * records the chosen key. Needs selectedEditText to be non-null.
     */
    public void fontChangeTextClicked(View view) {
        String tag = view.getTag().toString();
        SharedPreferences sharedPref = getSharedPreferences("FontMap", MODE_PRIVATE);
        try {
            Typeface typeface = ResourcesCompat.getFont(VelviViaEditingScreen.this, sharedPref.getInt(tag, R.font.lora));
            selectedEditText.setTypeface(typeface);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Wedding Editing screen font " + tag + "----" + e.toString());
        }
        selectedEditText.setTag(tag);
        if (!recentFonts.contains(tag))
            recentFonts.add(0, tag);
    }

    /**
     * Creates a new image from the tapped palette item's drawable and tag. The drawable object
     * itself is passed to the new view.
     */
    public void imageVectorSelected(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // Drops a text selection, or any selection when the palette item has no tag.
        if (selectedEditText != null || view.getTag() == null)
            clearSelection();
        resetModes();
        hideOptionsPanel();
        ImageView imageView = new ImageView(VelviViaEditingScreen.this);
        imageView.setAdjustViewBounds(true);
        imageView.setTag(view.getTag());
        imageView.setImageDrawable(drawable);
        // The tint is the newest recent colour, or grey if none has been chosen yet.
        if (recentColors.size() > 0 && recentColors.get(0) != null)
            currentColor = Color.parseColor(recentColors.get(0));
        else
            currentColor = Color.parseColor("#828282");
        imageView.setColorFilter(currentColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Unlike text, these margins and the 200 px size are raw pixels and are not multiplied by
        // scale. Done still divides them by scale.
        layoutParams.topMargin = 50;
        layoutParams.leftMargin = 50;
        layoutParams.height = 200;
        layoutParams.width = 200;
        imageSize = 200;
        imageView.setLayoutParams(layoutParams);
        canvasLayout.addView(imageView);
        imageView.setOnTouchListener(new ImageDragResizeListener());
        selectImage(imageView);
    }

    /**
     * Opens the image palette without setting any mode flag, so no toggle closes it.
     */
    public final void showImagePanel() {
        optionsHolder.animate().translationX(0).translationY(0).setDuration(0);
        optionsHolder.removeAllViews();
        new Handler().postDelayed(new PanelInflater(VelviViaEditingScreen.this, 4), 50);
    }

    public final void hideOptionsPanel() {
        // Eases the holder back over 500 ms and posts PanelInflater 3 after the same 500 ms, so it
        // runs once the animation has finished.
        optionsHolder.animate().translationX(0).translationY(0).setDuration(500);
        new Handler().postDelayed(new PanelInflater(VelviViaEditingScreen.this, 3), 500);
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * For text, the hint colour also changes, so an empty field shows the chosen colour.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        if (selectedEditText != null) {
            selectedEditText.setTextColor(color);
            selectedEditText.setHintTextColor(color);
        } else if (selectedImageView != null) {
            selectedImageView.setColorFilter(color);
            currentColor = color;
        }
        // Formats the colour as uppercase six-digit hex without alpha, for example 0xFF00FF00
        // becomes "#00FF00". It is then deduplicated as a string against the recents list.
        String hexColor = String.format("#%06X", (0xFFFFFF & color));
        if (!recentColors.contains(hexColor))
            recentColors.add(0, hexColor);
    }

    /**
     * targetView keeps its earlier value when nothing is selected. ActionRunnable receives the
     * mode and the target's live LayoutParams 300 ms later, and only when repositionEnabled is
     * true.
     */
    public final void animateSelection(String mode) {
        if (selectedEditText != null)
            targetView = selectedEditText;
        else if (selectedImageView != null)
            targetView = selectedImageView;
        if (repositionEnabled) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
            new Handler().postDelayed(new ActionRunnable(VelviViaEditingScreen.this, mode, layoutParams), 300);
        }
    }

    /**
     * Closes the panel, clears the modes and hides the keyboard first. It then removes the
     * selection look from whichever item is selected and shows the main bottom menu again.
     */
    public final void clearSelection() {
        hideOptionsPanel();
        resetModes();
        View v = this.getCurrentFocus();
        if (v != null) {
            assert inputMethodManager != null;
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        if (selectedEditText != null) {
            selectedEditText.setBackgroundColor(Color.TRANSPARENT);
            selectedEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            selectedEditText.setCursorVisible(false);
            selectedEditText.clearFocus();
            selectedEditText = null;
        }
        if (selectedImageView != null) {
            selectedImageView.setBackgroundColor(Color.TRANSPARENT);
            selectedImageView = null;
        }
        setBottomMenuVisibility(View.VISIBLE);
        setTextMenuVisibility(View.GONE);
        setImageMenuVisibility(View.GONE);
    }

    public final void setBottomMenuVisibility(int visibility) {
        LinearLayout bottomMenu = findViewById(R.id.edit_card_bottom_menu);
        bottomMenu.setVisibility(visibility);
    }

    public final void setImageMenuVisibility(int visibility) {
        LinearLayout imageOption = findViewById(R.id.edit_card_image_options);
        imageOption.setVisibility(visibility);
    }

    public final void setTextMenuVisibility(int visibility) {
        LinearLayout textOption = findViewById(R.id.edit_card_text_options);
        textOption.setVisibility(visibility);
    }

    public final void resetModes() {
        resizeMode = false;
        fontMode = false;
        colorMode = false;
    }

    /**
     * Tapping the text that is already selected toggles the selection off. Choosing another text
     * clears the old selection first. textSelectedBefore is reset, so editing starts only on a
     * later tap.
     */
    public final void selectText(EditText editText) {
        if (editText == selectedEditText) {
            clearSelection();
            return;
        }
        if (selectedEditText != null)
            clearSelection();
        selectedEditText = editText;
        selectedEditText.setBackgroundResource(R.drawable.edit_card_selected_text_background);
        selectedEditText.setCursorVisible(false);
        setBottomMenuVisibility(View.GONE);
        setTextMenuVisibility(View.VISIBLE);
        setImageMenuVisibility(View.GONE);
        textSelectedBefore = false;
    }

    /**
     * Clears any text selection first. Selecting the image that is already selected is a no-op,
     * so, unlike text, an image never toggles off by tapping it.
     */
    public final void selectImage(ImageView imageView) {
        if (selectedEditText != null)
            clearSelection();
        if (imageView == selectedImageView)
            return;
        selectedImageView = imageView;
        imageView.setBackgroundResource(R.drawable.edit_card_selected_text_background);
        setBottomMenuVisibility(View.GONE);
        setTextMenuVisibility(View.GONE);
        setImageMenuVisibility(View.VISIBLE);
    }

    /**
     * Back always asks for confirmation. BackPressClickListener runs only on "Yes".
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(VelviViaEditingScreen.this);
        alertDialog.setTitle("Changes will be Lost").setMessage("All your changes will be lost,Do you want to continue").
                setPositiveButton("Yes", new BackPressClickListener(VelviViaEditingScreen.this)).setNegativeButton("No", null).show();
    }

    /**
     * touchMode is 0 for idle, 1 for a one-finger drag and 2 for a two-finger rotate. The listener
     * is also the font-size seek bar listener.
     */
    public final class TextTouchListener implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
        public RelativeLayout.LayoutParams layoutParams;
        public int offsetX, offsetY, touchMode = 0;
        public boolean moved;
        public float initialAngle = 0;
        public float angle = 0;

        /**
         * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0. For
         * example, pointer 0 at (100, 100) and pointer 1 at (0, 0) give 45. Needs two pointers.
         */
        public final float getAngle(MotionEvent event) {
            double deltaX = (event.getX(0) - event.getX(1));
            double deltaY = (event.getY(0) - event.getY(1));
            double radians = Math.atan2(deltaY, deltaX);
            return (float) Math.toDegrees(radians);
        }

        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent event) {
            EditText editText = (EditText) view;
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    // Stores the grab point relative to the margins. For example, raw x 300 with
                    // leftMargin 250 gives offsetX 50, so moving the finger to 320 sets leftMargin
                    // to 270.
                    offsetX = x - layoutParams.leftMargin;
                    offsetY = y - layoutParams.topMargin;
                    moved = false;
                    touchMode = 1;
                    // Returns false so the EditText's own touch handling also sees the down event.
                    return false;
                case MotionEvent.ACTION_UP:
                    view.performClick();
                    // A release within 150 ms counts as a tap, even if a small MOVE was reported.
                    if (event.getEventTime() - event.getDownTime() < 150)
                        moved = false;
                    // The first tap on a text selects it. A later tap without dragging, once
                    // textSelectedBefore is true, starts editing.
                    if (selectedEditText != view) {
                        clearSelection();
                        selectText((EditText) view);
                    }
                    if (!moved && textSelectedBefore)
                        startTextEditing();
                    textSelectedBefore = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    moved = true;
                    if (touchMode == 1) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        params.leftMargin = x - offsetX;
                        params.topMargin = y - offsetY;
                        // Negative right and bottom margins stop RelativeLayout from squeezing the
                        // text as it is dragged toward the right or bottom edge.
                        params.rightMargin = -view.getWidth();
                        params.bottomMargin = -view.getHeight();
                        view.setLayoutParams(params);
                    } else if (touchMode == 2) {
                        if (event.getPointerCount() == 2) {
                            // Rotates by the change since the last event, then makes the current
                            // angle the new reference. For example, going from 30 to 40 degrees
                            // rotates by 10.
                            angle = getAngle(event) - initialAngle;
                            view.animate().rotationBy(angle).setDuration(0).setInterpolator(new LinearInterpolator()).start();
                            initialAngle = getAngle(event);
                            view.setLayoutParams(layoutParams);
                        }
                    }
                    break;
                // A second finger switches from dragging to rotating. The angle at this moment is
                // the reference for the next MOVE event, which turns by the change and moves it on.
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchMode = 2;
                    initialAngle = getAngle(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one finger ends the gesture, so the remaining finger neither drags
                    // nor rotates until a new ACTION_DOWN.
                    touchMode = 0;
                    break;
                default:
                    // Other actions, such as cancel, redraw the canvas and are not consumed.
                    canvasLayout.invalidate();
                    return false;
            }
            return true;
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The bar maps progress to 10 sp and up, so progress 14 sets 24 sp and the label shows
            // "24".
            String value = (progress + 10) + "";
            textSizeLabel.setText(value);
            selectedEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress + 10);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Drags images with one finger and selects them on release. Every event is consumed. It is
     * also the image-size seek bar listener.
     */
    public class ImageDragResizeListener implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
        public float offsetX = 0f, offsetY = 0f;
        public int touchMode = 0;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            final int x = (int) event.getRawX();
            final int y = (int) event.getRawY();
            ImageView imageView = (ImageView) view;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    offsetX = x - lParams.leftMargin;
                    offsetY = y - lParams.topMargin;
                    touchMode = 1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == 1) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        params.leftMargin = (int) (x - offsetX);
                        params.topMargin = (int) (y - offsetY);
                        params.rightMargin = -imageView.getWidth();
                        params.bottomMargin = -imageView.getHeight();
                        imageView.setLayoutParams(params);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    selectImage(imageView);
                    break;
            }
            return true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is used directly as the pixel edge of a square image. imageSize is kept in
            // step so Done saves the current size.
            ViewGroup.LayoutParams lParams = selectedImageView.getLayoutParams();
            lParams.height = progress;
            lParams.width = progress;
            imageSize = progress;
            selectedImageView.setLayoutParams(lParams);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * On each global layout pass it reads the window's visible area into a Rect and the root
     * view's height.
     */
    public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            parentLayout.getWindowVisibleDisplayFrame(rect);
            parentLayout.getRootView().getHeight();
        }
    }

    /**
     * Limits the target to maxWidth and maxHeight. For example, with maxWidth 600 a 640 px wide
     * view gets width 600. The LayoutParams are changed in place, so the new size shows on the
     * next layout pass.
     */
    public class SizeClampListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final View target;

        public SizeClampListener(View target) {
            this.target = target;
        }

        @SuppressWarnings("ResultOfMethodCallIgnored")
        @Override
        public void onGlobalLayout() {
            if (target.getHeight() >= maxHeight)
                target.getLayoutParams().height = Math.round(maxHeight);
            if (target.getWidth() >= maxWidth)
                target.getLayoutParams().width = Math.round(maxWidth);
        }
    }
}
