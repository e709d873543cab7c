package com.briverix.yumitask.mvvm.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.therouter.TheRouter

/** Base activity: fills route extras into the activity and holds a main-looper handler. */
open class ActivityRef : AppCompatActivity() {

    val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs after super.onCreate, so route extras are already in the injected fields when a
     * subclass's onCreate continues.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TheRouter.inject(this)
    }
}
