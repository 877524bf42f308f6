/*
 * Checks the guide screen that the main screen opens when ShareHelper.radicalModel is 1, along
 * with the referrer check. The main screen starts the guide for a result. The guide's Skip button
 * stays disabled through a five-second countdown, and back is swallowed. Try returns RESULT_OK,
 * which the main screen turns into a connect, while Skip returns RESULT_CANCELED and starts
 * nothing.
 */
package com.solvevex.bibibi.fand.ui

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import com.solvevex.bibibi.fand.AppStart
import com.solvevex.bibibi.fand.RobolectricBase
import com.solvevex.bibibi.fand.tools.preference.ShareHelper
import com.solvevex.bibibi.fand.ui.vpn.Guide4Activity
import com.solvevex.bibibi.fand.ui.vpn.Main4Activity
import com.solvevex.bibibi.fand.weight.utils.ReferrerUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class GuideTest : RobolectricBase() {

    @Test
    fun guideCountsDownAndItsTryStartsAConnect() {
        ShareHelper.radicalModel = 1
        val main = AppStart.launch(Intent(app, Main4Activity::class.java)) as Main4Activity
        // The guide request is taken from the queue so it can be built as its own activity and its
        // result fed back to main.
        val request = AppStart.nextStarted()!!
        assertEquals(Guide4Activity::class.java.name, request.component!!.className)

        val controller = Robolectric.buildActivity(Guide4Activity::class.java, request).create()
        val guide = controller.get()
        assertEquals("Skip(5s)", guide.binding.guide4Skip.text)
        assertFalse(guide.binding.guide4Skip.isEnabled)
        controller.start().resume()
        // 5_100 ms covers the five-second countdown with a small margin.
        AppStart.idle(5_100)
        assertEquals("Skip", guide.binding.guide4Skip.text)
        assertTrue(guide.binding.guide4Skip.isEnabled)
        // Back is consumed (onKeyDown returns true) and does not close the guide.
        assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(guide.isFinishing)

        guide.binding.guide4Try.performClick()
        assertTrue(guide.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
        controller.pause().stop().destroy()
        // Handing main the same request with RESULT_OK is what starts the connect.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        AppStart.idle(10)
        assertEquals("CONNECTING", main.binding.main4Hint.text)
        // Cancels the connect so that no connection work carries into the reset.
        main.viewModel.cancel()
        AppStart.idle(10)
    }

    @Test
    fun skipClosesTheGuideAndNothingElse() {
        val guide = AppStart.launch(Intent(app, Guide4Activity::class.java)) as Guide4Activity
        AppStart.idle(5_100)
        guide.binding.guide4Skip.performClick()
        assertTrue(guide.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(guide).resultCode)
        assertNull(AppStart.nextStarted())
    }

    @Test
    fun referrerVersionUpdateGivesOneAndABlankReferrerLeavesNotChecked() {
        // -1 means the referrer has not been checked yet.
        assertEquals(-1, ReferrerUtils.referrerResult)
        ReferrerUtils.doReferrer()
        // A minute of idling lets the retries run. A blank referrer leaves the result at -1 after
        // at least four getReferrer attempts have been logged.
        AppStart.idle(60_000)
        assertEquals(-1, ReferrerUtils.referrerResult)
        assertTrue(ShadowLog.getLogsForTag("Referrer").count { it.msg.contains("getReferrer:") } >= 4)

        // Once referrerVersion is 106, doReferrer sets 1 at once, without any idling.
        ShareHelper.referrerVersion = 106
        ReferrerUtils.doReferrer()
        assertEquals(1, ReferrerUtils.referrerResult)
    }
}
