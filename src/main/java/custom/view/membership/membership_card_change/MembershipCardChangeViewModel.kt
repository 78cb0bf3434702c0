/*
 * Drives a screen for choosing the membership card shown to the user from the collection cards
 * they own. It fetches prize coupons and owned cards in two independent requests, and a combined
 * observer derives which coupon codes are not yet owned as cards and raises a dialog flag when any
 * exist. publishCollectionCard issues cards for those codes and refetches the owned list once
 * every reply has arrived. The selected card's imageId is sent by setMemberSettingCollectionCard
 * and, on success, stored in LionsDataStore as the original card. init only registers observers,
 * so loadInitialData must be called to fill anything.
 */
package custom.view.membership.membership_card_change

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.collection_card.NautilusCollectionCard
import com.seldedex.ma2.collection_card.NautilusCollectionCardApiError
import com.seldedex.ma2.collection_card.NautilusCollectionCardCheckinDeviceType
import com.seldedex.ma2.collection_card.NautilusCollectionContents
import com.seldedex.ma2.collection_card.NautilusCollectionMeta
import com.seldedex.ma2.collection_card.NautilusPublishCollectionCardInfo
import com.seldedex.ma2.collection_card.NautilusPublishedContents
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.NautilusCoupon

import custom.view.base.BaseViewModel
import custom.view.membership.membership_card_change.model.MembershipCardChange
import custom.view.membership.membership_card_change.model.toMembershipCardList

import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.model.LionsUserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MembershipCardChangeViewModel(private val lionsUserRepository: LionsUserRepository) : BaseViewModel() {

    companion object {
        /**
         * The initializer casts the application to MAApplication to reach its appContainer; a
         * different Application class would make this cast throw.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = this[APPLICATION_KEY] as MAApplication
                MembershipCardChangeViewModel(lionsUserRepository = application.appContainer.lionsUserRepository)
            }
        }
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = _isLoading

    private val _prizeCouponList = MutableStateFlow(emptyList<Coupon>())
    val prizeCouponList: StateFlow<List<Coupon>> get() = _prizeCouponList

    private val _isLoadingPrizeCouponList = MutableStateFlow(false)
    private val _isGetPrizeCouponListError = MutableStateFlow(false)
    val isGetPrizeCouponListError: StateFlow<Boolean> get() = _isGetPrizeCouponListError

    /**
     * null means the card list has not arrived or the response had no contents or areas, which
     * differs from an empty list of cards.
     */
    private val _membershipCardChangeList = MutableStateFlow<List<MembershipCardChange>?>(null)
    val membershipCardChangeList: StateFlow<List<MembershipCardChange>?> get() = _membershipCardChangeList

    private val _isLoadingGetCollectionCardList = MutableStateFlow(false)
    private val _isGetCollectionCardListError = MutableStateFlow(false)
    val isGetCollectionCardListError: StateFlow<Boolean> get() = _isGetCollectionCardListError

    private val _availableCardCodeList = MutableStateFlow(emptyList<String>())
    val availableCardCodeList: StateFlow<List<String>> get() = _availableCardCodeList

    /**
     * Holds the chosen card and its index in membershipCardChangeList; (null, -1) means nothing is
     * selected or the stored original card was not found.
     */
    private val _currentSelectedCardAndPosition = MutableStateFlow(Pair<MembershipCardChange?, Int>(null, -1))
    val currentSelectedCardAndPosition: StateFlow<Pair<MembershipCardChange?, Int>> get() = _currentSelectedCardAndPosition

    private val _isShowGetCardDialog = MutableStateFlow(false)
    val isShowGetCardDialog: StateFlow<Boolean> get() = _isShowGetCardDialog

    private val _isShowChangeCardSuccessDialog = MutableStateFlow(false)
    val isShowChangeCardSuccessDialog: StateFlow<Boolean> get() = _isShowChangeCardSuccessDialog

    private val _isShowChangeCardErrorDialog = MutableStateFlow(false)
    val isShowChangeCardErrorDialog: StateFlow<Boolean> get() = _isShowChangeCardErrorDialog

    /**
     * Only the first getCollectionCardList reply updates the loading and error flags, so later
     * refreshes, such as the one after publishing, replace the list without showing a spinner or
     * an error.
     */
    private var isFirstEnterScreen = true

    /**
     * Observers start before any data is loaded; their first emission sees the initial values, so
     * availableCardCodeList starts empty and isLoading false.
     */
    init {
        registerPrizeCouponListAndMembershipCardChangeListObserver()
        registerLoadingObserver()
    }

    /**
     * Both requests are launched without waiting on each other and may finish in either order; the
     * combine observers handle whichever arrives first.
     */
    fun loadInitialData() {
        loadPrizeCouponList()
        getCollectionCardList()
    }

    /** 賞品クーポンのリストを取得 */
    private fun loadPrizeCouponList() {
        // Set before launching so the loading observer reports true at once rather than after the
        // coroutine starts.
        _isLoadingPrizeCouponList.update { true }
        viewModelScope.launch(Dispatchers.IO) {
            // Every filter argument is passed as null and only the listener is supplied.
            NautilusCoupon.getPrizeCouponList(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                object :
                    NautilusCoupon.CouponListResponseListener {
                    override fun onApiProcessFailure(error: CouponApiError) {
                        _isLoadingPrizeCouponList.update { false }
                        _isGetPrizeCouponListError.update { true }
                    }

                    override fun onFailure(exception: Exception) {
                        _isLoadingPrizeCouponList.update { false }
                        _isGetPrizeCouponListError.update { true }
                    }

                    override fun onSuccess(result: List<Coupon>) {
                        _isLoadingPrizeCouponList.update { false }
                        _isGetPrizeCouponListError.update { false }
                        _prizeCouponList.update { result }
                    }
                })
        }
    }

    /** カードボード所持カードのリストを取得 */
    fun getCollectionCardList() {
        // Clears a previous error and shows loading only on the first entry, matching the guarded
        // handling in the callbacks below.
        if(isFirstEnterScreen){
            _isLoadingGetCollectionCardList.update { true }
            _isGetCollectionCardListError.update { false }
        }

        viewModelScope.launch(Dispatchers.IO){
            NautilusCollectionCard.getCollectionCardList(object : NautilusCollectionCard.NautilusGetCollectionCardListResponseListener{
                override fun onApiProcessFailure(error: NautilusCollectionCardApiError) {
                    if(isFirstEnterScreen){
                        _isLoadingGetCollectionCardList.update { false }
                        _isGetCollectionCardListError.update { true }
                        isFirstEnterScreen = false
                    }
                }

                override fun onFailure(exception: Exception) {
                    if(isFirstEnterScreen){
                        _isLoadingGetCollectionCardList.update { false }
                        _isGetCollectionCardListError.update { true }
                        isFirstEnterScreen = false
                    }
                }

                override fun onSuccess(meta: NautilusCollectionMeta?, contents: NautilusCollectionContents?) {
                    if(isFirstEnterScreen){
                        _isLoadingGetCollectionCardList.update { false }
                        _isGetCollectionCardListError.update { false }
                        isFirstEnterScreen = false
                    }

                    // Each area becomes a card list; areas that map to null are dropped and the
                    // rest are joined in area order. A null contents or areaList makes the whole
                    // list null.
                    val membershipCardChangeList = contents?.areaList?.mapNotNull {
                        it.toMembershipCardList()
                    }?.flatten()
                    _membershipCardChangeList.update { membershipCardChangeList }
                    //初期カード
                    val originalMembershipCardChange = membershipCardChangeList?.firstOrNull {
                        it.imageId == originalCardImageId
                    }
                    // This overwrites any selection made through onCardClick each time the list is
                    // fetched; when no card matches, indexOf finds nothing and the position is -1.
                    _currentSelectedCardAndPosition.update {
                        Pair(
                            first = originalMembershipCardChange,
                            second = membershipCardChangeList?.indexOf(originalMembershipCardChange) ?: -1
                        )
                    }
                }
            })
        }
    }

    private fun registerPrizeCouponListAndMembershipCardChangeListObserver() {
        viewModelScope.launch(Dispatchers.IO){
            combine(_prizeCouponList, _membershipCardChangeList){ prizeCouponList, membershipCardChangeList ->
                Pair(prizeCouponList, membershipCardChangeList)
            }.collectLatest {
                // Coupons without a code map to an empty string, which the filter below discards.
                val allCardCodes = it.first.map { prizeCoupon -> prizeCoupon.couponCode ?: "" }
                // タイトルの'_'より前の部分（'_'がなければ空文字）
                val mineCardCodes = it.second?.map { membershipCardChange ->
                    membershipCardChange.title.orEmpty().let { title ->
                        title.take(maxOf(title.indexOfFirst { char -> char == '_' }, 0))
                    }
                } ?: emptyList()

                // Example: coupon codes [A, B, ""] and card titles [A_gold, C] give owned codes
                // [A, ""], because C has no '_' and yields an empty prefix; the result is [B].
                val availableCardCodes = mutableListOf<String>()
                allCardCodes.forEach { cardCode ->
                    if(cardCode.isNotEmpty() && cardCode !in mineCardCodes){
                        availableCardCodes.add(cardCode)
                    }
                }

                _availableCardCodeList.update {
                    availableCardCodes
                }

                // An empty result leaves the dialog flag as it was; this block only ever sets it
                // to true.
                if(availableCardCodes.isNotEmpty()){
                    _isShowGetCardDialog.update { true }
                }
            }
        }
    }

    private fun registerLoadingObserver(){
        viewModelScope.launch(Dispatchers.IO){
            // isLoading is true while either the coupon or the card request is in flight.
            // setMemberSettingCollectionCard also writes _isLoading directly, and the next change
            // to either source flag overrides that value.
            combine(_isLoadingPrizeCouponList, _isLoadingGetCollectionCardList){
                    getPrizeCouponListLoading,
                    getCollectionCardListLoading ->
                Pair(getPrizeCouponListLoading, getCollectionCardListLoading)
            }.collectLatest { loadings ->
                val isAnyLoading = loadings.first || loadings.second
                _isLoading.update { isAnyLoading }
            }
        }
    }

    /** カードクリック*/
    fun onCardClick(selectedCard: MembershipCardChange?, position: Int){
        // The position is stored as given and is not checked against the current list.
        _currentSelectedCardAndPosition.update {
            Pair(selectedCard, position)
        }
    }

    /** カード受け取る */
    fun publishCollectionCard(){
        viewModelScope.launch(Dispatchers.IO) {
            // Takes a snapshot of the codes at launch, so the target count below stays fixed even
            // if the list changes during publishing.
            val availableCardCodes = _availableCardCodeList.value
            // Counts replies of any kind; the owned-card list is refetched only when the count
            // equals the number of codes. With no codes, nothing is sent and no refresh happens.
            var count = 0
            availableCardCodes.map { cardCode ->
                async {
                    // The code sent is the coupon code, then '_', then the login member type, for
                    // example "B_" plus memberType. This is why owned titles are compared using
                    // the part before the first '_'.
                    NautilusCollectionCard.publishCollectionCard(
                        NautilusPublishCollectionCardInfo.NautilusDevicePublishCollectionCardInfo(
                            cardCode +
                                    "_" +
                                    LionsDataStore
                                        .getInstance()
                                        .lionsLoginInfo
                                        .memberType,
                            NautilusCollectionCardCheckinDeviceType.QR_CODE,
                            null,
                            null
                        ),
                        object : NautilusCollectionCard.NautilusPublishCollectionCardResponseListener{
                            override fun onApiProcessFailure(error: NautilusCollectionCardApiError) {
                                count++
                                if(count == availableCardCodes.size) {
                                    //更新所持カード
                                    getCollectionCardList()
                                }
                            }

                            override fun onFailure(exception: Exception) {
                                count++
                                if(count == availableCardCodes.size) {
                                    //更新所持カード
                                    getCollectionCardList()
                                }
                            }

                            override fun onSuccess(result: NautilusPublishedContents?) {
                                count++
                                if(count == availableCardCodes.size) {
                                    //更新所持カード
                                    getCollectionCardList()
                                }
                            }

                        }
                    )
                }
            }.awaitAll()
        }
    }

    /** マイカード変更 */
    fun setMemberSettingCollectionCard() {
        // Both dialogs are cleared before the request so that a repeated result still produces a
        // change from false to true.
        _isLoading.update { true }
        _isShowChangeCardSuccessDialog.update { false }
        _isShowChangeCardErrorDialog.update { false }

        viewModelScope.launch(Dispatchers.IO){
            // The selection is read when the coroutine runs and may be null, in which case null is
            // sent as the imageId.
            val imageId = _currentSelectedCardAndPosition.value.first?.imageId
            NautilusCollectionCard.setMemberSettingCollectionCard(
                imageId,
                object : NautilusCollectionCard.NautilusSetMemberSettingCollectionCardResponseListener{
                    override fun onApiProcessFailure(error: NautilusCollectionCardApiError) {
                        _isLoading.update { false }
                        _isShowChangeCardSuccessDialog.update { false }
                        _isShowChangeCardErrorDialog.update { true }
                    }

                    override fun onFailure(exception: Exception) {
                        _isLoading.update { false }
                        _isShowChangeCardSuccessDialog.update { false }
                        _isShowChangeCardErrorDialog.update { true }
                    }

                    override fun onSuccess(result: Unit?) {
                        _isLoading.update { false }
                        _isShowChangeCardSuccessDialog.update { true }
                        _isShowChangeCardErrorDialog.update { false }
                        //更新マイカード
                        if(imageId != null){
                            // A successful save makes this card the original one that later
                            // getCollectionCardList calls look up by imageId.
                            setOriginalCardImageId(imageId)
                        }else{
                            // -1 is stored when no card was selected.
                            setOriginalCardImageId(-1)
                        }
                    }
                })
        }
    }

    /** オリジナルカード画像IDを設定 */
    private fun setOriginalCardImageId(imageId: Int) = with(LionsDataStore.getInstance()) {
        this.lionsMemberSettingImageId = imageId
    }

    /** オリジナルカード画像IDを取得 */
    val originalCardImageId get() = with(LionsDataStore.getInstance()){
        // Read from the LionsDataStore instance on every access, not cached in this ViewModel.
        this.lionsMemberSettingImageId
    }

    /** マイカードカードを取得 */
    val membershipCardResource: Int get() {
        // The card resource is looked up in the repository using the member type from the current
        // login info.
        return lionsUserRepository.let {
            it.getMembershipCardResource(it.lionsLoginInfo.memberType)
        }
    }
}
