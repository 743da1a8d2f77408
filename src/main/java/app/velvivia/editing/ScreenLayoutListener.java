/*
 * Runs after the first layout of the area the card may fill, then sizes the card and starts
 * loading it. It fits a 2:3 card into the view's size and records the display's pixel size. It
 * then reads the card data from the launching intent and loads the background image with Picasso.
 * EditingDataLoader then places the texts and the icon.
 */
package app.velvivia.editing;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.raldarix.muslimweddinginvitation.WeddingSection.VelviViaEditingScreen;
import com.squareup.picasso.Picasso;

public class ScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final VelviViaEditingScreen screen;
    public final View view;

    public ScreenLayoutListener(VelviViaEditingScreen screen, View view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Log.i("jordan", "divider height : divider width: " + view.getHeight() + " : " + view.getWidth());
        screen.maxHeight = view.getHeight();
        screen.maxWidth = view.getWidth();
        // The listener removes itself right away, so later layouts neither redo the sizing nor
        // reload the image.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // fit a 2:3 card into the available area
        float scaledHeight = screen.maxWidth * 1.5f;
        // In a 600x1200 area, 900 fits, so the height becomes 900. In a 900x1200 area, 1350 does
        // not fit, so the width becomes 1200 / 1.5 = 800.
        if (scaledHeight <= screen.maxHeight) {
            screen.maxHeight = (int) scaledHeight;
        } else {
            screen.maxWidth = (int) (screen.maxHeight / 1.5f);
        }

        screen.canvasLayout.measure(
                View.MeasureSpec.makeMeasureSpec(screen.screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screen.screenHeight, View.MeasureSpec.AT_MOST));

        screen.canvasLayout.setMinimumHeight(screen.maxHeight);
        screen.canvasLayout.setMinimumWidth(screen.maxWidth);

        ViewTreeObserver vto = screen.canvasLayout.getViewTreeObserver();
        // A SizeClampListener built with the canvas is registered for the canvas's own later
        // layouts.
        vto.addOnGlobalLayoutListener(screen.new SizeClampListener(screen.canvasLayout));

        screen.backgroundImage.setMinimumHeight(screen.maxHeight);
        screen.backgroundImage.setMinimumWidth(screen.maxWidth);

        //getting intent extras
        Intent intent = screen.getIntent();
        // The card data comes from the extras imageLink, textProperties (specs joined by =), text
        // and iconString. A missing extra returns null, and EditingDataLoader then skips the texts
        // or the icon.
        screen.imageLink = intent.getStringExtra("imageLink");
        String textProperty = intent.getStringExtra("textProperties");
        String[] text = intent.getStringArrayExtra("text");
        intent.getBooleanExtra("myOrder", false);
        screen.iconSpec = intent.getStringExtra("iconString");

        DisplayMetrics displayMetrics = screen.getApplicationContext().getResources().getDisplayMetrics();
        screen.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen's pixel size is kept in screenWidth and screenHeight. EditingDataLoader uses these
        // values as AT_MOST bounds when it measures each text.
        screen.screenHeight = displayMetrics.heightPixels;
        screen.screenWidth = displayMetrics.widthPixels;

        // Picasso calls EditingDataLoader only after the image is set, so texts are placed after
        // the card size and display size are both known.
        Picasso.get().load(screen.imageLink).into(screen.backgroundImage, new EditingDataLoader(screen, textProperty, text));
    }

}
