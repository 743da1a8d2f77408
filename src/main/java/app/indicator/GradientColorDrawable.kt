/*
 * A GradientDrawable subclass whose color setter passes straight to the base class.
 */
package app.indicator

import android.graphics.drawable.GradientDrawable

class GradientColorDrawable : GradientDrawable() {
    override fun setColor(color: Int) {
        super.setColor(color)
    }
}
