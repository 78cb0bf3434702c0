/*
 * Holds the membership screen's state as StateFlows, seeded from the user repository and the
 * singleton LionsDataStore, and refreshed by two background operations: a login call and a
 * member-setting collection card fetch. fetchData starts both, while loadData re-reads the current
 * login info in place of logging in and then fetches the card. Two observers started in init
 * combine the loading flags. Once both flags are false, isFinishLoadData becomes true. isLoading
 * is derived from status being PROGRESS or from data not yet being finished. Callers reset
 * completion only by calling fetchData or loadData again.
 */
package custom.view.membership

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.collection_card.NautilusCollectionCard
import com.seldedex.ma2.collection_card.NautilusCollectionCard.NautilusGetMemberSettingCollectionCardResponseListener
import com.seldedex.ma2.collection_card.NautilusCollectionCardApiError
import com.seldedex.ma2.collection_card.NautilusMemberSettingContents

import custom.view.base.BaseViewModel

import jp.co.telvario.lions.Status
import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.model.LionsUserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class MemberShipViewModel(
    private val lionsUserRepository: LionsUserRepository,
) : BaseViewModel() {
    companion object {
        /**
         * Takes the repository from the application's container, so the Application in the
         * creation extras must be an MAApplication or the cast throws.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = get(APPLICATION_KEY) as MAApplication
                val lionsUserRepository = application.appContainer.lionsUserRepository
                MemberShipViewModel(lionsUserRepository)
            }
        }
    }

    private val _status = MutableStateFlow(Status.INIT)
    val status: StateFlow<Status> get() = _status

    private val _loginStatus = MutableStateFlow(lionsUserRepository.loginStatus)
    val loginStatus: StateFlow<Int> get() = _loginStatus

    /**
     * Seeded from the cached barcode number, not from login info, so the last known number shows
     * before any login completes.
     */
    private val _dispNo = MutableStateFlow(LionsDataStore.getInstance().barCodeNumber)
    val dispNo: StateFlow<String> get() = _dispNo

    private val _pointRate = MutableStateFlow(lionsUserRepository.getPointRate(lionsUserRepository.lionsLoginInfo.stageId))
    val pointRate: StateFlow<String> get() = _pointRate

    private val _savingPoint = MutableStateFlow(lionsUserRepository.createPointString(lionsUserRepository.lionsLoginInfo.savingPoint))
    val savingPoint: StateFlow<String> get() = _savingPoint

    private val _name = MutableStateFlow(lionsUserRepository.createNameWithPrefix(lionsUserRepository.lionsLoginInfo.name))
    val name: StateFlow<CharSequence> get() = _name

    private val _biggestBannerHeight = MutableStateFlow(0)
    val biggestBannerHeight: StateFlow<Int> get() = _biggestBannerHeight

    internal val _nautilusMemberSettingContents = MutableStateFlow<NautilusMemberSettingContents?>(null)
    val nautilusMemberSettingContents: StateFlow<NautilusMemberSettingContents?> get() = _nautilusMemberSettingContents

    // null until the first fetch starts
    internal val _isLoadingGetMemberSettingCollectionCard = MutableStateFlow<Boolean?>(null)
    internal val _isGetMemberSettingCollectionCardError = MutableStateFlow(false)
    val isGetMemberSettingCollectionCardError: StateFlow<Boolean> get() = _isGetMemberSettingCollectionCardError

    // null until the first login starts
    private val _isLoadingLogin = MutableStateFlow<Boolean?>(null)
    val isLoadingLogin: StateFlow<Boolean?> get() = _isLoadingLogin

    /**
     * Only the combine observer sets this to true; fetchData and loadData are the only places that
     * set it back to false.
     */
    internal val _isFinishLoadData = MutableStateFlow(false)
    val isFinishLoadData: StateFlow<Boolean> get() = _isFinishLoadData

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = _isLoading

    /**
     * Both observers start at construction; because the two loading flags start as null,
     * completion cannot be reported until each operation has been started at least once and has
     * ended.
     */
    init {
        registerLoginAndGetMemberSettingCollectionCardObserver()
        registerLoadingObserver()
    }

    /**
     * Publishes the login result, then refreshes every login-derived flow; reloadLoginInfo also
     * sets _isLoadingLogin to false, which is what releases the completion observer.
     */
    private val onApiCallback: (Status) -> Unit = { status ->
        _status.value = status
        reloadLoginInfo()
    }

    fun fetchData() {
        _isFinishLoadData.value = false
        login()
        getMemberSettingCollectionCard()
    }

    /**
     * No login request here: reloadLoginInfo sets _isLoadingLogin to false at once, so completion
     * then waits only on the card fetch.
     */
    fun loadData() {
        _isFinishLoadData.value = false
        reloadLoginInfo()
        getMemberSettingCollectionCard()
    }

    private fun login() {
        _status.value = Status.PROGRESS
        _isLoadingLogin.value = true
        job = viewModelScope.launch(Dispatchers.IO) {
            val status : Status = lionsUserRepository.login()
            onApiCallback(status)
        }
    }

    fun getMemberSettingCollectionCard() {
        // Clears content and error before the request so observers never pair the new loading
        // state with a stale image or error flag.
        _isLoadingGetMemberSettingCollectionCard.value = true
        _nautilusMemberSettingContents.value = null
        _isGetMemberSettingCollectionCardError.value = false

        // コレクションカード会員設定画像取得API実行
        viewModelScope.launch(Dispatchers.IO) {
            NautilusCollectionCard.getMemberSettingCollectionCard(
                object : NautilusGetMemberSettingCollectionCardResponseListener {
                    override fun onApiProcessFailure(error: NautilusCollectionCardApiError) {
                        _isLoadingGetMemberSettingCollectionCard.value = false
                        _nautilusMemberSettingContents.value = null
                        _isGetMemberSettingCollectionCardError.value = true
                    }

                    override fun onFailure(exception: Exception) {
                        _isLoadingGetMemberSettingCollectionCard.value = false
                        _nautilusMemberSettingContents.value = null
                        _isGetMemberSettingCollectionCardError.value = true
                    }

                    override fun onSuccess(result: NautilusMemberSettingContents?) {
                        _isLoadingGetMemberSettingCollectionCard.value = false
                        _nautilusMemberSettingContents.value = result
                        _isGetMemberSettingCollectionCardError.value = false

                        // The stored id is -1 whenever result, selectedImageData or imageId is
                        // null, e.g. a null result writes -1, an imageId of 5 writes 5.
                        val imageId = result?.selectedImageData?.imageId
                        if (imageId != null) {
                            setOriginalCardImageId(imageId)
                        } else {
                            setOriginalCardImageId(-1)
                        }
                    }
                }
            )
        }

    }

    private fun reloadLoginInfo() {
        _loginStatus.value = lionsUserRepository.loginStatus
        _isLoadingLogin.value = false

        _dispNo.value = lionsUserRepository.lionsLoginInfo.dispNo
        _pointRate.value = lionsUserRepository.getPointRate(lionsUserRepository.lionsLoginInfo.stageId)
        _savingPoint.value = lionsUserRepository.createPointString(lionsUserRepository.lionsLoginInfo.savingPoint)
        _name.value = lionsUserRepository.createNameWithPrefix(lionsUserRepository.lionsLoginInfo.name)

        // A non-empty dispNo becomes the new cached barcode number; an empty one is replaced by
        // the cached value, overriding the empty string just published to _dispNo above.
        if (lionsUserRepository.lionsLoginInfo.dispNo.isNotEmpty()) {
            LionsDataStore.getInstance().barCodeNumber =
                lionsUserRepository.lionsLoginInfo.dispNo

        } else {
            // dispNoが空の場合はキャッシュしていた前の値を設定する
            _dispNo.value = LionsDataStore.getInstance().barCodeNumber
        }
    }


    // もろもろ取得完了判定処理
    private fun registerLoginAndGetMemberSettingCollectionCardObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            // lionsUserRepository.login() と getMemberSettingCollectionCard() は非同期で実行されるため、
            // 両方のAPIの終了を待ち合わせる
            val isLoginAndGetMemberSettingCollectionCard =
                combine(_isLoadingLogin, _isLoadingGetMemberSettingCollectionCard) { isLoginLoading, isCollectionCardLoading ->
                    isLoginLoading to isCollectionCardLoading
                }

            isLoginAndGetMemberSettingCollectionCard
                .collectLatest { (isLoginLoading, isCollectionCardLoading) ->
                    if (isLoginLoading == false && isCollectionCardLoading == false) {
                        _isFinishLoadData.value = true
                    }
                }
        }
    }

    // ローディング判定
    private fun registerLoadingObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            // _status, _isFinishLoadData が変更されたら、ローディング状態を再計算する
            combine(_status, _isFinishLoadData) { status, isFinishLoadData ->
                status == Status.PROGRESS || !isFinishLoadData
            }
                .collectLatest { setIsLoading(it) }
        }
    }



    fun setIsLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    fun setBiggestBannerHeight(height: Int) {
        _biggestBannerHeight.value = height
    }

    /**
     * Setting SUCCESS clears isLoading through the loading observer only if isFinishLoadData is
     * already true.
     */
    fun setLoginSuccess() {
        _status.value = Status.SUCCESS
    }

    /**
     * These getters read the current stageId or memberType on each call instead of holding a flow,
     * so they reflect whatever login info the repository has at that moment.
     */
    fun getPointRateColor(): String = lionsUserRepository.getPointRateColor(lionsUserRepository.lionsLoginInfo.stageId)

    fun getStageNameResource(): Int = lionsUserRepository.getStageNameResource(lionsUserRepository.lionsLoginInfo.stageId)

    fun getStageName(): String = lionsUserRepository.getStageName(lionsUserRepository.lionsLoginInfo.stageId)

    fun getMembershipCardResource(): Int = lionsUserRepository.getMembershipCardResource(lionsUserRepository.lionsLoginInfo.memberType)

    /**
     * Writes to the process-wide data store, so the value outlives this ViewModel and is visible
     * to any other reader of LionsDataStore.
     */
    internal fun setOriginalCardImageId(imageId: Int) {
        LionsDataStore.getInstance().lionsMemberSettingImageId = imageId
    }
}
