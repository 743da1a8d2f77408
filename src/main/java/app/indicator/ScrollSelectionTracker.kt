/*
 * Turns a pager's scroll position into two adjacent indices and a fractional offset, which it
 * passes to the subclass through onScrolled. It then deselects any indices left behind by the
 * previous pair. leftPosition and rightPosition keep the last reported pair between calls, with -1
 * meaning none yet. The subclass supplies count.
 */
package app.indicator

abstract class ScrollSelectionTracker {

    var leftPosition: Int = -1
    var rightPosition: Int = -1

    fun onPageScrolled(position: Int, positionOffset: Float) {
        var currentPosition = position + positionOffset
        val lastPosition = (count - 1).toFloat()
        // Keep the position just below the last page so a right neighbour still exists
        if (currentPosition == lastPosition) {
            currentPosition = lastPosition - 0.0001f
        }
        // For example, position 2 with offset 0.25 gives 2.25, so left is 2, right is 3 and the
        // offset is 0.25.
        val left = currentPosition.toInt()
        val right = left + 1
        val scrollOffset = currentPosition % 1
        if (right > lastPosition || left == -1) {
            return
        }

        onScrolled(left, right, scrollOffset)

        // On the first call there is no earlier pair, so nothing is deselected.
        if (leftPosition != -1) {
            if (left > leftPosition) {
                for (i in leftPosition until left) {
                    deselectPosition(i)
                }
            }
            if (right < rightPosition) {
                deselectPosition(rightPosition)
                for (i in right + 1..rightPosition) {
                    deselectPosition(i)
                }
            }
        }

        leftPosition = left
        rightPosition = right

    }

    abstract val count: Int
    abstract fun onScrolled(left: Int, right: Int, offset: Float)
    abstract fun deselectPosition(position: Int)
}
