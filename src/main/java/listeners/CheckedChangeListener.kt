package listeners

import android.widget.CompoundButton
import com.briverix.yumitask.data.model.SettingItem

/** Switch listeners by kind; 3: a settings row's switch, kept in its SettingItem and passed on. */
class CheckedChangeListener(private val owner: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 3) {
            val item = owner as SettingItem
            item.isSwitchChecked = isChecked
            item.switchCheckedChangeListener?.invoke(isChecked)
        }
    }
}
