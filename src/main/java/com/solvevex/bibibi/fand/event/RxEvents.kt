/*
 * Groups event classes; Location carries no data, so its type alone identifies the event.
 */
package com.solvevex.bibibi.fand.event

object RxEvents {
    class Location()
}
