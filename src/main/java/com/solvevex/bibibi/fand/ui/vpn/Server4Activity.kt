/*
 * Shows the servers from VpnUtils.getAllServerList() in a vertical list and marks the one whose ip
 * matches VpnUtils.choosed. Tapping a row opens a Connect4Dialog. Confirming it moves the check to
 * that server, stores it in VpnUtils.choosed and finishes with RESULT_OK. startObserve uses the
 * adapter built in initData, so initData must run first.
 */
package com.solvevex.bibibi.fand.ui.vpn

import androidx.recyclerview.widget.LinearLayoutManager
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.base.CustomActivity
import com.solvevex.bibibi.fand.bean.ServerBean
import com.solvevex.bibibi.fand.databinding.ActivityServer4Binding
import com.solvevex.bibibi.fand.ui.vpn.adapter.Server4Adapter
import com.solvevex.bibibi.fand.vm.MainViewModel
import com.solvevex.bibibi.fand.weight.dialog.Connect4Dialog
import com.solvevex.bibibi.fand.weight.utils.VpnUtils

class Server4Activity : CustomActivity<MainViewModel, ActivityServer4Binding>() {
    lateinit var server4Adapter: Server4Adapter

    val serverList: MutableList<ServerBean> = mutableListOf()

    private lateinit var connect4Dialog: Connect4Dialog

    override fun initView() {
        immersion(false, true)
    }

    override fun initData() {
        connect4Dialog = Connect4Dialog(this)
        // Clearing first means a repeated initData call refills the list instead of appending
        // duplicates.
        serverList.clear()
        serverList.addAll(VpnUtils.getAllServerList())
        for (bean in serverList) {
            // Servers are matched by ip, so two entries sharing an ip would both be marked checked.
            if (bean.ip == VpnUtils.choosed.ip) {
                bean.isCheck = true
            }
        }
        server4Adapter = Server4Adapter(serverList)
        binding.recyclerViewServer.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewServer.adapter = server4Adapter
    }

    override fun getLayoutResId(): Int = R.layout.activity_server4

    override fun startObserve() {
        server4Adapter.setOnItemClickListener { adapter, _, position ->
            connect4Dialog.showDialog(false)
            // Each tap replaces the dialog's single listener, so a confirmation acts on the
            // position of the row tapped last.
            connect4Dialog.onListener {
                // A false answer leaves the selection, the list and the screen unchanged.
                if (!it) return@onListener
                val bean: ServerBean = adapter.data[position] as ServerBean
                for (i in serverList.indices) {
                    // Every row is rewritten so the previous check is cleared. For example,
                    // picking ip B while A was checked leaves only B checked.
                    serverList[i].isCheck = serverList[i].ip == bean.ip
                }
                server4Adapter.notifyDataSetChanged()
                VpnUtils.choosed = bean
                // This is the only path here that sets RESULT_OK, so the caller can tell a new
                // choice from a back press.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

}
