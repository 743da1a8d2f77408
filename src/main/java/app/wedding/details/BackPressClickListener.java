/*
 * Forwards a button press on a dialog to the back-press dispatcher of one of two activities,
 * chosen by the constructor that built the listener.
 */
package app.wedding.details;

import android.content.DialogInterface;

import com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection.WeddingFillDetailsActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.VelviViaEditingScreen;

// Dialog button that passes the press on to the activity's back handling.
public final class BackPressClickListener implements DialogInterface.OnClickListener
{
    public final Object object;
    /**
     * 0 means object is a WeddingFillDetailsActivity; 1 means it is a VelviViaEditingScreen.
     * onClick casts object to match.
     */
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // The which-button argument i is ignored, so every button this listener is set on triggers
        // back navigation.
        switch (this.kind)
        {
            case 0:
                final var weddingFillDetailsActivity = ((WeddingFillDetailsActivity)this.object);
                // Going through the dispatcher runs any registered back callbacks, as a system
                // back press would.
                weddingFillDetailsActivity.getOnBackPressedDispatcher().onBackPressed();

                break;

            // Every kind other than 0 lands here, so object must be a VelviViaEditingScreen
            // whenever kind is not 0.
            default:
                final var velviViaEditingScreen = ((VelviViaEditingScreen) this.object);
                velviViaEditingScreen.getOnBackPressedDispatcher().onBackPressed();

                break;
        }
    }

    /**
     * Private, so kind and object can only be paired through the typed constructors below.
     */
    private BackPressClickListener(Object object, int kind)
    {
        this.object = object;
        this.kind = kind;
    }

    public BackPressClickListener(WeddingFillDetailsActivity weddingFillDetailsActivity)
    {
        this(weddingFillDetailsActivity,0);
    }

    public BackPressClickListener(VelviViaEditingScreen velviViaEditingScreen)
    {
        this(velviViaEditingScreen,1);
    }
}
