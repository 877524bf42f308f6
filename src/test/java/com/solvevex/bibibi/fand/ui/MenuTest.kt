/*
 * Robolectric tests of the drawer menu on Main4Activity, which use AppStart to launch screens, let
 * time pass and read the intent a screen started. Each case begins with openDrawer. The first test
 * checks that the account, privacy and about entries each close the drawer after a delay and open
 * Other4Activity on the matching page. The second test checks that the rate entry starts the store
 * intent and that the drawer's back entry closes only the drawer.
 */
package com.solvevex.bibibi.fand.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solvevex.bibibi.fand.AppStart
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.RobolectricBase
import com.solvevex.bibibi.fand.ui.other.Other4Activity
import com.solvevex.bibibi.fand.ui.vpn.Main4Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MenuTest : RobolectricBase() {

    /**
     * Launches a new main screen, taps the menu button and requires the account entry to be
     * visible, so every caller starts with the drawer open.
     */
    private fun openDrawer(): Main4Activity {
        val main = AppStart.launch(Intent(app, Main4Activity::class.java)) as Main4Activity
        main.binding.main4Menu.performClick()
        assertTrue(main.findViewById<View>(R.id.menu4_account).isShown)
        return main
    }

    @Test
    fun drawerEntriesOpenTheirPageAndCloseHalfASecondLater() {
        // Each row holds the entry id, the expected type extra, the page title and the section
        // that must show. The rows are List<Any>, so the id and the section are cast back to Int.
        for ((id, type, title, section) in listOf(
            listOf(R.id.menu4_account, 1, "My Account", R.id.other4_account_view),
            listOf(R.id.menu4_privacy, 2, "Privacy policy", R.id.other4_privacy_view),
            listOf(R.id.menu4_about, 3, "About Us", R.id.other4_about_view))) {
            val main = openDrawer()
            main.findViewById<View>(id as Int).performClick()
            // Idling 400 and then 200 more brackets the close. The entry must still be visible
            // after the first step and gone (findViewById gives null) after the second.
            AppStart.idle(400)
            assertTrue(main.findViewById<View>(R.id.menu4_account).isShown)
            AppStart.idle(200)
            assertNull(main.findViewById<View>(R.id.menu4_account))
            val intent = AppStart.nextStarted()!!
            assertEquals(type, intent.getIntExtra("type", 0))
            val page = AppStart.launch(intent) as Other4Activity
            assertEquals(title, page.findViewById<TextView>(R.id.title_text).text)
            assertTrue(page.findViewById<View>(section as Int).isShown)
            // Exactly one of the three sections may be visible, so the type extra chooses a single
            // section.
            assertEquals(1, listOf(R.id.other4_account_view, R.id.other4_privacy_view, R.id.other4_about_view)
                .count { page.findViewById<View>(it).isShown })
            page.findViewById<View>(R.id.title_back).performClick()
            assertTrue(page.isFinishing)
            AppStart.stopAll()
        }
    }

    @Test
    fun rateOpensTheStoreAndBackClosesTheDrawer() {
        val store = installStore()
        val main = openDrawer()
        main.findViewById<View>(R.id.menu4_rate).performClick()
        // The started intent must carry the same data as the one installStore returned.
        assertEquals(store.data, AppStart.nextStarted()!!.data)
        assertNull(main.findViewById<View>(R.id.menu4_account))

        main.binding.main4Menu.performClick()
        // Back closes only the drawer: the entry view is removed but the activity does not finish.
        main.findViewById<View>(R.id.menu4_back).performClick()
        assertNull(main.findViewById<View>(R.id.menu4_account))
        assertFalse(main.isFinishing)
    }
}
