/*
 * Backs the top screen: loadData starts background fetches for banners, login, match status, news,
 * pickup players, standings and items, each in viewModelScope on Dispatchers.IO. Banner results go
 * through listener objects that receive this view model. The other fetches fill repository flows,
 * which observers started in init collect and pass to helper functions together with this view
 * model. The screen reads read-only StateFlow views, and each section's loading flag is set true
 * before its fetch and false after it. Many backing fields are internal rather than private, so
 * code in the same module that holds this view model can write them.
 */
package custom.view.top

import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.banner.Banner
import com.seldedex.ma2.banner.NautilusBanner
import custom.api.Item
import custom.view.base.BaseViewModel
import custom.view.top.model.MatchStatus
import custom.view.top.model.NewsItem
import custom.view.top.model.PickupPlayer
import custom.view.top.model.PickupPlayerListItem
import custom.view.top.model.RankingTeam
import custom.view.top.model.TypeBanner
import jp.co.telvario.lions.STATE_LOGIN
import jp.co.telvario.lions.Status
import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.model.LionsUserRepository
import jp.co.telvario.lions.model.top.LionsMatchStatusRepository
import jp.co.telvario.lions.model.top.LionsNewItemsRepository
import jp.co.telvario.lions.model.top.LionsNewsRepository
import jp.co.telvario.lions.model.top.LionsPickupPlayerRepository
import jp.co.telvario.lions.model.top.LionsRankingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The six repositories come from the caller, normally the companion Factory.
 * lionsPickupPlayerRepository is internal rather than private, so module code holding this
 * instance can reach it.
 */
class TopViewModel(
    private val lionsUserRepository: LionsUserRepository,
    private val lionsMatchStatusRepository: LionsMatchStatusRepository,
    private val lionsNewsRepository: LionsNewsRepository,
    internal val lionsPickupPlayerRepository: LionsPickupPlayerRepository,
    private val lionsRankingRepository: LionsRankingRepository,
    private val lionsNewItemsRepository: LionsNewItemsRepository
) : BaseViewModel() {
    /**
     * Never written in this class body; registerLoadingObserver hands the combined flags and this
     * view model to applyLoadingState.
     */
    internal val _isLoading = MutableStateFlow(false)

    /**
     * Raw top image banners. They are combined with match status in
     * registerMatchStatusRepositoryObserver, so a change to either one re-runs the pairing.
     */
    internal val _topImageBannerList = MutableStateFlow(arrayListOf<Banner>())
    internal val _isLoadingTopImageBanner = MutableStateFlow(false)

    internal val _topBannerList = MutableStateFlow<List<Any>>(arrayListOf())
    /**
     * Set only through setBiggestTopBannerHeight from outside, and stays 0 until a height is
     * reported.
     */
    private val _biggestTopBannerHeight = MutableStateFlow(0)

    internal val _bottomBannerList = MutableStateFlow<ArrayList<Banner>>(arrayListOf())
    private val _biggestBottomBannerHeight = MutableStateFlow(0)
    internal val _isLoadingBottomBanner = MutableStateFlow(false)

    internal val _membershipBannerList = MutableStateFlow<ArrayList<Banner>>(arrayListOf())
    internal val _isLoadingMembershipBanner = MutableStateFlow(false)

    /**
     * Login-derived state keeps its defaults (INIT status, resource id 0, empty stage name, point
     * text "-") until onApiLoginCallback runs.
     */
    private val _status = MutableStateFlow(Status.INIT)
    private val _isLoadingLogin = MutableStateFlow(false)
    private val _stageNameResourceId = MutableStateFlow(0)
    private val _stageName = MutableStateFlow("")
    private val _savingPoint = MutableStateFlow("-")

    private val _isLoadingMatchStatus = MutableStateFlow(false)
    /**
     * Exposed straight from the repository rather than mirrored into a local flow.
     */
    val isDownloadMatchStatusFileError =
        lionsMatchStatusRepository.isDownloadMatchStatusFileError

    private val _isLoadingNews = MutableStateFlow(false)
    internal val _newsItemList = MutableStateFlow<List<NewsItem>?>(null)
    /**
     * A plain field, not a flow. Once setSuccessLoadNews sets it, later loadData calls skip the
     * news fetch, and nothing here resets it to false.
     */
    private var isSuccessLoadNews = false
    val isDownloadNewsFileError = lionsNewsRepository.isDownloadNewsFileError

    private val _isLoadingPickupPlayer = MutableStateFlow(false)
    /**
     * Null until the pickup observer has delivered its first value; the Boolean travels with the
     * list as an error flag.
     */
    internal val _pickupPlayerListAndErrorPair =
        MutableStateFlow<Pair<List<PickupPlayer>, Boolean>?>(null)
    internal val _pickupPlayerListItems = MutableStateFlow<List<PickupPlayerListItem>?>(null)

    private val _isLoadingRanking = MutableStateFlow(false)
    internal val _rankingTeamList = MutableStateFlow<List<RankingTeam>?>(null)
    val isDownloadRankingFileError = lionsRankingRepository.isDownloadRankingFileError

    private val _isLoadingItemList = MutableStateFlow(false)
    internal val _itemList = MutableStateFlow<List<Item>?>(null)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * before onApiLoginCallback is assigned. The observers started here must touch only properties
     * declared above it. Each observer lives as long as viewModelScope.
     */
    init {
        registerLoadingObserver()
        registerMatchStatusRepositoryObserver()
        registerNewsRepositoryObserver()
        registerPickupPlayerRepositoryObserver()
        registerRankingRepositoryObserver()
        registerItemListRepositoryObserver()
    }

    /**
     * Called from login's IO coroutine. The flag and status are published first. Stage and point
     * fields refresh from lionsLoginInfo when the call succeeded or the data store already holds
     * STATE_LOGIN. A failed call with a stored login therefore still refreshes them; otherwise
     * they keep their previous values.
     */
    private val onApiLoginCallback: (Status) -> Unit = { status ->
        _isLoadingLogin.update { false }
        _status.update { status }
        if (status == Status.SUCCESS || LionsDataStore.getInstance().lionsLoginStatus == STATE_LOGIN) {
            _stageNameResourceId.update {
                lionsUserRepository.getStageNameResource(lionsUserRepository.lionsLoginInfo.stageId)
            }
            _stageName.update {
                lionsUserRepository.getStageName(lionsUserRepository.lionsLoginInfo.stageId)
            }
            _savingPoint.update {
                lionsUserRepository.createPointString(lionsUserRepository.lionsLoginInfo.savingPoint)
            }
        }
    }

    /**
     * Read-only views over the backing flows, so screen code cannot write through them.
     */
    fun isLoading(): StateFlow<Boolean> = _isLoading
    val topBannerList: StateFlow<List<Any>> get() = _topBannerList
    val biggestTopBannerHeight: StateFlow<Int> get() = _biggestTopBannerHeight
    val bottomBannerList: StateFlow<ArrayList<Banner>> get() = _bottomBannerList
    val biggestBottomBannerHeight: StateFlow<Int> get() = _biggestBottomBannerHeight
    val membershipBannerList: StateFlow<ArrayList<Banner>> get() = _membershipBannerList
    fun isLoadingMembershipBanner(): StateFlow<Boolean> = _isLoadingMembershipBanner
    val status: StateFlow<Status> get() = _status
    val stageNameResourceId: StateFlow<Int> get() = _stageNameResourceId
    val stageName: StateFlow<String> get() = _stageName
    val savingPoint: StateFlow<String> get() = _savingPoint
    val newsItemList: StateFlow<List<NewsItem>?> get() = _newsItemList
    val pickupPlayerListAndErrorPair: StateFlow<Pair<List<PickupPlayer>, Boolean>?> get() =
        _pickupPlayerListAndErrorPair
    val pickupPlayerListItems: StateFlow<List<PickupPlayerListItem>?> get() = _pickupPlayerListItems
    val rankingTeamList: StateFlow<List<RankingTeam>?> get() = _rankingTeamList
    val itemList: StateFlow<List<Item>?> get() = _itemList

    /**
     * Each call starts new fetches for every section except news, which is skipped after
     * setSuccessLoadNews. Membership banners are not part of this and need getMembershipBanner.
     */
    fun loadData() {
        getTopBanner()
        getBottomBanner()
        login()
        getMatchStatus()
        if (!isSuccessLoadNews) {
            getNewsList()
        }
        getPickupPlayerRelatedData()
        getTeamStandings()
        loadItemList()
    }

    fun setBiggestTopBannerHeight(height: Int) {
        _biggestTopBannerHeight.update { height }
    }

    fun setBiggestBottomBannerHeight(height: Int) {
        _biggestBottomBannerHeight.update { height }
    }

    fun setSuccessLoadNews() {
        isSuccessLoadNews = true
    }

    /**
     * The flag is set here, but this method never clears it, and it is not among the flags merged
     * into _isLoading.
     */
    fun getMembershipBanner() {
        _isLoadingMembershipBanner.update { true }
        viewModelScope.launch(Dispatchers.IO) {
            NautilusBanner.getBannerCategoryList(
                MembershipBannerCategoryListener(
                    model = this@TopViewModel
                )
            )
        }
    }

    /**
     * Nothing is stored here. TopBannerCategoryListener receives this view model, and this method
     * leaves _isLoadingTopImageBanner true.
     */
    private fun getTopBanner() {
        _isLoadingTopImageBanner.update { true }
        viewModelScope.launch(Dispatchers.IO) {
            NautilusBanner.getBannerCategoryList(
                TopBannerCategoryListener(
                    viewModel = this@TopViewModel
                )
            )
        }
    }

    private fun getBottomBanner() {
        _isLoadingBottomBanner.update { true }
        viewModelScope.launch(Dispatchers.IO) {
            NautilusBanner.getBannerCategoryList(
                BottomBannerCategoryListener(
                    model = this@TopViewModel
                )
            )
        }
    }

    /**
     * The result is written back by loadBannerList through the view model passed in. typeBanner
     * selects which banner list it applies to.
     */
    fun getListBanner(categoryId: Int, typeBanner: TypeBanner) {
        viewModelScope.launch(Dispatchers.IO) {
            loadBannerList(categoryId, typeBanner, this@TopViewModel)
        }
    }

    private fun login() {
        // The flag is set on the calling thread before the coroutine starts, so the combined
        // loading state can turn true before any IO work begins.
        _isLoadingLogin.update { true }
        viewModelScope.launch(Dispatchers.IO) {
            val loginStatus = lionsUserRepository.login()
            onApiLoginCallback(loginStatus)
        }
    }

    private fun getMatchStatus() {
        _isLoadingMatchStatus.update { true }

        viewModelScope.launch(Dispatchers.IO) {
            // Suspends until the repository finishes. The result reaches the screen through
            // matchStatus in registerMatchStatusRepositoryObserver, so only the flag is handled
            // here.
            lionsMatchStatusRepository.getMatchStatus()
            _isLoadingMatchStatus.update { false }
        }
    }

    private fun getNewsList() {
        _isLoadingNews.update { true }

        viewModelScope.launch(Dispatchers.IO) {
            // The result arrives through newsList and registerNewsRepositoryObserver, not through
            // this call.
            lionsNewsRepository.getNewsList()
            _isLoadingNews.update { false }
        }
    }

    private fun getPickupPlayerRelatedData() {
        _isLoadingPickupPlayer.update { true }

        viewModelScope.launch(Dispatchers.IO) {
            // The three loaders run concurrently as children of this coroutine. awaitAll waits for
            // all of them, so the pickup flag clears only after the slowest one finishes.
            val deferredList = listOf(
                async { loadPlayerInfoList(this@TopViewModel) },
                async { loadResultBatterList(this@TopViewModel) },
                async { fetchPickupPitcherList(this@TopViewModel) },
            )
            deferredList.awaitAll()
            _isLoadingPickupPlayer.update { false }
        }
    }

    private fun getTeamStandings() {
        _isLoadingRanking.update { true }

        viewModelScope.launch(Dispatchers.IO) {
            // The result arrives through rankingTeamList, collected in
            // registerRankingRepositoryObserver.
            lionsRankingRepository.getTeamStandings()
            _isLoadingRanking.update { false }
        }
    }

    private fun loadItemList() {
        _isLoadingItemList.update { true }

        viewModelScope.launch(Dispatchers.IO) {
            // The result arrives through itemList, and _isLoadingItemList is not among the flags
            // merged into _isLoading.
            lionsNewItemsRepository.getItemList()
            _isLoadingItemList.update { false }
        }
    }

    private fun registerLoadingObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            // Merges seven section flags into one value per change. collectLatest cancels an
            // unfinished applyLoadingState when a newer combination arrives.
            loadingFlagsFlow(arrayOf(
                _isLoadingTopImageBanner,
                _isLoadingBottomBanner,
                _isLoadingLogin,
                _isLoadingMatchStatus,
                _isLoadingNews,
                _isLoadingPickupPlayer,
                _isLoadingRanking
            ))
                .collectLatest { applyLoadingState(this@TopViewModel, it) }
        }
    }

    private fun registerMatchStatusRepositoryObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            // combine emits only after both flows have a value, then again on every change. A null
            // match status becomes a default MatchStatus, so the banners are still paired.
            combine(
                _topImageBannerList,
                lionsMatchStatusRepository.matchStatus,
                { list, status -> pairBannersWithStatus(list, status ?: MatchStatus()) }
            ).collectLatest { applyTopBannerList(this@TopViewModel, it) }
        }
    }

    private fun registerNewsRepositoryObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            lionsNewsRepository.newsList
                .collectLatest { applyNewsList(this@TopViewModel, it) }
        }
    }

    private fun registerPickupPlayerRepositoryObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each change in any of the five pickup flows re-runs PickupPlayerCombiner with the
            // latest value of all five. PickupPlayerListUpdater receives both the collecting scope
            // and this view model.
            combine(
                lionsPickupPlayerRepository.playerInfoList,
                lionsPickupPlayerRepository.resultBatterList,
                lionsPickupPlayerRepository.resultPitcherList,
                lionsPickupPlayerRepository.isDownloadPickupPlayerFilesError,
                lionsPickupPlayerRepository.currentFavoritePickupPlayerCodeList,
                PickupPlayerCombiner()::invoke
            )
                .collectLatest(PickupPlayerListUpdater(this, this@TopViewModel)::invoke)
        }
    }

    /**
     * "00" is matched first and counts as below 100. Any other number is parsed, and null counts
     * as 0. Examples: "00" -> true, "7" -> true, "123" -> false, null -> true.
     */
    fun isLessThan100(playerNumber: String?) =
        playerNumber == "00" || (playerNumber?.toInt() ?: 0) < 100

    private fun registerRankingRepositoryObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            lionsRankingRepository.rankingTeamList
                .collectLatest(RankingTeamListUpdater(this@TopViewModel)::invoke)
        }
    }

    private fun registerItemListRepositoryObserver() {
        viewModelScope.launch(Dispatchers.IO) {
            lionsNewItemsRepository.itemList
                .collectLatest { applyItemList(this@TopViewModel, it) }
        }
    }

    companion object {
        private const val TOP_BANNER_CATEGORY_TEXT = "バナー1"
        private const val BOTTOM_BANNER_CATEGORY_TEXT = "バナー2"
        private const val MEMBERSHIP_BANNER_CATEGORY_TEXT = "会員証バナー1"
        private const val NEWS_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"

        /**
         * Every repository is taken from the application's appContainer, so all of them come from
         * that shared holder rather than being created here.
         */
        val Factory = viewModelFactory {
            initializer {
                // APPLICATION_KEY reads the Application from the creation extras, and the cast
                // requires the running app class to be MAApplication.
                val appContainer = (this[APPLICATION_KEY] as MAApplication).appContainer
                TopViewModel(
                    lionsUserRepository = appContainer.lionsUserRepository,
                    lionsMatchStatusRepository = appContainer
                        .lionsMatchStatusRepository,
                    lionsNewsRepository = appContainer.lionsNewsRepository,
                    lionsPickupPlayerRepository = appContainer
                        .lionsPickupPlayerRepository,
                    lionsRankingRepository = appContainer
                        .lionsRankingRepository,
                    lionsNewItemsRepository = appContainer
                        .lionsNewItemsRepository,
                )
            }
        }
    }
}
