/*
 * Backs a screen for switching between the logged-in member and related members. It builds a
 * member list from the repository, tracks the selected row and signs in as a chosen member. Each
 * piece of state is a private MutableStateFlow exposed read-only, so the UI observes it while
 * calls such as onMemberClick, login and setIsLoading push new values. login looks up stored
 * member info, decrypts its second number and passes both numbers to the repository; a failed
 * login raises isRequireLogin.
 */
package custom.view.membership.membership_login_member_change

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.seldedex.ma2.app.MAApplication

import custom.view.base.BaseViewModel
import custom.view.membership.membership_card_change.model.MembershipLoginMemberChange

import jp.co.telvario.lions.Status
import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.model.LionsUserRepository
import jp.co.telvario.lions.utility.LionsCipher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MembershipLoginMemberChangeViewModel(private val lionsUserRepository: LionsUserRepository) : BaseViewModel() {
    companion object {
        /**
         * The APPLICATION_KEY extra is cast to MAApplication, so any other Application class makes
         * this cast throw.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = (this[APPLICATION_KEY] as MAApplication)
                MembershipLoginMemberChangeViewModel(
                    application.appContainer.lionsUserRepository
                )
            }
        }
    }


    private val _isLoading = MutableStateFlow(false)

    /**
     * Holds the text of the last non-SUCCESS login Status. It is a plain field, not a flow, and it
     * is written just before isRequireLogin is raised.
     */
    var errorStatus : String? = null

    /**
     * Null means either not loaded yet or no relation list from the repository, which is distinct
     * from an empty list.
     */
    private val _MembershipLoginMemberChangeList = MutableStateFlow<List<MembershipLoginMemberChange>?>(
        null
    )

    /**
     * A null member with position -1 means nothing is selected yet.
     */
    private val _currentSelectedMemberAndPosition = MutableStateFlow<Pair<MembershipLoginMemberChange?, Int>>(Pair(null, -1))

    private val _isRequireLogin = MutableStateFlow(false)
    private val _isSuccessLogin = MutableStateFlow(false)
    private val _isCanLogin = MutableStateFlow(false)

    private val lionsCipher = LionsCipher()

    val isLoading: StateFlow<Boolean> get() {
        return _isLoading
    }

    val membershipLoginMemberChangeList: StateFlow<List<MembershipLoginMemberChange>?> get() {
        return _MembershipLoginMemberChangeList
    }

    val currentSelectedMemberAndPosition: StateFlow<Pair<MembershipLoginMemberChange?,Int>> get() {
        return _currentSelectedMemberAndPosition
    }

    val isRequireLogin: StateFlow<Boolean> get() {
        return _isRequireLogin
    }

    val isSuccessLogin: StateFlow<Boolean> get() {
        return _isSuccessLogin
    }

    val isCanLogin: StateFlow<Boolean> get() {
        return _isCanLogin
    }

    fun setIsRequireLogin(bool:Boolean){
        _isRequireLogin.value = bool
    }

    fun setIsCanLogin(bool:Boolean){
        _isCanLogin.value = bool
    }

    /**
     * Only enables the login flag; it does not touch the member list.
     */
    fun addMembership(){
        _isCanLogin.value = true
    }

    fun login(lionNumber1:String){
        // Runs on the IO dispatcher. If no member info is stored for lionNumber1, it stops loading
        // and asks for login without calling the repository's login.
        viewModelScope.launch(Dispatchers.IO) {
            val memberInfo = lionsUserRepository.getMemberInfo(lionNumber1)
            if(memberInfo == null){
                setIsLoading(false)
                _isRequireLogin.value = true;
                return@launch
            }
            // The member's lionsNumber2 goes through LionsCipher.decrypt before the login call.
            val status = lionsUserRepository.login(lionNumber1, lionsCipher.decrypt(memberInfo.lionsNumber2))
            if(status== Status.SUCCESS){
                _isSuccessLogin.value = true
            } else{
                errorStatus = status.toString()
                setIsLoading(false)
                _isRequireLogin.value = true;
            }
        }
    }

    fun loadInitialData() {
        getLoginMemberChangeList()
    }

    // The logged-in member comes first, followed by the related members.
    private fun getLoginMemberChangeList(){
        // The previous value is ignored and replaced. update may rerun this lambda, and with it
        // the repository call, if another update races it.
        _MembershipLoginMemberChangeList.update { _ ->
            val newList: List<MembershipLoginMemberChange>?
            val memberList = lionsUserRepository.getAllRelationMemberInfo(LionsDataStore.instance.lionsNumber1)
            newList = memberList?.map {
                MembershipLoginMemberChange(
                    it.lionsNumber1,
                    it.name,
                    it.stageId,
                    it.dispNo
                )
            }
            // Relations [B, C] give [loggedIn, B, C], and an empty relation list gives [loggedIn].
            // A null result stays null rather than showing the logged-in member alone.
            if (newList != null) {
                listOf(
                    MembershipLoginMemberChange(
                        LionsDataStore.instance.lionsLoginInfo.lionsNumber1,
                        LionsDataStore.instance.lionsLoginInfo.name,
                        LionsDataStore.instance.lionsLoginInfo.stageId,
                        LionsDataStore.instance.lionsLoginInfo.dispNo,
                    )
                )  + newList
            } else {
                null
            }
        }
    }

    fun onMemberClick(selectedMember: MembershipLoginMemberChange?, position: Int) {
        _currentSelectedMemberAndPosition.update { Pair(selectedMember, position) }
    }

    val originalCardImageId: Int get() {
        return LionsDataStore.instance.lionsMemberSettingImageId
    }

    /**
     * Falls back to the logged-in member's memberType when getMemberInfo returns null for
     * lionNumber1.
     */
    fun getMembershipCardResource(lionNumber1: String? = null): Int {
        val memberInfo = lionsUserRepository.getMemberInfo(lionNumber1)
        return lionsUserRepository.getMembershipCardResource(
            memberInfo?.memberType ?: lionsUserRepository.lionsLoginInfo.memberType
        )
    }

    /**
     * Deletion is scoped to the current logged-in member's number, and the repository's result is
     * returned as is.
     */
    fun deleteMember(lionNumber1: String?): Boolean {
        return lionsUserRepository.deleteMember(lionNumber1, LionsDataStore.instance.lionsNumber1)
    }

    /**
     * A null argument matches only when the stored number is also null.
     */
    fun isCurrentMember(lionNumber1: String?): Boolean {
        return lionNumber1 == LionsDataStore.instance.lionsNumber1
    }

    /**
     * Builds the logged-in member fresh from lionsLoginInfo instead of reading the list, so it
     * works before loadInitialData. Position 0 is the slot getLoginMemberChangeList gives that
     * member.
     */
    fun currentMemberSelect(){
        this.onMemberClick(MembershipLoginMemberChange(LionsDataStore.instance.lionsLoginInfo.lionsNumber1,
            LionsDataStore.instance.lionsLoginInfo.name,
            LionsDataStore.instance.lionsLoginInfo.stageId,
            LionsDataStore.instance.lionsLoginInfo.dispNo,
        ), 0)
    }

    fun setIsLoading(isLoading: Boolean){
        _isLoading.update{ isLoading}
    }
}
