package app.velvivia.editing;

import android.view.MotionEvent;
import android.view.View;

import com.raldarix.muslimweddinginvitation.WeddingSection.VelviViaEditingScreen;

/**
 * Press-and-hold handler for one direction button. Pressing down turns repositioning on and starts
 * a move in this direction. Lifting up turns it off.
 */
public final class PressHoldListener implements View.OnTouchListener {
  public final VelviViaEditingScreen screen;
  public final String direction;

  public PressHoldListener(VelviViaEditingScreen screen, String direction) {
    this.screen = screen;
    this.direction = direction;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    VelviViaEditingScreen velviViaEditingScreen = this.screen;
    String direction = this.direction;
    boolean handled = false;
    int actionMasked = motionEvent.getActionMasked();
    // Pressing down is ACTION_DOWN and lifting is ACTION_UP. Only ACTION_UP reports the event as consumed,
    // and every other action but a cancel leaves repositionEnabled as it is.
    if (actionMasked != MotionEvent.ACTION_DOWN) {
      if (actionMasked == MotionEvent.ACTION_UP) {
        velviViaEditingScreen.repositionEnabled = false;
        handled = true;
      }
      // A cancelled gesture (3, ACTION_CANCEL) ends the hold as a lift does.
      if (actionMasked == MotionEvent.ACTION_CANCEL) {
        velviViaEditingScreen.repositionEnabled = false;
      }
    } else {
      velviViaEditingScreen.repositionEnabled = true;
      velviViaEditingScreen.animateSelection(direction);
    }
    return handled;
  }
}
