/*
 * Collects app helpers: opening the app's store page and reading digests of the signing
 * certificate. actionIntent tries the market scheme first and falls back to the store's web
 * address, showing a toast when neither resolves. getKeyHash and getAppSignSha1 read the package
 * signatures from the package manager, digest them and return an encoded string, or an empty
 * string when anything throws; bytes2HexFormatted turns the SHA1 digest into colon-separated hex.
 */
package com.solvevex.bibibi.fand.tools.basetools

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import com.solvevex.bibibi.fand.App
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

object CustomTools {
    fun actionIntent(context: Context){
        val market = "https://play.google.com/store/apps/details?id=${App.instance.packageName}"
        val marketIntent = "market://details?id=${App.instance.packageName}"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(marketIntent)
        // resolveActivity returns null when no installed app handles the URI, and that null
        // decides the fallback.
        if (intent.resolveActivity(App.instance.packageManager) != null) {
            context.startActivity(intent)
        } else intent.also {
            it.data = Uri.parse(market)
            // Try Google play
            if (it.resolveActivity(App.instance.packageManager) != null) {
                context.startActivity(it)
            }else toastShort(App.instance, "You don not have an available app store nor a browser!")
        }
    }
    fun getKeyHash(): String {
        var res = ""
        try {
            val info: PackageInfo =
                App.instance.packageManager.getPackageInfo(
                    App.instance.packageName,
                    PackageManager.GET_SIGNATURES
                )
            // Each pass overwrites res, so the Base64 SHA digest of the last signature is the one
            // returned.
            for (signature in info.signatures) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                res = Base64.encodeToString(md.digest(), Base64.DEFAULT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }

    fun getAppSignSha1(): String {
        try {
            // 获取包管理器
            val pm: PackageManager = App.instance.packageManager
            // 获取当前要获取 SHA1 值的包名
            val packageName: String = App.instance.packageName
            // 获取应用签名
            val signs = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            // Only the first signature is used; it is parsed as an X.509 certificate and its full
            // encoding is hashed.
            val sign = signs[0]
            val certFactory = CertificateFactory.getInstance("X.509")
            val cert = certFactory
                .generateCertificate(ByteArrayInputStream(sign.toByteArray())) as X509Certificate
            val md: MessageDigest = MessageDigest.getInstance("SHA1")
            val publicKeyDigest: ByteArray = md.digest(cert.getEncoded())
            return bytes2HexFormatted(publicKeyDigest)
        } catch (ignore: Exception) {
        }
        return ""
    }


    private fun bytes2HexFormatted(arr: ByteArray): String {
        val buf = StringBuilder(arr.size * 2)
        var l = 0
        while (l < arr.size) {
            // Negative bytes sign-extend: -1 gives ffffffff, so only the last two digits are kept,
            // while 10 gives a and is padded to 0a; the bytes -1, 10 become FF:0A.
            var h = Integer.toHexString(arr[l].toInt())
            val len = h.length
            if (len == 1) h = "0$h"
            if (len > 2) h = h.substring(len - 2, len)
            h = h.uppercase(Locale.getDefault())
            buf.append(h)
            if (l < arr.size - 1) buf.append(':')
            l++
        }
        return buf.toString()
    }
}
