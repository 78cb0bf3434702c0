/*
 * Contract for a suspending fetch of the store item list.
 */
package custom.api

interface AppStoreApiClient {
    suspend fun getItemList(): List<Item>
}
