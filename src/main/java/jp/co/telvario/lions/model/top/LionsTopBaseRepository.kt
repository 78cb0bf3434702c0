/*
 * Gives subclasses one Retrofit service built per repository instance. Construction reads the base
 * URL from string resources, builds an OkHttp client with fixed timeouts and a logging interceptor
 * set to log nothing, and adds a Gson converter before creating the service. Subclasses reach the
 * service only through getService().
 */
package jp.co.telvario.lions.model.top

import android.content.Context
import com.seldedex.ma2.R
import java.util.concurrent.TimeUnit
import jp.co.telvario.lions.api.top.LionsTopService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ライオンズアプリ用のベースRepository
 *
 */
abstract class LionsTopBaseRepository(context: Context) {
    /**
     * Each timeout is in seconds; CALL_TIMEOUT caps the whole call at 30 × 4 = 120 seconds.
     */
    companion object {
        //接続タイムアウト時間
        private const val CONNECTION_TIMEOUT = 30L

        // callTimeout
        private const val CALL_TIMEOUT = CONNECTION_TIMEOUT * 4

        // 読み込みタイムアウト時間
        private const val READ_TIMEOUT = 30L

        // 書き込みタイムアウト時間
        private const val WRITE_TIMEOUT = 30L
    }

    // Retrofit インスタンス
    private val retrofit: Retrofit = Retrofit.Builder()
        .client(buildHttpClient())
        .baseUrl(context.getString(R.string.lions_top_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    // Serviceインタフェース
    private val service: LionsTopService = retrofit.create(LionsTopService::class.java)
    /**
     * retrofit is declared above service, so it is built first, which service needs.
     */
    protected fun getService(): LionsTopService = service

    // OkHttpClientの作成
    private fun buildHttpClient() = OkHttpClient.Builder()
        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        .callTimeout(CALL_TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
        .build()
}
