/*
 * Runs the login screen. It reads an onboarding flag and an optional error status from its launch
 * intent, then wires both input fields so the view model decides when the login button is enabled.
 * Tapping login sends an analytics event and passes the typed credentials to the view model. While
 * the screen is at least STARTED, the activity collects the view model's status and enable flows.
 * A SUCCESS status first updates the manage code, then closes the screen with a result that
 * depends on which intent extra launched it.
 */
package custom.view.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.app.ManageCodeHelper
import com.seldedex.ma2.databinding.ActivityLoginBinding
import com.seldedex.ma2.view.browser.URLBrowseType
import com.lv.imanara.core.base.util.DialogUtil
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import custom.utils.WebBrowserUtils
import custom.view.base.BaseActivity
import custom.view.qrcode.QrCodeReaderActivity
import jp.co.telvario.lions.Status
import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.view.parts.LionsProgressDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * Set from the intent in init. It picks the Skip or Close label and decides which result code
     * that button returns.
     */
    private var isOnboarding: Boolean = false

    /**
     * Holds the name of a Status constant. Status.valueOf throws if the string matches no
     * constant, so callers should pass an exact name.
     */
    private var showErrorStatus: String? = null

    private val viewModel by viewModels<LoginViewModel> { LoginViewModel.factory }

    private val manageCodeHelper: ManageCodeHelper = ManageCodeHelper()

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun init() {
        isOnboarding = intent.getBooleanExtra(EXTRA_IS_ONBOARDING, false)
        showErrorStatus = intent.getStringExtra(EXTRA_ERROR_STATUS)
        if (showErrorStatus != null) {
            // The error dialog is shown at start-up, before the hints, labels and watchers are set
            // up.
            handleLoginError(Status.valueOf(showErrorStatus!!))
        }
        setHintText()
        setSkipCloseText(isOnboarding)
        handleInputTextChanged()
    }

    override fun setupEvents() {
        observeViewModel()
        clickForgotPassword()
        clickLogin()
        clickCloseOrSkipLogin()
    }

    /**
     * Observe ViewModel
     */
    private fun observeViewModel() {
        // repeatOnLifecycle cancels both collectors when the activity falls below STARTED and
        // starts them again when it returns. Each flow gets its own launch because a collect never
        // finishes, so a second collect placed after it would never run.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onStatusChange() }
                launch { onLoginEnableChange() }
            }
        }
    }

    private suspend fun onLoginEnableChange() {
        viewModel.isLoginEnable.collectLatest { isLoginEnable ->
            this@LoginActivity.binding.btnLogin.isEnabled = isLoginEnable
        }
    }

    /**
     * log in status
     *
     */
    private suspend fun onStatusChange() {
        viewModel.status.collectLatest { status ->
            when (status) {
                Status.INIT -> {}
                // The progress dialog is dismissed later in only two cases: after the manage code
                // update completes, or when an error status arrives.
                Status.PROGRESS -> {
                    LionsProgressDialog.show(supportFragmentManager)
                }
                Status.SUCCESS -> {
                    // Navigation waits for onComplete, so the screen finishes only after the
                    // manage code update reports back.
                    manageCodeHelper.update(LionsDataStore.instance.lionsNumber1, object : ManageCodeHelper.UpdateManageCodeListener {
                        override fun onComplete() {
                            LionsProgressDialog.dismiss(supportFragmentManager)
                            transScreen()
                        }
                    })
                }
                else -> {
                    LionsProgressDialog.dismiss(supportFragmentManager)
                    handleLoginError(status)
                }
            }
        }
    }

    /**
     * The fromStadiumFragment check comes first. If both extras are present, the stadium path
     * wins: it opens the QR reader without setting a result. Every branch then finishes this
     * activity.
     */
    fun transScreen() {
        LionsDataStore.instance.isLoginScreenComplete = true
        if (intent.hasExtra("fromStadiumFragment")) {
            // This local intent shadows the activity's intent, but the hasExtra checks above still
            // read the launch intent.
            val intent = Intent(this, QrCodeReaderActivity::class.java)
            intent.putExtra("exrea_open_mobile_order", false)
            startActivity(intent)
        } else if (intent.hasExtra("fromMembershipChangeFragment")) {
            val intent = Intent(this, QrCodeReaderActivity::class.java)
            // The caller gets the marker extra back in the result data, which lets it tell this
            // path apart from a plain RESULT_OK.
            intent.putExtra("fromMembershipChangeFragment", "fromMembershipChangeFragment")
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(RESULT_OK)
        }
        finish()
    }

    /**
     * Handle error status, including the status, like, server error , login error etc.
     *
     * @param errorReason error status
     */
    private fun handleLoginError(errorReason: Status) {
        // Any status not listed, including INIT or SUCCESS if passed in, shows the common error
        // message.
        when (errorReason) {
            Status.NETWORK_ERROR -> {
                DialogUtil.showNoNetworkDialog(this)
            }
            Status.LOGIN_ERROR -> {
                DialogUtil.showAlertDialog(
                    this,
                    getString(R.string.lions_dialog_text_login_error_wrongparameter),
                )
            }
            Status.ACCOUNT_LOCK -> {
                DialogUtil.showAlertDialog(
                    this,
                    getString(R.string.lions_dialog_text_login_error_accountlock)
                )
            }
            Status.DUPLICATE_EMAIL_ADDRESS -> {
                DialogUtil.showAlertDialog(
                    this,
                    getString(R.string.lions_dialog_text_login_error_duplicate_email_address)
                )
            }
            else -> {
                DialogUtil.showAlertDialog(
                    this,
                    getString(R.string.lions_dialog_text_error_common)
                )
            }
        }
    }

    /**
     * set event for Forgot ID/Password button
     *
     */
    private fun clickForgotPassword() {
        binding.tvForgotPassword.setSafeOnClickListener {
            WebBrowserUtils.startWebBrowserWithUrl(
                this,
                getString(R.string.lion_url_forgot_password),
                URLBrowseType.CHROME_CUSTOM_TABS
            )
        }
    }

    /**
     * set event for Login button
     *
     */
    private fun clickLogin() {
        binding.btnLogin.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapLogin())
             val membershipNumber = binding.etMembershipNumber.text.toString()
             val password = binding.etPassword.text.toString()
 
            // The third argument is the same extra check that transScreen uses, so the view model
            // knows about the membership change flow.
            viewModel.login(membershipNumber, password, isFromMembershipChangeFragment())
        }
    }

    private fun isFromMembershipChangeFragment(): Boolean {
        return intent.hasExtra("fromMembershipChangeFragment")
    }

    private fun clickCloseOrSkipLogin() {
        binding.tvSkipClose.setSafeOnClickListener {
            // Skipping during onboarding counts as RESULT_OK, the same result a plain successful
            // login returns. Closing outside onboarding returns RESULT_CANCELED.
            if(isOnboarding){
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun setHintText() {
        binding.layoutInputMembershipNumber.run {
            // The hint is cleared on the wrapping layout and set on its inner edit text instead,
            // so it shows as the field's own placeholder. If editText is null, no hint is set.
            this.hint = null
            this.editText?.setHint(R.string.lion_login_membership_number_hint)
        }
        binding.layoutInputPassword.run {
            this.hint = null
            this.editText?.setHint(R.string.lion_login_password_hint)
        }
    }

    private fun setSkipCloseText(isOnboarding: Boolean) {
        binding.tvSkipClose.text = getString(
            if (isOnboarding) R.string.lion_skip
            else R.string.lion_close
        )
    }

    /**
     * Both watchers send both current texts, so the view model always judges the full pair
     * whichever field changed. For example, typing into the password field still sends the current
     * membership number with it.
     */
    private fun handleInputTextChanged(){
        binding.etMembershipNumber.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.handleInputTextChanged(
                    binding.etMembershipNumber.text.toString(),
                    binding.etPassword.text.toString()
                )
            }
        })
        binding.etPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.handleInputTextChanged(
                    binding.etMembershipNumber.text.toString(),
                    binding.etPassword.text.toString()
                )
            }
        })
    }

    companion object {
        private const val EXTRA_IS_ONBOARDING = "isOnboarding"

        private const val EXTRA_ERROR_STATUS = "ErrorStatus"
        /**
         * The error extra is added only when errorStatus is non-null, so init shows no dialog by
         * default. Any value given must be a Status constant name.
         */
        fun createIntent(
            context: Context,
            isOnboarding: Boolean = false,
            errorStatus: String? = null
        ): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(EXTRA_IS_ONBOARDING, isOnboarding)
                if (errorStatus != null) { putExtra(EXTRA_ERROR_STATUS, errorStatus) }
            }
        }
    }
}
