/*
 * Holds one server entry: index, address, name, code, weight and a changeable checked flag, with a
 * readable toString.
 */
package com.solvevex.bibibi.fand.bean

class ServerBean(val index: Int, val ip: String, val name: String, val code: String, val weights: Int, var isCheck: Boolean) {
    override fun toString(): String {
        return "ServerBean(index=$index, ip='$ip', name='$name', code='$code', weights=$weights, isCheck=$isCheck)"
    }
}
