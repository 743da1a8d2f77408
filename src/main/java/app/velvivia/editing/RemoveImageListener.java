/*
 * Dialog button handler that removes the given ImageView from the editing canvas and then calls
 * showImagePanel on the screen. The which argument is ignored, so it acts the same for whichever
 * button it is attached to.
 */
package app.velvivia.editing;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.raldarix.muslimweddinginvitation.WeddingSection.VelviViaEditingScreen;

public final class RemoveImageListener implements DialogInterface.OnClickListener {
  public final VelviViaEditingScreen screen;
  public final ImageView imageView;

  public RemoveImageListener(VelviViaEditingScreen screen, ImageView imageView) {
    this.screen = screen;
    this.imageView = imageView;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    VelviViaEditingScreen velviViaEditingScreen = this.screen;
    ImageView imageView = this.imageView;
    velviViaEditingScreen.canvasLayout.removeView(imageView);
    velviViaEditingScreen.showImagePanel();
  }
}
