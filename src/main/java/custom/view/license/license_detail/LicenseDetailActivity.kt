/*
 * Shows one library's license text, taking the library name and the text from the launching
 * intent's extras. init sets up the toolbar with the library name as its subtitle. Each onResume
 * detects links in the text on a background thread. It then hands the result to a main-looper
 * Handler, which puts it on the text view and makes the links clickable.
 */
package custom.view.license.license_detail

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ActivityLicenseDetailBinding
import custom.view.base.BaseActivity

class LicenseDetailActivity : BaseActivity<ActivityLicenseDetailBinding>() {

    companion object {
        const val LIBRARY_NAME_EXTRA = "library_name_extra"
        const val LICENSE_TEXT_EXTRA = "license_text_extra"
    }

    private lateinit var libraryName: String
    private lateinit var licenseText: String

    override fun getViewBinding(): ActivityLicenseDetailBinding = ActivityLicenseDetailBinding.inflate(layoutInflater)

    override fun init() {
        libraryName = intent?.getStringExtra(LIBRARY_NAME_EXTRA) ?: ""
        licenseText = intent?.getStringExtra(LICENSE_TEXT_EXTRA) ?: ""

        // An empty or missing extra finishes the activity. Execution still continues past
        // finish(), so the toolbar setup below runs in every case.
        if (TextUtils.isEmpty(libraryName)) {
            finish()
        } else {
            if (TextUtils.isEmpty(licenseText)) {
                finish()
            }
        }
        setupToolbar(binding.toolbar, getString(R.string.lion_license_title), true)
        binding.toolbar.subtitle = libraryName
    }

    override fun setupEvents() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        Handler(Looper.getMainLooper()) {
            // The Handler callback runs on the main thread, so the view can be touched here.
            // Returning false lets the Handler's own handleMessage run afterwards.
            binding.tvLicenseText.text = it.obj as SpannableString
            binding.tvLicenseText.movementMethod = LinkMovementMethod.getInstance()
            false
        }.apply {
            // Linkify off the main thread, then hand the result back to the handler
            Thread {
                val spannableString = SpannableString(licenseText)
                Linkify.addLinks(spannableString, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES)
                val newMsg = Message()
                newMsg.obj = spannableString
                sendMessage(newMsg)
            }.start()
        }
    }
}
