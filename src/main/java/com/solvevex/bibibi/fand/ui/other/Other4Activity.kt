/*
 * Shows one of three panels chosen by the "type" intent extra: 1 is account, 2 is privacy and 3 is
 * about; 0, a missing extra or any other value leaves the panels as the layout sets them.
 */
package com.solvevex.bibibi.fand.ui.other

import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.base.CustomActivity
import com.solvevex.bibibi.fand.databinding.ActivityOther4Binding
import com.solvevex.bibibi.fand.tools.basetools.isVisible
import com.solvevex.bibibi.fand.vm.CustomViewModel

class Other4Activity : CustomActivity<CustomViewModel, ActivityOther4Binding>() {

    /**
     * type lives in the companion, so it keeps the last value read after this screen closes, and
     * other code can read it.
     */
    companion object {
        var type = 0
    }

    override fun initView() {
        immersion(isDarkColor = false, isFullStatue = true)
    }

    override fun initData() {
        type = intent.getIntExtra("type", 0)
        when (type) {
            1 -> {
                isVisible(binding.other4AccountView)
            }

            2 -> {
                isVisible(binding.other4PrivacyView)
            }

            3 -> {
                isVisible(binding.other4AboutView)
            }
        }
    }

    override fun startObserve() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_other4
    }
}
