/*
 * Runs an HTTP Observable on the IO scheduler and delivers results and errors to the consumers on
 * the Android main thread.
 */
package com.solvevex.bibibi.fand.network.server

import com.solvevex.bibibi.fand.base.BaseViewModel
import com.solvevex.bibibi.fand.bean.BaseBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T : BaseBean> rxHttpSubscribe(viewModel: BaseViewModel, observable: Observable<out T>, consumer: Consumer<in T>, tConsumer: Consumer<Throwable>) {
    val subscribe = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(consumer, tConsumer)
    // The subscription goes into the view model's disposable container, so its lifetime follows
    // the view model.
    viewModel.getDisposable().add(subscribe)
}
