/*
 * Broadcasts any object to subscribers; receive filters by class and sees only events posted after
 * subscribing.
 */
package com.solvevex.bibibi.fand.event

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object RxBus {
    private val subject = PublishSubject.create<Any>()
    fun post(event: Any) {
        subject.onNext(event)
    }

    fun <T : Any> receive(event: Class<T>): Observable<T> {
        return subject.hide().ofType(event)
    }
}
