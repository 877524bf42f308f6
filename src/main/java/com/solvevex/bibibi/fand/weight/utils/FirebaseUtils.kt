/*
 * Wraps Firebase Analytics logging: one overload attaches the current epoch-millisecond time as
 * the string param "all_connect_time", and the other attaches a single caller-chosen key and
 * value.
 */
package com.solvevex.bibibi.fand.weight.utils

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

object FirebaseUtils{
    fun fireBase(key: String) {
        Firebase.analytics.logEvent(key) {
            param("all_connect_time", System.currentTimeMillis().toString())
        }
    }

    fun fireBase(key: String, messageKey: String, content: String) {
        Firebase.analytics.logEvent(key) {
            param(messageKey, content)
        }
    }
}
