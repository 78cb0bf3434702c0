/*
 * Declares a Retrofit interface for three game endpoints that share one shape. Each is a POST
 * where stage and version fill the URL path, a user agent and key go in headers, and a typed
 * request body is sent. Each call is a suspend function that returns the raw Response, so callers
 * must check the status code and a possibly null body themselves.
 */
package jp.co.telvario.lions.api.game.service

import jp.co.telvario.lions.api.game.request.LionsGameCheckIntervalRequestBody
import jp.co.telvario.lions.api.game.request.LionsGameExecuteLotteryRequestBody
import jp.co.telvario.lions.api.game.request.LionsGameGetLotteryListRequestBody
import jp.co.telvario.lions.api.game.response.LionsGameCheckIntervalResponse
import jp.co.telvario.lions.api.game.response.LionsGameExecuteLotteryResponse
import jp.co.telvario.lions.api.game.response.LionsGameGetLotteryListResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface LionsGameService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path the
     * base URL carries; the same holds for the other two endpoints.
     */
    @POST("/api/{stage}/{version}/check_interval")
    suspend fun checkInterval(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body requestBody: LionsGameCheckIntervalRequestBody
    ): Response<LionsGameCheckIntervalResponse>


    @POST("/api/{stage}/{version}/get_lottery_list")
    suspend fun getLotteryList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body requestBody: LionsGameGetLotteryListRequestBody
    ): Response<LionsGameGetLotteryListResponse>

    @POST("/api/{stage}/{version}/execute_lottery")
    suspend fun executeLottery(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body requestBody: LionsGameExecuteLotteryRequestBody
    ): Response<LionsGameExecuteLotteryResponse>
}
