/*
 * Fetches the store goods list by building Retrofit over the given OkHttpClient with the store
 * base URL and Gson conversion, then calling AppStoreApi with fixed query values.
 */
package custom.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppStoreApiClientImpl(private val okHttpClient: OkHttpClient) : AppStoreApiClient {

    /**
     * This getter runs on every read, so each getItemList call builds a new Retrofit instance over
     * the same OkHttpClient.
     */
    private val appStoreApi: AppStoreApi
        get() = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(API_BASE_URL_STORE)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AppStoreApi::class.java)

    /**
     * The query values are constant, so every call asks for the same list, and HTTP or parsing
     * failures reach the caller as exceptions.
     */
    override suspend fun getItemList(): List<Item> = appStoreApi.getList(
        type = "json",
        event = "newpickup01",
        top = "10"
    )

    companion object {
        private const val API_BASE_URL_STORE = "https://store.team.example/"
    }
}
