/*
 * Drives a login screen. Input changes recompute a login-enabled flag. login publishes PROGRESS,
 * runs the repository call on the IO dispatcher, then publishes the returned status. After each
 * result, a non-empty dispNo from the repository's login info is copied into the shared
 * LionsDataStore barcode number.
 */
package custom.view.login

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.seldedex.ma2.app.MAApplication
import custom.view.base.BaseViewModel
import jp.co.telvario.lions.Status
import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.model.LionsUserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel (private val lionsUserRepository: LionsUserRepository) : BaseViewModel() {

    private val _isLoginEnable: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoginEnable: StateFlow<Boolean> get() = _isLoginEnable

    private val _status: MutableStateFlow<Status> = MutableStateFlow(Status.INIT)
    val status: StateFlow<Status> get() = _status

    fun login(membershipNumber: String, password: String, isFromMembershipChangeFragment: Boolean) {
        // PROGRESS is set before the launch, so observers see it while the call is pending; the
        // result overwrites it later.
        _status.update { Status.PROGRESS }
        setJob(
            viewModelScope.launch(Dispatchers.IO){
                // The last two arguments are always opposite values of the same flag.
                val status = lionsUserRepository.login(
                    membershipNumber,
                    password,
                    isFromMembershipChangeFragment,
                    !isFromMembershipChangeFragment
                )
                onApiCallback(status)
            }
        )
    }

    /**
     * Runs on the IO coroutine; StateFlow updates may come from any thread. The status is
     * published before the barcode number is stored.
     */
    private val onApiCallback: (Status) -> Unit = { result: Status ->
        _status.update { result }
        if (lionsUserRepository.lionsLoginInfo.dispNo.isNotEmpty()) {
            LionsDataStore.getInstance().barCodeNumber = lionsUserRepository.lionsLoginInfo.dispNo
        }
    }

    fun handleInputTextChanged(membershipNumber: String, password: String) {
        val isLoginEnable = validateInput(membershipNumber, password)
        _isLoginEnable.update { isLoginEnable }
    }

    private fun validateInput(membershipNumber: String, password: String): Boolean {
        if (TextUtils.isEmpty(membershipNumber)) return false
        if (TextUtils.isEmpty(password)) return false
        // Example: the password "1234567" has 7 characters, below 8, so the result is false
        // whatever the identifier.
        if (password.length < MIN_PASSWORD_CHARACTER) return false
        //check for either membership number or mail address format is correct.
        var isMembershipNumber = true
        // isMembershipNumber ends false only when the string has a non-digit; "12345678" keeps it
        // true.
        for (char in membershipNumber) {
            if (!TextUtils.isDigitsOnly(membershipNumber)) {
                isMembershipNumber = false
                break
            }
        }
        val isMailAddress = Patterns.EMAIL_ADDRESS.matcher(membershipNumber).matches()
        // Either format is accepted; "abc" is neither, so login stays disabled.
        return isMembershipNumber || isMailAddress
    }

    companion object {
        const val MIN_PASSWORD_CHARACTER = 8
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast throws if the application is not an MAApplication.
                val application: MAApplication = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as MAApplication)
                val lionsUserRepository = application.appContainer.lionsUserRepository
                LoginViewModel(lionsUserRepository)
            }
        }
    }
}
