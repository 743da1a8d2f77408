/*
 * Tests a page-scroll tracker through a recorder with five pages. Each scroll reports the page,
 * its right-hand neighbour and the offset, and pages left out of view are deselected.
 */
package app.indicator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollSelectionTrackerTest {

  static class Recorder extends ScrollSelectionTracker {
    final List<String> scrolled = new ArrayList<>();
    final List<Integer> deselected = new ArrayList<>();

    @Override public int getCount() { return 5; }
    @Override public void onScrolled(int left, int right, float offset) { scrolled.add(left + "-" + right + "@" + offset); }
    @Override public void deselectPosition(int position) { deselected.add(position); }
  }

  @Test
  public void reportsNeighbourPagesAndDeselectsThosePassed() {
    Recorder tracker = new Recorder();
    tracker.onPageScrolled(0, 0.5f);
    tracker.onPageScrolled(2, 0.25f);
    assertEquals(List.of("0-1@0.5", "2-3@0.25"), tracker.scrolled);
    // Jumping from pages 0-1 to 2-3 deselects 0 and 1, the pair no longer in view.
    assertEquals(List.of(0, 1), tracker.deselected);

    tracker.onPageScrolled(1, 0f);
    assertEquals("1-2@0.0", tracker.scrolled.get(2));
    // Moving back from 2-3 to 1-2 leaves page 3 out of view, and the recorder sees it deselected
    // twice.
    assertEquals(List.of(0, 1, 3, 3), tracker.deselected);
  }

  @Test
  public void lastPageStillHasItsLeftNeighbour() {
    Recorder tracker = new Recorder();
    tracker.onPageScrolled(4, 0f);
    assertEquals(1, tracker.scrolled.size());
    // Page 4 has no page 5 after it, so the pair reported is 3-4 instead.
    assertEquals("3-4", tracker.scrolled.get(0).substring(0, 3));
  }
}
