/*
 * Robolectric tests of MainViewModel's ladder report and its cancel behaviour. The first test
 * points the backend.url system property at a MockWebServer with two queued replies before the
 * model is built. It reads the private postLadder LiveData by reflection, then checks the posted
 * JSON and how a good reply and a reply that is not JSON are parsed. The second test cancels once
 * while connecting and once while disconnecting, then compares the model's state with the
 * Shadowsocks connection's state.
 */
package com.solvevex.bibibi.fand.vm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.solvevex.bibibi.fand.AppStart
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.RobolectricBase
import com.solvevex.bibibi.fand.bean.BaseBean
import com.solvevex.bibibi.fand.bean.ServerBean
import com.solvevex.bibibi.fand.bean.UpdateLadderBean
import com.solvevex.bibibi.fand.ui.vpn.Main4Activity
import com.solvevex.bibibi.fand.weight.utils.VpnUtils
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MainViewModelTest : RobolectricBase() {

    @Test
    fun ladderReportPostsJsonAndParsesTheReplyOrTheError() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"ok"}"""))
        server.enqueue(MockResponse().setBody("not json"))
        // Set before MainViewModel is constructed. The request assertions below depend on the
        // traffic reaching this server.
        System.setProperty("backend.url", server.url("/api/").toString())
        val model = MainViewModel()
        // postLadder is private, so reflection is the only way the test can watch the parsed
        // reply.
        @Suppress("UNCHECKED_CAST")
        val reply = MainViewModel::class.java.getDeclaredField("postLadder")
            .apply { isAccessible = true }.get(model) as MutableLiveData<BaseBean>

        model.updateLadderData("connect", "12")
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/ladder", request.path)
        assertTrue(request.getHeader("Content-Type")!!.startsWith("application/json"))
        val body = JSONObject(request.body.readUtf8())
        // ti comes back as the string that was passed in, not as a number.
        assertEquals(listOf("connect", "1.0.7", "12"), listOf(body["e"], body["v"], body["ti"]))
        assertTrue(body.has("aid"))
        // The reply arrives asynchronously, so the test waits for the LiveData to be filled before
        // reading it.
        awaitUntil { reply.value != null }
        assertTrue(reply.value is UpdateLadderBean)
        assertEquals("ok", reply.value!!.msg)

        // A blank ti must be left out of the body instead of being sent as whitespace.
        model.updateLadderData("connect", " ")
        assertFalse(JSONObject(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()).has("ti"))
        // The second queued reply is not JSON. It must still produce a BaseBean, one that is not
        // an UpdateLadderBean and has code -1.
        awaitUntil { reply.value !is UpdateLadderBean }
        assertEquals(-1, reply.value!!.code)
        server.shutdown()
    }

    @Test
    fun cancelDuringConnectGoesBackToTheSmartServerAndDuringDisconnectKeepsTheConnection() {
        // A known choice is set first, so the test can see cancel replace it with
        // getSmartServer().
        VpnUtils.choosed = ServerBean(1, "127.0.0.1", "United States", "US", 5, false)
        val main = AppStart.launch(Intent(app, Main4Activity::class.java)) as Main4Activity
        main.binding.main4Show.performClick()
        main.viewModel.cancel()
        AppStart.idle(3_000)
        assertEquals(VpnUtils.getSmartServer(), VpnUtils.choosed)
        assertEquals(BaseService.State.Idle, main.viewModel.stateData.value)

        main.binding.main4Show.performClick()
        awaitNextScreen()
        // A second tap on show while connected opens the disconnect confirmation. Tapping ok
        // starts disconnecting, and a cancel shortly afterwards must leave the connection up.
        main.binding.main4Show.performClick()
        main.findViewById<android.view.View>(R.id.disconnect4_ok).performClick()
        AppStart.idle(10)
        main.viewModel.cancel()
        AppStart.idle(3_000)
        assertEquals(BaseService.State.Connected, main.viewModel.stateData.value)
        // The model's LiveData and the connection's own state must both read Connected.
        assertEquals(BaseService.State.Connected, ShadowsocksConnection.state)
    }
}
