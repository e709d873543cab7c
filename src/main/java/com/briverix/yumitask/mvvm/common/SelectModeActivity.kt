/*
 * Shows the mode selection screen and wires the master, general and back views to
 * SelectModeClickListener with codes 0, 1 and 2, so one listener class handles all three by code.
 */
package com.briverix.yumitask.mvvm.common

import android.os.Bundle
import com.briverix.yumitask.mvvm.base.ActivityRef
import com.briverix.yumitask.databinding.SelectModeBinding
import listeners.SelectModeClickListener

class SelectModeActivity: ActivityRef()  {

    private lateinit var binding: SelectModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectModeBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.run {
            master.setOnClickListener(
                SelectModeClickListener(this@SelectModeActivity, 0)
            )
            general.setOnClickListener(
                SelectModeClickListener(this@SelectModeActivity, 1)
            )
            backButton.setOnClickListener(
                SelectModeClickListener(this@SelectModeActivity, 2)
            )
            // Taps on this label group do nothing.
            yellowGeneralUsersLabelGroup.isClickable = false
        }


    }

}
