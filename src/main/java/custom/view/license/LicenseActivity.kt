/*
 * Shows a screen listing open-source libraries and their license texts in a vertical RecyclerView
 * with custom dividers. init sets up the toolbar and then builds the list; getLicenses assembles
 * the entries from string resources in a fixed order. A tap on an entry hands its library name and
 * license text to LicenseDetailActivity as intent extras, and the toolbar's navigation button
 * closes the screen.
 */
package custom.view.license

import android.content.Intent
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ActivityLicenseBinding

import custom.view.base.BaseActivity
import custom.view.license.adapter.LicenseAdapter
import custom.view.license.license_detail.LicenseDetailActivity
import custom.view.license.model.LicenseItem

class LicenseActivity : BaseActivity<ActivityLicenseBinding>() {
    /**
     * Assigned in setupRecyclerView, so reading it before that has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var licenseAdapter: LicenseAdapter

    override fun getViewBinding(): ActivityLicenseBinding {
        return ActivityLicenseBinding.inflate(layoutInflater)
    }

    override fun init() {
        setupToolbar(
            binding.toolbar,
            getString(R.string.lion_license_title),
            true
        )
        setupRecyclerView()
    }

    override fun setupEvents() {
        // Finishing the activity returns to whichever screen started it.
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupRecyclerView() {
        // The anonymous OnItemClick callback forwards each tapped item straight to
        // transLicenseDetailScreen.
        licenseAdapter = LicenseAdapter(getLicenses(), object : LicenseAdapter.OnItemClick {
            override fun onItemClick(licenseItem: LicenseItem) {
                transLicenseDetailScreen(licenseItem)
            }
        })

        binding.rvLicense.let {
            val dividerItemDecoration = DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL)
            // Loading the drawable with a null theme replaces the default divider look of
            // DividerItemDecoration with the screen's own divider drawable.
            dividerItemDecoration.setDrawable(
                it.resources.getDrawable(
                    R.drawable.lion_license_divider,
                    null
                )
            )
            it.adapter = licenseAdapter
            // Vertical and not reversed, matching the VERTICAL orientation given to the divider
            // decoration.
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.addItemDecoration(dividerItemDecoration)
        }
    }

    /**
     * ライセンス詳細画面への遷移
     */
    private fun transLicenseDetailScreen(licenseItem: LicenseItem) {
        // The detail screen gets these values only if it reads the same two extra keys,
        // library_name_extra and license_text_extra.
        val intent = Intent(this, LicenseDetailActivity::class.java)
        intent.putExtra("library_name_extra", licenseItem.libraryName)
        intent.putExtra("license_text_extra", licenseItem.licenseText)
        startActivity(intent)
    }

    /**
     * ライセンス情報の取得
     */
    private fun getLicenses(): List<LicenseItem> {
        // The order of the add calls is the display order; several libraries share
        // lion_license_apache_2_text instead of having their own text resource.
        val licenses: MutableList<LicenseItem> = mutableListOf()

        // ZXing
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_zxing),
                getString(R.string.lion_license_zxing_text)
            )
        )

        // google gson
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_google_gson),
                getString(R.string.lion_license_google_gson_text)
            )
        )

        // Android-SlidingUpPanel
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_sliding_up_panel),
                getString(R.string.lion_license_sliding_up_panel_text)
            )
        )

        // RxAndroid
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_rxandroid),
                getString(R.string.lion_license_rxandroid_text)
            )
        )

        // RxJava
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_rxjava),
                getString(R.string.lion_license_rxjava_text)
            )
        )

        // Joda-Time
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_joda_time),
                getString(R.string.lion_license_apache_2_text)
            )
        )


        // okhttp
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_okhttp),
                getString(R.string.lion_license_okhttp_text)
            )
        )

        // retrofit
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_retrofit),
                getString(R.string.lion_license_retrofit_text)
            )
        )

        // picasso
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_picasso),
                getString(R.string.lion_license_picasso_text)
            )
        )

        // simple-xml
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_simple_xml),
                getString(R.string.lion_license_apache_2_text)
            )
        )

        // jmustache
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_jmustache),
                getString(R.string.lion_license_jmustache_text)
            )
        )

        // PermissionDispatcher
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_permission_dispatcher),
                getString(R.string.lion_license_apache_2_text)
            )
        )

        // Jackson entry, reusing the shared Apache 2.0 text.
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_jackson),
                getString(R.string.lion_license_apache_2_text)
            )
        )
        // The air stamp entry is added only when either flag string is exactly "true"; the
        // comparison is case-sensitive, so "True" or "1" leaves it out, and the list holds 21
        // entries with the entry and 20 without.
        if (getString(R.string.airstamp_enable_ble) == "true"
            || getString(R.string.airstamp_enable_dsd) == "true"
        ) {
            // Added between the Jackson and AHBottomNavigation entries, so when present it appears
            // at that point in the list.
            licenses.add(
                LicenseItem(
                    getString(R.string.lion_license_air_stamp),
                    getString(R.string.lion_license_air_stamp_text)
                )
            )
        }
        // AHBottomNavigation
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_ah_bottom_navigation),
                getString(R.string.lion_license_ah_bottom_navigation_text)
            )
        )

        // Material-IntroTutorial
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_material_intro_tutorial),
                getString(R.string.lion_license_material_intro_tutorial_text)
            )
        )

        // jackson-annotations Apache-2.0
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_jackson_annotations),
                getString(R.string.lion_license_apache_2_text)
            )
        )

        // jsonic
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_jsonic),
                getString(R.string.lion_license_apache_2_text)
            )
        )

        // apache-james-mime4j-core apache james mine4j
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_apache_james_mime4j_core),
                getString(R.string.lion_license_apache_2_text)
            )
        )

        // retro lambda
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_retro_lambda),
                getString(R.string.lion_license_apache_2_text)
            )
        )

        // Glide
        licenses.add(
            LicenseItem(
                getString(R.string.lion_license_glide),
                getString(R.string.lion_license_glide_text)
            )
        )

        // The list is built anew on each call, resolving every string resource again.
        return licenses
    }
}
