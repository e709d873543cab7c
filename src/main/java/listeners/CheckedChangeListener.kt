package listeners

import android.widget.CompoundButton
import com.briverix.yumitask.databinding.FragmentLoginBinding

/** Kind 1, the login page's agreement box: the login button works only while it is checked. */
class CheckedChangeListener(private val target: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        (target as FragmentLoginBinding).btnLogin.isEnabled = isChecked
    }
}
