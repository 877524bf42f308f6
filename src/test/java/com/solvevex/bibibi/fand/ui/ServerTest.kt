/*
 * Robolectric tests of choosing a server from the main screen through Server4Activity, with
 * VpnUtils.choosed read as the shared record of the pick. pickServer runs the whole round trip. It
 * checks the list's title, rows and icon, refuses once with "no", confirms with "yes", checks the
 * check marks, and then passes RESULT_OK back to the main screen with the same request intent. The
 * first two tests pick from an idle screen and from a connected one and check what the main screen
 * shows afterwards. The last test opens the list directly and leaves through the title's back
 * button.
 */
package com.solvevex.bibibi.fand.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvevex.bibibi.fand.AppStart
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.RobolectricBase
import com.solvevex.bibibi.fand.ui.vpn.Main4Activity
import com.solvevex.bibibi.fand.ui.vpn.Report4Activity
import com.solvevex.bibibi.fand.ui.vpn.Server4Activity
import com.solvevex.bibibi.fand.weight.utils.VpnUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ServerTest : RobolectricBase() {

    /**
     * The !! fails the test if the row has no view holder, as happens when that position is not
     * laid out.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads the resource id the check image was created from, so marks are compared as resource
     * ids and not as drawables.
     */
    private fun checkMark(row: View) = shadowOf(row.findViewById<android.widget.ImageView>(R.id.server4_check).drawable).createdFromResId

    /** Opens the list from the main screen, picks row [position] after one "no", and hands the result back. */
    private fun pickServer(main: Main4Activity, position: Int) {
        main.binding.main4Server.performClick()
        val request = awaitNextScreen()
        val servers = AppStart.launch(request) as Server4Activity
        assertEquals("Change Server", servers.findViewById<TextView>(R.id.title_text).text)
        val list = servers.binding.recyclerViewServer
        assertEquals(listOf("United States", "Japan", "Dominican Republic"),
            (0 until 3).map { row(list, it).findViewById<TextView>(R.id.server4_name).text.toString() })
        assertEquals(R.mipmap.df, shadowOf(row(list, 2).findViewById<android.widget.ImageView>(R.id.server4_icon).drawable).createdFromResId)

        row(list, position).performClick()
        servers.findViewById<View>(R.id.connect_no).performClick()
        assertFalse(servers.isFinishing)
        row(list, position).performClick()
        servers.findViewById<View>(R.id.connect_yes).performClick()
        assertTrue(servers.isFinishing)
        AppStart.idle(50)
        assertEquals(R.drawable.se_y, checkMark(row(list, position)))
        // (position + 1) % 3 picks a different row and wraps around: for position 2 it checks row
        // 0.
        assertEquals(R.drawable.se_n, checkMark(row(list, (position + 1) % 3)))
        assertEquals(servers.server4Adapter.data[position], VpnUtils.choosed)
        // Hands the result back as the finished list screen would. The tests' assertions on the
        // main screen run only after this call.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
    }

    @Test
    fun pickedServerIsTheOneConnectedTo() {
        val main = AppStart.launch(Intent(app, Main4Activity::class.java)) as Main4Activity
        pickServer(main, 1)
        // After a manual pick, the ping list holds exactly the chosen server.
        assertEquals(listOf(VpnUtils.choosed), VpnUtils.getPingServerList())
        val report = awaitNextScreen()
        // The screen opened after connecting carries type 0.
        assertEquals(0, report.getIntExtra("type", -1))
        assertEquals("Japan", main.binding.main4CountryName.text)
        assertEquals(R.mipmap.jp, shadowOf(main.binding.main4CountryIcon.drawable).createdFromResId)
    }

    @Test
    fun pickingWhileConnectedReconnectsWithoutTheDisconnectReport() {
        val main = AppStart.launch(Intent(app, Main4Activity::class.java)) as Main4Activity
        // Connects first and consumes the screen that connecting opens, so that awaitNextScreen
        // inside pickServer gets the server list request.
        main.binding.main4Show.performClick()
        awaitNextScreen()
        pickServer(main, 2)
        AppStart.idle(10)
        // Shortly after the pick, the main screen is disconnecting from the old server. Only one
        // report is then awaited, and it has type 0, as after a fresh connect.
        assertEquals("DISCONNECTING", main.binding.main4Hint.text)
        val report = awaitNextScreen()
        assertEquals(0, report.getIntExtra("type", -1))
        assertEquals("Dominican Republic", main.binding.main4CountryName.text)
        assertEquals("CONNECTED", main.binding.main4Hint.text)
    }

    @Test
    fun titleBackLogsAndCloses() {
        val servers = AppStart.launch(Intent(app, Server4Activity::class.java)) as Server4Activity
        // Opened directly rather than from main, row 0 starts with the unchecked mark.
        assertEquals(R.drawable.se_n, checkMark(row(servers.binding.recyclerViewServer, 0)))
        servers.findViewById<View>(R.id.title_back).performClick()
        assertTrue(events().contains("roseBack"))
        assertTrue(servers.isFinishing)
    }
}
