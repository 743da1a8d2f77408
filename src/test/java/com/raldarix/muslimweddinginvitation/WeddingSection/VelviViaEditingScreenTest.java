/*
 * Robolectric tests that open the editing screen with an intent and check where its texts and icon
 * land on the canvas, then check what the result intent carries once Done is pressed. The intent
 * holds a background image link, the texts, an icon string, and text specs: comma-separated font,
 * size, colour, top and left in card units, joined with "=". open() builds the activity and waits
 * for the background to load before any test touches the canvas. touch, twoFingers and tap
 * synthesise gestures, and idle moves the main looper's clock so the screen's delayed work runs.
 * done presses the toolbar button and returns the result, and specs splits its text specs back
 * apart.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrdersTest;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VelviViaEditingScreenTest {
    private static final String TWO_TEXTS = "lora,50,#FF0000,300,100=lora,40,#00FF00,600,100";

    private VelviViaEditingScreen open(String props, String[] texts, String icon) throws Exception {
        // Registering Picasso's content provider gives Picasso a context under Robolectric, and
        // calling get() here creates its instance before the activity loads the background through
        // it.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        com.squareup.picasso.Picasso.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VelviViaEditingScreen.class)
                .putExtra("imageLink", WeddingPreviewScreenTest.image("page.png", 0)).putExtra("textProperties", props)
                .putExtra("text", texts).putExtra("iconString", icon).putExtra("myOrder", true);
        // setup() takes the activity through create, start and resume, so the canvas has been laid
        // out by the time the wait below starts.
        VelviViaEditingScreen screen = Robolectric.buildActivity(VelviViaEditingScreen.class, intent).setup().get();
        // The background has loaded once the screen knows its scale.
        MyVelviViaOrdersTest.waitFor(() -> screen.scale > 0);
        return screen;
    }

    private static void idle(long ms) {
        // Delayed handlers, such as the nudge repeats or the work that follows a tap, run only
        // when a test moves this clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View v, int action, float x, float y, long time) {
        // Every event uses a down time of 0 and the given event time, so the gap between down and
        // up is what separates a quick tap from a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    /** Two fingers 100 px apart, the line from the second to the first at the given angle. */
    private static void twoFingers(View v, int action, double degrees, long time) {
        // Pointer ids 0 and 1 are set apart because PointerProperties starts with id 0 for both.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Pointer 1 keeps its default coordinates at the origin and pointer 0 sits 100 px away at
        // the angle, so at 30° it is at about (86.6, 50).
        at[0].x = (float) (100 * Math.cos(Math.toRadians(degrees)));
        at[0].y = (float) (100 * Math.sin(Math.toRadians(degrees)));
        // The arguments are down time, event time, action, two pointers, their ids and
        // coordinates, then zero meta and button state, precision 1 on both axes, and zeros for
        // device, edge flags, source and flags.
        v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A quick tap (under 150 ms) on a text selects it; the person then looks for the next button. */
    private static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // Up comes 50 ms after down, which stays under the 150 ms tap limit.
        touch(v, MotionEvent.ACTION_UP, 1, 1, 50);
        idle(600);
    }

    private static RelativeLayout.LayoutParams lp(View v) {
        return (RelativeLayout.LayoutParams) v.getLayoutParams();
    }

    private static Intent done(VelviViaEditingScreen screen) {
        screen.findViewById(R.id.wedding_card_editing_toolbar_done_button).performClick();
        // RESULT_OK together with finishing shows that Done both sets the result and closes the
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultIntent();
    }

    private static String[] specs(Intent result) {
        // The returned specs use the same "=" join as the incoming textProperties extra.
        return result.getStringExtra("propOfText").split("=");
    }

    @Test
    public void placesTheSpecsScaledToTheCanvasAndReturnsThemAfterAMove() throws Exception {
        // The icon string carries the tag, then a width and two positions in card units, then a
        // colour int.
        VelviViaEditingScreen screen = open(TWO_TEXTS, new String[]{"Ali", "Sara"},
                "wedding_muslim_icon_1,400,100,200,-16777216");
        // The free area is fitted to 2:3 and the 1500-unit design scaled to its height.
        assertEquals(screen.maxWidth * 3 / 2, screen.maxHeight);
        // The scale turns card units into pixels; for example, a 600 px high area gives 0.4, so a
        // top of 300 becomes a margin of 120 px.
        assertEquals(screen.maxHeight / 1500f, screen.scale, 0f);
        // Texts sit from child index 1 in spec order, so with two texts the icon comes right after
        // them at index 3.
        EditText ali = (EditText) screen.canvasLayout.getChildAt(1);
        assertEquals("Ali", ali.getText().toString());
        assertEquals(0xFFFF0000, ali.getCurrentTextColor());
        assertEquals(50 * screen.scale, ali.getTextSize(), 0.01f);
        assertEquals((int) (300 * screen.scale), lp(ali).topMargin);
        // The spec's left of 100 becomes a margin of 95 card units in pixels, 5 units less than
        // the spec.
        assertEquals((int) (95 * screen.scale), lp(ali).leftMargin);
        ImageView icon = (ImageView) screen.canvasLayout.getChildAt(3);
        assertEquals("wedding_muslim_icon_1", icon.getTag());
        assertEquals((int) (400 * screen.scale), lp(icon).width);

        // Drag "Ali" 30 px right and 50 px down.
        int left = lp(ali).leftMargin, top = lp(ali).topMargin;
        // The move comes 200 ms after the down, past the tap limit, so the text is dragged instead
        // of selected.
        touch(ali, MotionEvent.ACTION_DOWN, 30, 80, 0);
        touch(ali, MotionEvent.ACTION_MOVE, 60, 130, 200);
        touch(ali, MotionEvent.ACTION_UP, 60, 130, 400);
        // The margins move by exactly the finger's travel: (60 - 30, 130 - 80) = (30, 50).
        assertEquals(left + 30, lp(ali).leftMargin);
        assertEquals(top + 50, lp(ali).topMargin);

        Intent result = done(screen);
        assertArrayEquals(new String[]{"Ali", "Sara"}, result.getStringArrayExtra("texts"));
        String[] specs = specs(result);
        assertEquals(2, specs.length);
        // Top is sent back as the margin divided by the scale and truncated, and left as the
        // margin plus 5 px over the scale; with a scale of 0.4, a top margin of 170 px comes back
        // as 425.
        assertEquals("lora,50,#FF0000," + (int) ((top + 50) / screen.scale) + "," + (int) ((left + 35) / screen.scale), specs[0]);
        assertTrue(specs[1].startsWith("lora,40,#00FF00,"));
        // The icon goes back in card units, a little under the 400,100,200 it came in as (truncation).
        assertEquals("wedding_muslim_icon_1,399,96,197,-16777216", result.getStringExtra("iconString"));
        // The background link is handed back unchanged.
        assertEquals(screen.getIntent().getStringExtra("imageLink"), result.getStringExtra("imageLink"));
    }

    @Test
    public void holdingANudgeButtonMovesTheSelectedText10PxEvery300MsUntilReleased() throws Exception {
        VelviViaEditingScreen screen = open("lora,50,#FF0000,300,100", new String[]{"Ali"}, "");
        EditText ali = (EditText) screen.canvasLayout.getChildAt(1);
        // Only a selected text moves, so the tap must come before the nudge button is used.
        tap(ali);
        assertSame(ali, screen.selectedEditText);
        int top = lp(ali).topMargin, left = lp(ali).leftMargin;
        // The nudge buttons are found by their tags inside the text options panel.
        View up = screen.findViewById(R.id.edit_card_text_options).findViewWithTag("U");
        up.performClick();
        // A press at time 0 starts the repeat: after 300 ms the text has moved 10 px up, and after
        // 600 ms 20 px.
        touch(up, MotionEvent.ACTION_DOWN, 1, 1, 0);
        idle(300);
        assertEquals(top - 10, lp(ali).topMargin);
        idle(300);
        assertEquals(top - 20, lp(ali).topMargin);
        touch(up, MotionEvent.ACTION_UP, 1, 1, 600);
        idle(1000);
        // The first idle lets any step already due at release run, and the next second shows that
        // no further step arrives.
        int stopped = lp(ali).topMargin;
        idle(1000);
        assertEquals(stopped, lp(ali).topMargin);
        assertEquals(left, lp(ali).leftMargin);

        String spec = specs(done(screen))[0];
        // Left never changed, so the returned left follows the same margin plus 5 px rule as after
        // a drag.
        assertTrue(spec, spec.endsWith("," + (int) (stopped / screen.scale) + "," + (int) ((left + 5) / screen.scale)));
    }

    @Test
    public void twoFingersTurnATextByTheAngleTheyTurn() throws Exception {
        VelviViaEditingScreen screen = open("lora,50,#FF0000,300,100", new String[]{"Ali"}, "");
        EditText ali = (EditText) screen.canvasLayout.getChildAt(1);
        touch(ali, MotionEvent.ACTION_DOWN, 0, 0, 0);
        // ACTION_POINTER_DOWN joined with index 1 shifted into place reports the second finger
        // going down at 0°.
        twoFingers(ali, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 10);
        for (int step = 1; step <= 3; step++) {
            // The fingers turn to 10°, 20° and 30° at 30, 50 and 70 ms, and the rotation follows
            // their total turn of 30°.
            twoFingers(ali, MotionEvent.ACTION_MOVE, 10 * step, 10 + 20 * step);
            idle(20);
        }
        assertEquals(30f, ali.getRotation(), 0.5f);
    }

    @Test
    public void fontPanelPresetColourAndColourPickerChangeTheReturnedSpecs() throws Exception {
        VelviViaEditingScreen screen = open(TWO_TEXTS, new String[]{"Ali", "Sara"}, "");
        EditText ali = (EditText) screen.canvasLayout.getChildAt(1);
        EditText sara = (EditText) screen.canvasLayout.getChildAt(2);
        tap(ali);
        screen.findViewById(R.id.edit_card_change_font).performClick();
        // Idling lets the font options fill optionsHolder before one is looked up by its tag.
        idle(100);
        screen.optionsHolder.findViewWithTag("satisfy").performClick();
        screen.findViewById(R.id.edit_card_change_text_color).performClick();
        idle(100);
        // Preset colours are tagged with their hex strings, and choosing one recolours only the
        // selected text.
        screen.optionsHolder.findViewWithTag("#C62828").performClick();
        assertEquals(0xFFC62828, ali.getCurrentTextColor());

        tap(sara);
        screen.findViewById(R.id.edit_card_change_text_color).performClick();
        idle(100);
        screen.optionsHolder.findViewById(R.id.editing_screen_preset_color_option_color_picker).performClick();
        idle(100);
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(0xFF000000, sara.getCurrentTextColor());

        String[] specs = specs(done(screen));
        // The font and colour change while the size of 50 stays as it was.
        assertTrue(specs[0], specs[0].startsWith("satisfy,50,#C62828,"));
        assertTrue(specs[1], specs[1].startsWith("lora,40,#000000,"));
    }

    @Test
    public void anAddedTextIsReturnedAndADeletedOneIsNot() throws Exception {
        VelviViaEditingScreen screen = open("lora,50,#FF0000,300,100", new String[]{"Ali"}, "");
        screen.findViewById(R.id.edit_card_add_text).performClick();
        // A new text goes to the end of the canvas children and is selected straight away.
        EditText added = (EditText) screen.canvasLayout.getChildAt(2);
        assertSame(added, screen.selectedEditText);
        added.setText("Nikah");
        idle(600);
        screen.findViewById(R.id.edit_card_text_options).findViewById(R.id.edit_card_resize_text).performClick();
        idle(100);
        ((SeekBar) screen.optionsHolder.findViewById(R.id.edit_ecard_seek_baar)).setProgress(30);
        assertEquals("40", screen.textSizeLabel.getText().toString());
        tap(screen.canvasLayout.getChildAt(1));
        // The delete button removes the text tapped just before it, leaving the background child
        // and "Nikah".
        screen.findViewById(R.id.edit_card_text_options).findViewById(R.id.edit_card_text_delete).performClick();
        assertEquals(2, screen.canvasLayout.getChildCount());

        Intent result = done(screen);
        assertArrayEquals(new String[]{"Nikah"}, result.getStringArrayExtra("texts"));
        String[] specs = specs(result);
        assertEquals(1, specs.length);
        // New text: 20 sp grey at (400, 500) card units, resized to 40 sp (40 px here).
        assertTrue(specs[0], specs[0].startsWith("lora," + (int) (40 / screen.scale) + ",#5A5A5A,"));
    }

    @Test
    public void anIconFromThePanelReplacesTheOldOneOnlyAfterConfirmation() throws Exception {
        VelviViaEditingScreen screen = open("lora,50,#FF0000,300,100", new String[]{"Ali"}, "");
        // The first press, with no icon on the canvas, opens the icon panel directly.
        screen.findViewById(R.id.edit_card_add_image).performClick();
        idle(100);
        screen.optionsHolder.findViewWithTag("wedding_muslim_icon_1").performClick();
        idle(600);
        screen.findViewById(R.id.edit_card_add_image).performClick();
        // Once an icon is on the canvas, the button asks first, and the negative answer keeps the
        // icon as it is.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertEquals("wedding_muslim_icon_1", screen.canvasLayout.getChildAt(2).getTag());
        screen.findViewById(R.id.edit_card_add_image).performClick();
        // The positive answer removes the icon and reopens the panel, which needs the two idles
        // that follow before its options exist.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        idle(100);
        screen.optionsHolder.findViewWithTag("wedding_muslim_icon_2").performClick();
        // Three children, background, text and one icon, show that the new icon took the old one's
        // place.
        assertEquals(3, screen.canvasLayout.getChildCount());

        // 200 px at (50, 50), tinted with the text's colour, returned in card units.
        int size = (int) (200 / screen.scale), pos = (int) (50 / screen.scale);
        // The colour is concatenated as a signed decimal int, the same form as the icon string's
        // last field.
        assertEquals("wedding_muslim_icon_2," + size + "," + pos + "," + pos + "," + 0xFFFF0000,
                done(screen).getStringExtra("iconString"));
    }

    @Test
    public void specsWhoseCountDiffersFromTheTextsPlaceNoText() throws Exception {
        // Two specs for one text do not match, so no text is placed, and "bad-icon" places no
        // icon, leaving only child 0.
        VelviViaEditingScreen screen = open(TWO_TEXTS, new String[]{"Ali"}, "bad-icon");
        assertEquals(1, screen.canvasLayout.getChildCount());
        Intent result = done(screen);
        // With nothing placed, both returned strings are empty and not null.
        assertEquals("", result.getStringExtra("propOfText"));
        assertEquals("", result.getStringExtra("iconString"));
    }

    @Test
    public void backAsksBeforeLeavingWithoutResult() throws Exception {
        VelviViaEditingScreen screen = open("lora,50,#FF0000,300,100", new String[]{"Ali"}, "");
        screen.findViewById(R.id.wedding_card_editing_toolbar_back_button).performClick();
        // The back button only shows the dialog, and the screen stays open until it is answered.
        assertFalse(screen.isFinishing());
        shadowOf(screen).setIsTaskRoot(false); // opened from the preview or orders screen
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(screen.isFinishing());
        // Leaving through the dialog finishes the screen with RESULT_CANCELED, so the caller gets
        // no edits.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
