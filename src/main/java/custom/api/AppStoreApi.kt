/*
 * Retrofit definition of the store goods-list GET endpoint, with type, event and top query
 * parameters.
 */
package custom.api

import retrofit2.http.GET
import retrofit2.http.Query

interface AppStoreApi {
    @GET("/api/goodslistapi.aspx")
    suspend fun getList(
        @Query("type") type: String,
        @Query("event") event: String,
        @Query("top") top: String
    ): List<Item>
}
