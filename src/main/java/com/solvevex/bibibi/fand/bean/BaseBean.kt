package com.solvevex.bibibi.fand.bean

/**
 * Common part of the backend's replies; code -1 with msg marks a failed request.
 */
open class BaseBean {
    /**
     * 0 unless set; BaseViewModel.getErrorBean sets -1 for failed requests.
     */
    var code: Int = 0
    var msg: String? = null
}
