/*
 * Calls three lottery endpoints of a remote game service through Retrofit and OkHttp, and returns
 * each outcome as a Status paired with a response object. The base URL, stage, user agent and API
 * key are fixed once in init, and every service call sends the same stage, version, user agent and
 * key as its leading arguments. Before each request, generateExtData refreshes the server time and
 * rewrites the mutable fields, then bundles them with pointCause1. pointCause1 only changes
 * through setPointCause1, so callers set it before the request it should accompany. Exceptions
 * from the service call are caught and mapped to a Status instead of being rethrown.
 */
package jp.co.telvario.lions.model.game

import android.content.Context

import com.seldedex.ma2.appversioning.NautilusVersioning
import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.lv.imanara.core.base.util.LogUtil
import com.lv.imanara.core.base.util.MADateTimeUtil

import java.io.IOException
import java.util.concurrent.TimeUnit

import jp.co.telvario.lions.Status
import jp.co.telvario.lions.api.game.model.ExtData
import jp.co.telvario.lions.api.game.request.LionsGameCheckIntervalRequestBody
import jp.co.telvario.lions.api.game.request.LionsGameExecuteLotteryRequestBody
import jp.co.telvario.lions.api.game.request.LionsGameGetLotteryListRequestBody
import jp.co.telvario.lions.api.game.response.LionsGameBaseResponse
import jp.co.telvario.lions.api.game.response.LionsGameCheckIntervalResponse
import jp.co.telvario.lions.api.game.response.LionsGameExecuteLotteryResponse
import jp.co.telvario.lions.api.game.response.LionsGameGetLotteryListResponse
import jp.co.telvario.lions.api.game.service.LionsGameService
import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.model.LionsMixBaseRepository

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LionsGameRepository(
    context: Context
) : LionsMixBaseRepository(context) {

    /**
     * Public point-cause codes for the slot and batting games, in the form setPointCause1 accepts.
     */
    companion object {
        const val POINT_CAUSE_SLOT_GAME = "D0"
        const val POINT_CAUSE_BATTING_GAME = "G3"

        private const val TAG = "LionsGameRepository"

        /**
         * Each timeout is given to buildHttpClient in seconds, so a stalled connect, read or write
         * gives up after 30 seconds.
         */
        private const val CONNECTION_TIMEOUT = 30L // seconds
        private const val READ_TIMEOUT = 30L // seconds
        private const val WRITE_TIMEOUT = 30L // seconds

        private const val API_BASE_URL_DEV = "https://lottery-dev.example"
        private const val API_BASE_URL_PRODUCTION = "https://lottery.example"
        /**
         * Sent as the second argument of every service call.
         */
        private const val API_VERSION = "1"
    }

    private val retrofit: Retrofit
    private val service: LionsGameService
    private val baseUrl: String
    private val stage: String
    private val userAgent: String
    private val apiKey: String
    /**
     * These fields are overwritten on each request by generateExtData, except pointCause1, which
     * keeps its value until setPointCause1 replaces it.
     */
    private var accessKey: String
    private var pointCause1: String
    private var pointSource1: String
    private var occurDate1: String
    private var manageCode: String

    init {
        LogUtil.d(TAG, "init Repository")

        // The when covers all four environments, so baseUrl is always assigned: the sandbox
        // environments use the development URL and the public ones use production.
        baseUrl = when (NautilusVersioning.getNautilusConfig().environment) {
            DevelopmentEnvironment.SANDBOX_STAGING, DevelopmentEnvironment.SANDBOX_PRODUCTION -> {
                API_BASE_URL_DEV
            }
            DevelopmentEnvironment.PUBLIC_STAGING, DevelopmentEnvironment.PUBLIC_PRODUCTION -> {
                API_BASE_URL_PRODUCTION
            }
        }

        val httpClient = buildHttpClient()
        retrofit = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // The service proxy is created once and shared by all three request methods.
        service = retrofit.create(LionsGameService::class.java)

        // These values are read only once, so a later environment or key change does not reach an
        // existing repository.
        stage = NautilusVersioning.getNautilusConfig().environment.baasStage
        userAgent = NautilusAppInfo(context).userAgent
        apiKey = NautilusVersioning.getNautilusApiKey()
        // The empty strings last only until the first request fills them in.
        accessKey = ""
        pointCause1 = ""

        pointSource1 = ""
        occurDate1 = ""
        manageCode = ""
    }

    private fun buildHttpClient(): OkHttpClient {
        // With level NONE the interceptor logs nothing; raising it would log request and response
        // traffic.
        val logLevel = HttpLoggingInterceptor.Level.NONE
        return OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(logLevel))
            .build()
    }

    /**
     * Status starts as OTHER_ERROR and the response as an empty instance, so the caller always
     * receives a non-null response even when the call fails. lotteryId may be null and is passed
     * through as is.
     */
    suspend fun getLotteryList(lotteryId: Int?, flagIgnoreMissed: Int): Pair<Status, LionsGameGetLotteryListResponse> {
        var status: Status = Status.OTHER_ERROR
        var getLotteryListResponse: LionsGameGetLotteryListResponse = LionsGameGetLotteryListResponse()
        val extData = generateExtData()
        val requestBody = LionsGameGetLotteryListRequestBody(
            lotteryId, flagIgnoreMissed, extData
        )
        try {
            val apiResponse = service.getLotteryList(stage, API_VERSION, userAgent, apiKey, requestBody)
            val response = apiResponse.body()
            // Retrofit's body() is null for non-2xx replies or an empty body; the status then
            // stays OTHER_ERROR with the default response.
            if (response == null) {
                LogUtil.d(TAG, "getLotteryListResponse == null")
            } else {
                getLotteryListResponse = response
                // The server's response is kept even when it carries an error message, so the
                // caller can read that message.
                status = checkResponseForStatus(response)
                if (status == Status.SUCCESS) {
                    LogUtil.d(TAG, "getLotteryListResponse success")
                } else {
                    LogUtil.d(TAG, "getLotteryListResponse error status: $status")
                }
            }
        } catch (e: Throwable) {
            LogUtil.d(TAG, "getLotteryListResponse catch exception: ${e.message}")
            // An IOException, such as a timeout or lost connection, becomes NETWORK_ERROR; any
            // other throwable, such as a JSON conversion failure, becomes OTHER_ERROR.
            status = when (e) {
                is IOException -> Status.NETWORK_ERROR
                else -> Status.OTHER_ERROR
            }
        }
        return Pair(status, getLotteryListResponse)
    }

    /**
     * Follows the same request, null-body and exception handling as getLotteryList, for a single
     * lotteryId.
     */
    suspend fun checkInterval(lotteryId: Int): Pair<Status, LionsGameCheckIntervalResponse> {
        var status: Status = Status.OTHER_ERROR
        var checkIntervalResponse: LionsGameCheckIntervalResponse = LionsGameCheckIntervalResponse()
        val extData = generateExtData()
        val requestBody = LionsGameCheckIntervalRequestBody(lotteryId, extData)
        try {
            val apiResponse = service.checkInterval(stage, API_VERSION, userAgent, apiKey, requestBody)
            val response = apiResponse.body()
            if (response == null) {
                LogUtil.d(TAG, "checkIntervalResponse == null")
            } else {
                checkIntervalResponse = response
                status = checkResponseForStatus(response)
                if (status == Status.SUCCESS) {
                    LogUtil.d(TAG, "checkIntervalResponse success")
                } else {
                    LogUtil.d(TAG, "checkIntervalResponse error status: $status")
                }
            }
        } catch (e: Throwable) {
            LogUtil.d(TAG, "checkIntervalResponse catch exception: ${e.message}")
            status = when (e) {
                is IOException -> Status.NETWORK_ERROR
                else -> Status.OTHER_ERROR
            }
        }
        return Pair(status, checkIntervalResponse)
    }

    /**
     * Follows the same pattern as checkInterval, against the executeLottery endpoint.
     */
    suspend fun executeLottery(lotteryId: Int): Pair<Status, LionsGameExecuteLotteryResponse> {
        var status: Status = Status.OTHER_ERROR
        var executeLotteryResponse: LionsGameExecuteLotteryResponse = LionsGameExecuteLotteryResponse()
        val extData = generateExtData()
        val requestBody = LionsGameExecuteLotteryRequestBody(lotteryId, extData)
        try {
            val apiResponse = service.executeLottery(stage, API_VERSION, userAgent, apiKey, requestBody)
            val response = apiResponse.body()
            if (response == null) {
                LogUtil.d(TAG, "executeLotteryResponse == null")
            } else {
                executeLotteryResponse = response
                status = checkResponseForStatus(response)
                if (status == Status.SUCCESS) {
                    LogUtil.d(TAG, "executeLotteryResponse success")
                } else {
                    LogUtil.d(TAG, "executeLotteryResponse error status: $status")
                }
            }
        } catch (e: Throwable) {
            LogUtil.d(TAG, "executeLotteryResponse catch exception: ${e.message}")
            status = when (e) {
                is IOException -> Status.NETWORK_ERROR
                else -> Status.OTHER_ERROR
            }
        }
        return Pair(status, executeLotteryResponse)
    }

    /**
     * fetch() runs first so that serverTimeClient.now reflects the server clock when both date
     * fields are formatted.
     */
    private suspend fun generateExtData() : ExtData {
        serverTimeClient.fetch()
        accessKey = generateAccessKey()

        // Produces "<date>_<lionsNumber1>". If the formatter returns null or an empty string, the
        // result is "" rather than a bare "_" followed by the number.
        pointSource1 = MADateTimeUtil.convertToJSTyyyyMMdd(serverTimeClient.now)?.let {
            if (it.isNotEmpty()) "${it}_${LionsDataStore.instance.lionsNumber1}" else ""
        } ?: ""
        // A null formatting result is stored as an empty string, so ExtData never receives null
        // here.
        occurDate1 = MADateTimeUtil.convertToJSTyyyyMMdd_HHmmss(serverTimeClient.now) ?: ""
        manageCode = LionsDataStore.instance.lionsNumber1

        return ExtData(
            accessKey, pointCause1, pointSource1, occurDate1, manageCode
        )
    }

    /**
     * Any non-null errorMessage, even an empty one, gives API_ERROR_WITH_MESSAGE. Otherwise the
     * result is SUCCESS, whatever the response's other fields contain.
     */
    private fun checkResponseForStatus(response: LionsGameBaseResponse): Status {
        return when {
            response.errorMessage != null -> Status.API_ERROR_WITH_MESSAGE
            else -> Status.SUCCESS
        }
    }

    /**
     * The value is sent with every later request until it is replaced.
     */
    fun setPointCause1(pointCause: String) {
        pointCause1 = pointCause
    }
}
