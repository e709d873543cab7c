/*
 * Builds the login screen: it wires back-press handling, listeners on the logo, buttons and
 * agreement checkbox, and an agreement text whose tail opens the host's filing dialog. Back
 * presses share lastBackPressTime, so that when the host LoginActivity sets exitAppWhenFinish a
 * second press within two seconds closes every activity; otherwise back finishes the host.
 * accountLoginCoroutine requests "gen/tk", strips quotes from the reply's "data" string and passes
 * it as a token to the LoginViewModel, which is scoped to the activity and so shared with its
 * other fragments.
 */
package com.briverix.yumitask.mvvm.login

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.briverix.yumitask.R
import com.briverix.yumitask.data.model.LoginInfo
import com.briverix.yumitask.databinding.FragmentLoginBinding
import com.briverix.yumitask.mvvm.base.BaseFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.util.QMUIResHelper
import com.drake.net.Get
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import app.login.action.LoginButtonClickListener
import app.login.action.QueryParamAction
import app.login.action.TokenLoginLongClickListener
import listeners.CheckedChangeListener
import com.briverix.yumitask.util.SessionPrefs

class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    companion object {
        const val DEFAULT_INT = 0
    }

    private val viewModel: LoginViewModel by activityViewModels { LoginViewModel.FACTORY }

    /**
     * Starts at zero, so the first press is always far more than two seconds after it and shows
     * the toast instead of exiting.
     */
    var lastBackPressTime = DEFAULT_INT.toLong()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed; it is created enabled and so consumes every back press while
        // active.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = activity as? LoginActivity
                // If exitAppWhenFinish is false, or the host is not a LoginActivity, back just
                // finishes the host activity.
                if (activity?.exitAppWhenFinish == true) {
                    // A second back press within two seconds closes every open activity
                    if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
                        // Each activity in the list is finished with a zero transition so none
                        // animates out.
                        val activityIterator = ActivityUtils.getActivityList().iterator()

                        while (activityIterator.hasNext()) {
                            activityIterator.next().run {
                                finish()
                                @Suppress("DEPRECATION")
                                overridePendingTransition(0, 0)
                            }
                        }
                    } else {
                        lastBackPressTime = System.currentTimeMillis()
                        ToastUtils.showShort(R.string.exit_login_toast_message)
                        // Returns without finishing anything; the press is consumed and only the
                        // timestamp changes.
                        return
                    }
                } else {
                    this@LoginFragment.activity?.finish()
                }
            }
        })
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginBinding = FragmentLoginBinding::inflate

    /**
     * binding must be non-null here; with makes it the receiver so the view names below resolve on
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding!!) {
        ivLogo.setOnLongClickListener(TokenLoginLongClickListener(this@LoginFragment))
        btnOtherLogin.run {
            val activity = activity as? LoginActivity
            // A null host (not a LoginActivity) falls back to true, so the skip button is hidden
            // unless the host explicitly sets hideSkipLogin to false.
            visibility = if (activity?.hideSkipLogin ?: true) View.GONE else View.VISIBLE
            setOnClickListener(LoginButtonClickListener(
                binding = this@with,
                fragment = this@LoginFragment,
                actionButton = this,
                actionIndex = DEFAULT_INT
            ))
        }
        cbAgreement.run {
            isChecked = false

            setOnCheckedChangeListener(CheckedChangeListener(this@with, 1))
        }

        val builder = SpannableStringBuilder()
        tvAgreement.run {
            val color = QMUIResHelper.getAttrColor(context, R.attr.primary_90p)
            val colorSpan = ForegroundColorSpan(color)
            // Span ranges follow the builder length; for a 10-character prefix the colour span
            // covers 0 to 10 and the clickable span starts at 10 and ends after the suffix.
            val preStart = builder.length
            builder.append(getString(R.string.terms_prefix))
            val preEnd = builder.length
            builder.setSpan(colorSpan, preStart, preEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val clickableSpan = object : ClickableSpan() {

                override fun onClick(widget: View) {
                    (activity as? LoginActivity)?.showFilingDialog()
                }

                // super is not called, so the default link colour and underline are replaced by
                // the accent colour with no underline; a transparent highlight keeps taps from
                // drawing a background.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = QMUIResHelper.getAttrColor(context, R.attr.accent_100)
                    if (highlightColor != Color.TRANSPARENT) {
                        setHighlightColor(Color.TRANSPARENT)
                    }
                }
            }
            val clickableStart = builder.length
            builder.append(getString(R.string.terms_suffix))
            val clickableEnd = builder.length
            builder.setSpan(clickableSpan, clickableStart, clickableEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // An immutable copy of the builder is what the view displays.
            text = SpannedString(builder)
            // Without LinkMovementMethod, taps would not reach the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }

        val privacyAgreed = SessionPrefs.isValid
        btnLogin.run {
            // The login button is enabled only when SessionPrefs.isValid is true at view creation.
            isEnabled = privacyAgreed
            setOnClickListener(LoginButtonClickListener(
                binding = this@with,
                fragment = this@LoginFragment,
                actionButton = this,
                actionIndex = 1

            ))
        }
    }

    /**
     * Suspends until the response arrives; JSONObject and getString throw if the body is not JSON
     * or lacks "data". For data "\"abc\"" the token becomes abc, and the phone is always "test".
     */
    suspend fun accountLoginCoroutine(
        accountPassword: String,
        scope: CoroutineScope
    ) =
        scope.Get<String>(
            "gen/tk",
            block = QueryParamAction(accountPassword, 0)
        ).await().run {

            val json = JSONObject(this)

            val data = json.getString("data")

            val loginToken = data.replace("\"", "")

            val loginData = LoginInfo(token = loginToken, phone = "test")

            viewModel.login(loginData)
        }
}
