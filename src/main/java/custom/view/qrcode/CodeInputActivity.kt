/*
 * Lets a member enter a 14-character alphanumeric point-ticket code, or receive one from a QR
 * code, and submit it through CodeInputViewModel, then reports the outcome in dialogs. On init, a
 * "qr_code" extra is parsed as a URI, and its rp_pointTicketCode query parameter fills the field
 * when it matches the pattern; free members instead get an error dialog and a disabled field. A
 * text watcher enables the send button from the text length, and the click handler checks the full
 * pattern before calling usePointTicket. Status values collected from the view model while the
 * activity is STARTED drive the progress dialog and the result dialogs.
 */
package custom.view.qrcode

import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ActivityCodeInputBinding
import com.lv.imanara.core.base.util.DialogUtil
import custom.helper.setSafeOnClickListener
import custom.view.base.BaseActivity
import jp.co.telvario.lions.Status
import jp.co.telvario.lions.utility.LionsUtil
import jp.co.telvario.lions.view.parts.LionsProgressDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CodeInputActivity : BaseActivity<ActivityCodeInputBinding>() {
    /**
     * The whole string must match, so exactly 14 ASCII letters or digits pass; "AB12CD34EF56GH"
     * matches, while a 15-character code or one containing "-" does not.
     */
    private val regex = Regex("[a-zA-Z0-9]{14}")

    private val viewModel: CodeInputViewModel by viewModels { CodeInputViewModel.Factory }

    override fun getViewBinding(): ActivityCodeInputBinding {
        return ActivityCodeInputBinding.inflate(layoutInflater)
    }

    override fun init() {
        setupToolbar(binding.toolBar, getString(R.string.lions_code_input_screen_title), true)
        initCodeFromQrCode()
    }

    override fun setupEvents() {
        observeViewModel()

        binding.toolBar.setNavigationOnClickListener {
            finish()
        }

        binding.codeInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // validateInput checks only the length, so a 14-character code containing a symbol
                // still enables the button; the pattern check in the click handler catches that
                // case.
                binding.sendButton.isEnabled = validateInput()
            }
        })

        binding.sendButton.setSafeOnClickListener {
            // Text that is long enough but has other characters or more than 14 of them gets the
            // character-type error and never reaches the view model.
            if (regex.matches(binding.codeInputText.text.toString())) {
                viewModel.usePointTicket(binding.codeInputText.text.toString())
            } else {
                DialogUtil.showAlertDialog(this, getString(R.string.lions_dialog_text_character_type_error))
            }
        }
    }

    private fun initCodeFromQrCode() {
        if (!LionsUtil.isFreeMember()){
            if (intent.hasExtra("qr_code")){
                val uri = Uri.parse(intent.getStringExtra("qr_code"))

                /** rp_pointTicketCode があれば入力欄に設定し、
                 *  無ければ QR エラーを表示します。
                 */
                if (uri.getQueryParameter("rp_pointTicketCode") != null) {
                    val pointTicketCode = uri.getQueryParameter("rp_pointTicketCode")

                    pointTicketCode?.let {
                        if (regex.matches(it)) {
                            binding.codeInputText.setText(it)
                            binding.sendButton.isEnabled = true
                        } else {
                            DialogUtil.showAlertDialog(this, getString(R.string.lions_dialog_text_qr_input_error))
                        }
                    }

                } else {

                    // With no ticket parameter in the URI, the mobile-order message is chosen
                    // whenever the intent has an isOpenMobileOrder extra, whatever its value.
                    if (intent.hasExtra("isOpenMobileOrder")) {
                        DialogUtil.showAlertDialog(this, getString(R.string.lions_dialog_text_qr_input_error_mobile_order))
                    } else {
                        DialogUtil.showAlertDialog(this, getString(R.string.lions_dialog_text_qr_input_error))
                    }
                }
            }
        } else {
            // free member はコード入力不可
            DialogUtil.showAlertDialog(this, getString(R.string.lions_dialog_text_free_member_error))
            // The field is disabled so a free member cannot type a code; no request is sent from
            // this screen in that state.
            binding.codeInputText.isEnabled = false
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    onStatusChange()
                }
            }
        }
    }

    private suspend fun onStatusChange() {
        // collectLatest drops an older status when a newer one arrives, but every branch below is
        // non-suspending, so each one runs to completion.
        viewModel.status.collectLatest { result ->
            when (result) {
                Status.INIT, null -> {
                    // Nothing to do.
                }

                Status.PROGRESS -> {
                    LionsProgressDialog.show(this.supportFragmentManager)
                }

                Status.SUCCESS -> {
                    LionsProgressDialog.dismiss(this.supportFragmentManager)
                    // The dialog text is the added point count followed by the localized suffix;
                    // for example, an addPoint of 50 gives "50" followed by that suffix.
                    DialogUtil.showAlertDialog(
                        this,
                        viewModel.addPoint.toString() + getString(R.string.lions_dialog_text_get_addpoint)
                    )
                }

                else -> {
                    LionsProgressDialog.dismiss(this.supportFragmentManager)
                    // This branch handles every status other than INIT, null, PROGRESS and
                    // SUCCESS, so all failure statuses close the progress dialog before the error
                    // dialog appears.
                    handleCodeInputError(result)
                }
            }
        }
    }

    private fun validateInput(): Boolean {
        val pointCode = binding.codeInputText.text.toString()
        return when {
            TextUtils.isEmpty(pointCode) -> {
                false
            }

            // This is only a lower bound, so a 20-character input returns true. An empty string,
            // with length 0, would also fail here.
            pointCode.length < 14 -> {
                false
            }

            else -> {
                true
            }
        }
    }

    private fun handleCodeInputError(errorReason: Status) {
        when (errorReason) {
            Status.NETWORK_ERROR -> {
                DialogUtil.showNoNetworkDialog(this)
            }

            Status.API_ERROR_WITH_MESSAGE -> {
                DialogUtil.showAlertDialog(this, viewModel.errorMessage)
            }

            else -> {
                // Every failure status other than the two above shows the common error text.
                DialogUtil.showAlertDialog(this, getString(R.string.lions_dialog_text_error_common))
            }
        }
    }

    override fun onPause() {
        // The progress dialog is dismissed on pause so it is not left open while the activity is
        // out of the foreground, even if no SUCCESS or error status arrives afterwards.
        LionsProgressDialog.dismiss(this.supportFragmentManager)
        super.onPause()
    }
}
