/*
 * Holds one ad unit id with its order key and format label.
 */
package com.solvevex.bibibi.fand.ads

class AdIds constructor(val id: String, val spareId: String, val sortId: Int, val type: String)
