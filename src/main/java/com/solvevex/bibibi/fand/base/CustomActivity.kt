package com.solvevex.bibibi.fand.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.solvevex.bibibi.fand.tools.basetools.TitleUtils
import java.lang.reflect.ParameterizedType

/**
 * Base screen: binds getLayoutResId, makes the VM of the first type argument, runs initView,
 * initData and startObserve in that order, then gives the title bar its back button and title.
 */
abstract class CustomActivity<VM : BaseViewModel, VB : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: VB
    lateinit var viewModel: VM

    private var resultCallback: ((ActivityResult) -> Unit)? = null
    /**
     * Registered while the activity is constructed, as the result API requires. Only the latest
     * callback is kept, so a second launch before the first returns replaces it.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultCallback?.invoke(it) }

    private var permissionCallback: ((Boolean) -> Unit)? = null
    /**
     * An empty result, as when the request is cancelled, counts as denied, because all on an empty
     * map is true.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            permissionCallback?.invoke(result.isNotEmpty() && result.values.all { it })
        }

    private var loadingView: View? = null

    abstract fun getLayoutResId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun startObserve()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        // Works only when the concrete screen extends CustomActivity directly with concrete type
        // arguments. Through a generic subclass in between, genericSuperclass is not a
        // ParameterizedType and this cast throws.
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this)[vmClass]
        initView()
        initData()
        startObserve()
        // After initData, which sets what the title depends on (Other4Activity.type).
        TitleUtils.initTitle(this, binding.root)
    }

    /**
     * isDarkColor gives dark status bar icons; isFullStatue draws the page under the status bar.
     */
    fun immersion(isDarkColor: Boolean, isFullStatue: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !isFullStatue)
        // The bar is made transparent only when the page is drawn under it; otherwise the theme's
        // colour stays.
        if (isFullStatue) window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isDarkColor
    }

    fun launch(clazz: Class<*>, callback: (ActivityResult) -> Unit) {
        resultCallback = callback
        resultLauncher.launch(Intent(this, clazz))
    }

    fun launch(clazz: Class<*>, bundle: Bundle) {
        startActivity(Intent(this, clazz).putExtras(bundle))
    }

    /**
     * The callback gets true only when every permission asked for is granted.
     */
    fun launch(permissions: Array<String>, callback: (Boolean) -> Unit) {
        permissionCallback = callback
        permissionLauncher.launch(permissions)
    }

    fun showLoading() {
        // The progress bar is made and added once, on the first call, then reused; -2 is
        // WRAP_CONTENT.
        val view = loadingView ?: ProgressBar(this).also {
            loadingView = it
            addContentView(it, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        }
        view.visibility = View.VISIBLE
    }

    fun dismissLoading() {
        loadingView?.visibility = View.GONE
    }
}
