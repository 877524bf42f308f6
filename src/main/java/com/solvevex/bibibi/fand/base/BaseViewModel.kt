package com.solvevex.bibibi.fand.base

import androidx.lifecycle.ViewModel
import com.solvevex.bibibi.fand.bean.BaseBean
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {

    private val disposable = CompositeDisposable()

    /**
     * Subscriptions added here are disposed with the view model.
     */
    fun getDisposable(): CompositeDisposable = disposable

    /**
     * A bean of the requested type whose code is -1 and whose msg tells the error.
     */
    fun <T : BaseBean> getErrorBean(throwable: Throwable, clazz: Class<T>): T {
        // T needs a no-argument constructor; a bean class whose constructor takes parameters makes
        // newInstance throw.
        return clazz.getDeclaredConstructor().newInstance().apply {
            code = -1
            // Falls back to the exception's class name when its message is null, so msg is never
            // null here.
            msg = throwable.message ?: throwable.javaClass.simpleName
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
