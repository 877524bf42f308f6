// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup laid over the activity's
// content. show() inflates getImplLayoutId() once, calls onCreate() and adds the popup; a touch
// outside the content dismisses it when allowed; dismiss() takes it away and calls onDismiss().
// Its lifecycle is resumed while shown.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {
    var popupInfo = PopupInfo()
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    private var created = false

    protected open fun getImplLayoutId(): Int = 0

    /** Where the content sits in the popup. */
    protected open fun contentGravity(): Int = Gravity.CENTER

    protected open fun onCreate() {}

    protected open fun onDismiss() {}

    /**
     * Nothing is animated and back presses are not handled here, while XPopup animates the popup
     * and dismisses it on back when isDismissOnBackPressed is set.
     */
    open fun show(): BasePopupView {
        if (parent != null) return this
        if (!created) {
            created = true
            setBackgroundColor(Color.argb(0x80, 0, 0, 0))
            LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            (getChildAt(0).layoutParams as LayoutParams).gravity = contentGravity()
            onCreate()
        }
        activity().findViewById<ViewGroup>(android.R.id.content)
            .addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        return this
    }

    /**
     * The popup is removed at once, with no dismiss animation as XPopup has.
     */
    fun dismiss() {
        val content = parent as? ViewGroup ?: return
        content.removeView(this)
        lifecycleRegistry.currentState =
            if (popupInfo.isDestroyOnDismiss) Lifecycle.State.DESTROYED else Lifecycle.State.CREATED
        onDismiss()
    }

    fun delayDismiss(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, delay)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val content = getChildAt(0)
        val outside = content == null || event.x < content.left || event.x > content.right ||
            event.y < content.top || event.y > content.bottom
        if (event.action == MotionEvent.ACTION_UP && outside && popupInfo.isDismissOnTouchOutside) dismiss()
        return true
    }

    private fun activity(): Activity {
        var ctx = context
        while (ctx !is Activity) ctx = (ctx as ContextWrapper).baseContext
        return ctx
    }
}
