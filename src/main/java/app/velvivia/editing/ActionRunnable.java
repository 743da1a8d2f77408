/*
 * Moves the editing screen's targetView by 10 pixels in one direction using the given layout
 * params, then animates the selection in that direction; kind 0 is the only case, and the single
 * constructor sets it.
 */
package app.velvivia.editing;

import android.widget.RelativeLayout;

import com.raldarix.muslimweddinginvitation.WeddingSection.VelviViaEditingScreen;

/** Runs one deferred action; {@code kind} selects which one, set by the matching constructor. */
public final class ActionRunnable implements Runnable {
  public final int kind;
  public final Object receiver;
  public final Object value;
  public final Object extra;

  @Override
  public final void run() {
    Object receiver = this.receiver;
    Object value = this.value;
    Object extra = this.extra;
    switch (this.kind) {
      case 0:
        VelviViaEditingScreen velviViaEditingScreen = (VelviViaEditingScreen) receiver;
        String direction = (String) value;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) extra;
        // Directions are the letters U, D, L and R. U lowers topMargin, so a margin of 120 becomes
        // 110 and the view moves up; any other string leaves the margins alone but still reapplies
        // them and animates.
        boolean up = direction.equals("U");
        if (up) {
          layoutParams.topMargin -= 10;
        } else if (direction.equals("D")) {
          layoutParams.topMargin += 10;
        } else if (direction.equals("L")) {
          layoutParams.leftMargin -= 10;
        } else if (direction.equals("R")) {
          layoutParams.leftMargin += 10;
        }
        // Setting the params again requests a new layout; changing the margin fields alone does
        // not move the view.
        velviViaEditingScreen.targetView.setLayoutParams(layoutParams);
        velviViaEditingScreen.animateSelection(direction);
        return;
    }
  }

  public ActionRunnable(VelviViaEditingScreen receiver, String value, RelativeLayout.LayoutParams extra) {
    this.kind = 0;
    this.receiver = receiver;
    this.value = value;
    this.extra = extra;
  }
}
