/*
 * Shows a guide screen whose skip button counts down from 5 seconds and stays disabled until the
 * countdown ends, while the back key is swallowed. The try button finishes with RESULT_OK; skip
 * finishes without setting a result.
 */
package com.solvevex.bibibi.fand.ui.vpn

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.base.CustomActivity
import com.solvevex.bibibi.fand.databinding.ActivityGuide4Binding
import com.solvevex.bibibi.fand.vm.CustomViewModel

class Guide4Activity : CustomActivity<CustomViewModel, ActivityGuide4Binding>() {

    override fun initView() {
        immersion(isDarkColor = false, isFullStatue = true)
    }

    override fun initData() {
        countDown()
    }

    override fun startObserve() {
        binding.guide4Skip.setOnClickListener {
            finish()
        }
        // Disabled here and enabled only by onAnimationEnd in countDown.
        binding.guide4Skip.isEnabled = false
        binding.guide4Try.setOnClickListener {
            // Lets the caller tell try apart from skip, which leaves the default RESULT_CANCELED.
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun countDown() {
        // Counts 5 down to 0 linearly over 5000 ms, so the label steps about once a second; at
        // 2500 ms the fraction 0.5 gives 2.5, which the int evaluator truncates to 2.
        val animator = ValueAnimator.ofInt(5, 0)

        animator.duration = 5000
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            // At 0 the button takes its final background, text colour and plain label.
            if (progress == 0) {
                binding.guide4Skip.background =
                    ContextCompat.getDrawable(this, R.drawable.shape_r16_white_stroke1_black)
                binding.guide4Skip.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.guide4Skip.text = "Skip"
            } else {
                binding.guide4Skip.text = "Skip(${progress}s)"
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.guide4Skip.isEnabled = true
                animator.cancel()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the user leaves only through skip or try.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_guide4
    }
}
