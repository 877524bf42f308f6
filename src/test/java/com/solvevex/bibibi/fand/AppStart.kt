package com.solvevex.bibibi.fand

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The app's host under Robolectric: it does Android's part of the start (the App is created by
 * Robolectric, the launcher activity of the manifest is launched, each screen that the app starts
 * is created in turn). Its start() is the README's start command: it runs the splash on to the
 * main screen, prints the main screen's visible texts and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // 16 s of main-looper time lets the splash's delays run out before the next started screen
        // is read.
        idle(16_000)
        // Throws here if the splash started no screen within that time.
        val main = launch(nextStarted()!!)
        idle(1_000)
        println("Screen: ${main.javaClass.simpleName}")
        visibleTexts(main.window.decorView).forEach { println("  $it") }
        val root = main.window.decorView
        // Needs the decor view laid out, or width and height are 0 and createBitmap throws. NATIVE
        // graphics mode makes draw give real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // target/ must exist under the working directory, or opening the stream throws.
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/main-screen.png (${root.width}x${root.height}); splash finished: ${splash.isFinishing}")
    }

    @After
    fun tearDown() = stopAll()

    companion object {
        val app: App get() = RuntimeEnvironment.getApplication() as App
        private val controllers = mutableListOf<ActivityController<out Activity>>()

        /** Creates, starts and resumes the activity that the intent names, as Android would. */
        @Suppress("UNCHECKED_CAST")
        fun launch(intent: Intent): Activity {
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(type, intent)
            // Kept so tearDown can destroy every screen, even after a failed test.
            controllers += controller
            return controller.setup().get()
        }

        /** The next screen that the app asked to start, if any. */
        fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

        fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)

        /** Takes every screen down (pause, stop, destroy), newest first. */
        fun stopAll() {
            // Newest first, so each screen is taken down before the one that started it. Screens
            // already destroyed are skipped.
            controllers.asReversed().forEach { controller ->
                if (!controller.get().isDestroyed) controller.pause().stop().destroy()
            }
            controllers.clear()
            // Lets callbacks posted during the teardown run before the next test.
            idle(100)
        }

        fun visibleTexts(view: View): List<String> = when {
            // isShown also requires every ancestor to be visible, so hidden sections drop out as a
            // whole.
            !view.isShown -> emptyList()
            // Blank texts are left out.
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
