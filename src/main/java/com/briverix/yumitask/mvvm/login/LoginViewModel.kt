/*
 * Holds the login screen's state: a one-second, 60-tick interval whose ticks are posted to
 * countdownLiveData, plus LiveData for the login result and status. login saves the LoginInfo and
 * then refreshes user info, posting true to loginStatus from that callback. FACTORY builds the
 * model with a new LoginRequestBase.
 */
package com.briverix.yumitask.mvvm.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.life
import androidx.lifecycle.viewmodel.CreationExtras
import com.briverix.yumitask.data.model.LoginInfo
import com.drake.net.time.Interval
import java.util.concurrent.TimeUnit
import app.login.action.LoginRequestBase
import com.briverix.yumitask.mvvm.base.BaseViewModel
import app.coroutine.LoginPrefs
import app.coroutine.updateUserInfo
import kotlinx.coroutines.coroutineScope

class LoginViewModel(val repository: LoginRequestBase) : BaseViewModel() {

    var loginInfo: LoginInfo? = null

    // Counts down from 60 to 0, one tick per second
    val timer = Interval(0, 1, TimeUnit.SECONDS, 60).life(this).apply {
        // postValue lets ticks arrive on any thread and be delivered to observers on the main
        // thread.
        subscribe { countdownLiveData.postValue(it) }
    }

    val countdownLiveData = MutableLiveData<Long>()

    val loginResult = MutableLiveData<Unit>()

    val loginStatus = MutableLiveData<Boolean>()

    suspend fun login(loginInfo: LoginInfo) {
        LoginPrefs.saveLoginInfo(loginInfo, 0L)
        // coroutineScope makes login suspend until every child coroutine started within it
        // finishes.
        coroutineScope { updateUserInfo { loginStatus.postValue(true) } }
    }

    companion object {

        val FACTORY : ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T: ViewModel> create(modelClass: Class<T>, extras: CreationExtras):T {
                // modelClass is ignored, so any requested class gets a LoginViewModel through an
                // unchecked cast.
                return LoginViewModel(LoginRequestBase()) as T
            }
        }
    }
}
