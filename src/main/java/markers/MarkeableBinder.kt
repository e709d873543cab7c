package markers

import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.Markeable
import com.qmuiteam.qmui.util.QMUIResHelper

/** Styles a settings row as part of its group (the settings lists' `util.bindSettingItem`). */
object MarkeableBinder {
    /** A card background whose top corners are round on the group's first row, bottom on its last. */
    @JvmStatic
    fun bind(root: ConstraintLayout, item: Markeable) {
        // 12dp in pixels, e.g. 36px at density 3.
        val radius = SizeUtils.dp2px(12f).toFloat()
        val top = if (item.isTop) radius else 0f
        val bottom = if (item.isBottom) radius else 0f
        root.background = GradientDrawable().apply {
            setColor(QMUIResHelper.getAttrColor(root.context, R.attr.baseColorThirdBackground))
            // Four x,y pairs: top-left, top-right, bottom-right, bottom-left; a first row rounds
            // only the first four values, a last row only the last four.
            cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
        }
    }
}
