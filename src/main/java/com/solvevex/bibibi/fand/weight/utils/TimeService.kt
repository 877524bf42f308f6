/*
 * Keeps a repeating job alive while less than ten minutes have passed since the time saved in
 * ShareHelper.backTime, and disconnects the VPN once that window is over. Each run of onStartJob
 * checks the elapsed time: inside the window it either schedules the next run through startJob or
 * ends the chain when ActivityManager.activeCount is above zero, and after the window it calls
 * stopVpn and schedules nothing more. Runs are about a second apart, set by the minimum latency in
 * startJob.
 */
package com.solvevex.bibibi.fand.weight.utils

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.github.shadowsocks.Core
import com.solvevex.bibibi.fand.tools.preference.ShareHelper
import com.solvevex.bibibi.fand.vm.MainViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimeService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        LogUtils.e("======>TimeService:开始创建")
        // Inside the window, rescheduling keeps polling going; a positive activeCount stops the
        // chain without disconnecting.
        if (checkBackTime()) {
            if (ActivityManager.activeCount > 0) {
                onStopJob(params)
            } else {
                startJob(this)
            }
        } else {
            stopVpn()
            onStopJob(params)
        }
        // False tells JobScheduler the work ended inside this call, so jobFinished is never
        // needed.
        return false
    }

    /**
     * onStartJob calls this directly only to log; it cancels nothing.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        LogUtils.e("========>TimeService:结束服务")
        return false
    }


    /**
     * 断开 vpn
     */
    private fun stopVpn() {
        if (MainViewModel.isConnected) {
            // Runs on a new background scope; any exception from Core.stopService is printed and
            // swallowed.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    LogUtils.e("========>TimeService:断开连接")
                    Core.stopService()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun checkBackTime(): Boolean {
        val bt = ShareHelper.backTime
        // Example: a value saved nine minutes ago gives t = 540000, under 600000, so true; a saved
        // 0 gives t equal to the current epoch millis, so false.
        val t = System.currentTimeMillis() - bt
        return t < backTime
    }

    companion object {
        private const val backTime = 10 * 60 * 1000L //10分钟
        private const val intervalTime = 1000L //时间间隔

        /**
         * 开启服务
         */
        fun startJob(context: Context) {
            val tm = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler  //这里获取的是JobScheduler
            // With the fixed id 1, each schedule call replaces any pending job instead of adding a
            // second one.
            val builder = JobInfo.Builder(1, ComponentName(context, TimeService::class.java))
            builder.setPersisted(true)                  //设备重启后，该任务是否还要继续执行
            // Only a lower bound: the run comes at least one second later, possibly more.
            builder.setMinimumLatency(intervalTime)       //设置任务运行最少延迟时间
            tm.schedule(builder.build())
        }
    }
}
