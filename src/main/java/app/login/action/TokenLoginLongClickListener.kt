package app.login.action

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.briverix.yumitask.mvvm.login.LoginFragment
import com.drake.net.scope.NetCoroutineScope

/** Long press on the logo: asks for the test account's password and logs in through `gen/tk`. */
class TokenLoginLongClickListener(private val fragment: LoginFragment) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val input = EditText(v.context)
        AlertDialog.Builder(v.context)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                NetCoroutineScope(fragment.viewLifecycleOwner).launch {
                    fragment.accountLoginCoroutine(input.text.toString(), this)
                }
            }
            .show()
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
