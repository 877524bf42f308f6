/*
 * Declares backend calls: updateLadder posts a raw body to the ladder path and parses the reply as
 * UpdateLadderBean.
 */
package com.solvevex.bibibi.fand.network.server

import com.solvevex.bibibi.fand.bean.UpdateLadderBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface HttpService {

    @POST(HttpUrl.ladder)
    fun updateLadder(@Body body: RequestBody):Observable<UpdateLadderBean>

}
