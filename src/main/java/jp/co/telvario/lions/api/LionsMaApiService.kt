/*
 * Retrofit API with one suspend GET to timecheck.php, returning a Response.
 */
package jp.co.telvario.lions.api

import retrofit2.Response
import retrofit2.http.GET

interface LionsMaApiService{

    @GET("timecheck.php/")
    suspend fun timecheck(): Response<LionsTimecheckResult>
}
