// Stands in for the maker's SDK: collection cards from the data file; the cards published to the
// user and the chosen card persist in app-private storage.
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.core.ApiRefusal
import com.seldedex.ma2.core.Ma2
import com.seldedex.ma2.core.NautilusResponseListener
import com.seldedex.ma2.core.answer
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.core.datetime.DatetimeUtil

object NautilusCollectionCard {
    /** Every area with every image; an image the user holds has its grantedDateTime. */
    fun getCollectionCardList(listener: NautilusGetCollectionCardListResponseListener) = Ma2.call(
        { NautilusCollectionContents(areas()) },
        { listener.onSuccess(NautilusCollectionMeta(), it) },
        { listener.onApiProcessFailure(NautilusCollectionCardApiError(it)) },
        { listener.onFailure(it) }
    )

    /** Grants the image whose QR codes hold the code; an unknown or held card is refused. */
    fun publishCollectionCard(
        info: NautilusPublishCollectionCardInfo,
        listener: NautilusPublishCollectionCardResponseListener
    ) = listener.answer(::NautilusCollectionCardApiError) {
        val code = (info as NautilusPublishCollectionCardInfo.NautilusDevicePublishCollectionCardInfo).code
        val image = areas().flatMap { it.imageList.orEmpty() }.firstOrNull { code in it.qrCodes.orEmpty() }
            ?: throw ApiRefusal("unknown code $code")
        if (image.grantedDateTime != null) throw ApiRefusal("already published: $code")
        Ma2.prefs.edit().putString(GRANTED + image.imageId, DatetimeUtil.now()).apply()
        NautilusPublishedContents()
    }

    /** The chosen card, or null contents when none is chosen. */
    fun getMemberSettingCollectionCard(listener: NautilusGetMemberSettingCollectionCardResponseListener) =
        listener.answer(::NautilusCollectionCardApiError) {
            val id = Ma2.prefs.getInt(SELECTED, -1)
            val image = areas().flatMap { it.imageList.orEmpty() }.firstOrNull { it.imageId == id }
            image?.let { NautilusMemberSettingContents(NautilusSelectedImageData(it.imageId, it.url)) }
        }

    /** Chooses a held card, or none with null; a card the user doesn't hold is refused. */
    fun setMemberSettingCollectionCard(
        imageId: Int?,
        listener: NautilusSetMemberSettingCollectionCardResponseListener
    ) = listener.answer(::NautilusCollectionCardApiError) {
        if (imageId != null && areas().none { a -> a.imageList.orEmpty().any { it.imageId == imageId && it.grantedDateTime != null } }) {
            throw ApiRefusal("card not held: $imageId")
        }
        Ma2.prefs.edit().putInt(SELECTED, imageId ?: -1).apply()
    }

    /** The data's areas, with the grant times from storage. */
    private fun areas(): List<NautilusCollectionArea> = Ma2.data().collectionAreas.map { area ->
        area.copy(imageList = area.imageList?.map { image ->
            val granted = Ma2.prefs.getString(GRANTED + image.imageId, null)
            if (granted == null) image else image.copy(grantedDateTime = NautilusZonedDateTime(granted))
        })
    }

    private const val GRANTED = "collection_card_granted_"
    private const val SELECTED = "collection_card_selected"

    interface NautilusGetCollectionCardListResponseListener {
        fun onSuccess(meta: NautilusCollectionMeta?, contents: NautilusCollectionContents?)
        fun onApiProcessFailure(error: NautilusCollectionCardApiError)
        fun onFailure(exception: Exception)
    }

    interface NautilusPublishCollectionCardResponseListener :
        NautilusResponseListener<NautilusPublishedContents?, NautilusCollectionCardApiError>

    interface NautilusGetMemberSettingCollectionCardResponseListener :
        NautilusResponseListener<NautilusMemberSettingContents?, NautilusCollectionCardApiError>

    interface NautilusSetMemberSettingCollectionCardResponseListener :
        NautilusResponseListener<Unit?, NautilusCollectionCardApiError>
}

/** An area of the card board; the data file gives it with its images. */
data class NautilusCollectionArea(
    val areaName: String?,
    val imageList: List<NautilusCollectionImage>?
)

/** A card image; qrCodes are the codes that publish it (data file only). */
data class NautilusCollectionImage(
    val imageId: Int?,
    val title: String?,
    val url: String?,
    val qrCodes: List<String>?,
    val grantedDateTime: NautilusZonedDateTime?
)

class NautilusCollectionContents(val areaList: List<NautilusCollectionArea>?)

class NautilusCollectionMeta

class NautilusMemberSettingContents(val selectedImageData: NautilusSelectedImageData?)

class NautilusSelectedImageData(val imageId: Int?, val url: String?)

class NautilusPublishedContents

data class NautilusCollectionCardApiError(val message: String)

enum class NautilusCollectionCardCheckinDeviceType {
    QR_CODE
}

sealed class NautilusPublishCollectionCardInfo {
    /** A card code read on the device, with where it was read (may be null). */
    class NautilusDevicePublishCollectionCardInfo(
        val code: String,
        val deviceType: NautilusCollectionCardCheckinDeviceType,
        val latitude: Double?,
        val longitude: Double?
    ) : NautilusPublishCollectionCardInfo()
}
