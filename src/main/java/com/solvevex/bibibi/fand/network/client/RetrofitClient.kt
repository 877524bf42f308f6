/*
 * Builds one shared Retrofit instance and the HttpService proxy on top of it. getRetrofit creates
 * the Retrofit on its first call, wiring in the OkHttp client from getOkHttpClient, Gson for
 * bodies and the RxJava3 adapter so service methods return Observables; serviceApi then creates
 * HttpService from it once, on first access.
 */
package com.solvevex.bibibi.fand.network.client

import com.solvevex.bibibi.fand.network.server.HttpService
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private var retrofit: Retrofit? = null

    internal fun getRetrofit(): Retrofit {
        if (retrofit == null) {
            synchronized(RetrofitClient::class.java) {
                retrofit = Retrofit.Builder()
                    // A run or test points backend.url at a server on this machine.
                    .baseUrl(System.getProperty("backend.url", "https://backend.example/api/"))
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
            }
        }
        return retrofit!!
    }

    private fun getOkHttpClient(): OkHttpClient {
        // Adds a JSON Content-Type header to every request that passes through this client.
        val headerInterceptor = Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
            requestBuilder.addHeader("Content-Type","application/json")
            chain.proceed(requestBuilder.build())
        }
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(headerInterceptor)
        // Connect, read and write each give up after 15 seconds.
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        return builder.build()
    }

    /**
     * Created on first use and reused afterwards.
     */
    val serviceApi:HttpService by lazy {
        getRetrofit().create(HttpService::class.java)
    }

}
