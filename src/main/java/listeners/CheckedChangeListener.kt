package listeners

import android.widget.CompoundButton
import com.briverix.yumitask.data.model.SettingItem
import com.briverix.yumitask.databinding.FragmentLoginBinding

/**
 * Switch listeners by kind. 1: the login page's agreement box, the login button works only while
 * it is checked; 3: a settings row's switch, kept in its SettingItem and passed on.
 */
class CheckedChangeListener(private val owner: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // owner must match kind, or the cast throws ClassCastException; any other kind does
        // nothing.
        if (kind == 1) {
            (owner as FragmentLoginBinding).btnLogin.isEnabled = isChecked
        } else if (kind == 3) {
            val item = owner as SettingItem
            // Stored before the callback runs, so the callback sees the item's new state.
            item.isSwitchChecked = isChecked
            item.switchCheckedChangeListener?.invoke(isChecked)
        }
    }
}
