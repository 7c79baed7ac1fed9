package com.galravik.network.manager

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The transport of ApiInterface: Retrofit over OkHttp with Gson. The base URL is a setting, the
 * JVM system property `galravik.api.baseUrl` (the tests and the start point it at the stand-in
 * server); every request carries the logged-in user's token and client id.
 */
object HttpManager {
    private const val BASE_URL_PROPERTY = "galravik.api.baseUrl"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                val token = UserManager.getToken()
                if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
                val clientId = UserManager.getClientId()
                if (!clientId.isNullOrEmpty()) request.header("clientid", clientId)
                chain.proceed(request.build())
            }
            .build()
    }

    fun <T> create(service: Class<T>): T {
        val baseUrl = System.getProperty(BASE_URL_PROPERTY)
            ?: throw IllegalStateException("$BASE_URL_PROPERTY is not set")
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
