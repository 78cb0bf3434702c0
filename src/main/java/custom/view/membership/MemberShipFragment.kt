/*
 * Shows a member's card screen: name, points, point rate, stage, barcode, card image and a
 * membership banner, with taps that lead to history, my page, loading, card change and member
 * change screens. `handleFragment` runs from `init` and again whenever the login activity returns;
 * it sets up the layout for free or paid members and asks the view models to load.
 * `observeViewModel` then collects each view-model flow while the view is at least STARTED and
 * writes the values into the binding. Screen brightness is forced to maximum in `onResume` and set
 * back to the stored default in `onStop`.
 */
package custom.view.membership

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.databinding.FragmentMembershipBinding
import com.seldedex.ma2.navigation.CoreAppNavigation
import com.seldedex.ma2.view.browser.URLBrowseType
import com.lv.imanara.core.base.util.CoreUtil
import com.lv.imanara.core.base.util.DialogUtil
import com.lv.imanara.core.base.util.LogUtil
import com.lv.imanara.core.base.util.SharedPreferencesUtil
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import custom.utils.WebBrowserUtils
import custom.view.base.BaseFragment
import custom.view.loading.LoadingFragment
import custom.view.login.LoginActivity
import custom.view.membership.membership_card_change.MembershipCardChangeFragment
import custom.view.membership.membership_login_member_change.MembershipLoginMemberChangeFragment
import custom.view.my_page.MyPageFragment
import custom.view.point_history.PointHistoryFragment
import custom.view.top.TopViewModel
import jp.co.telvario.lions.Status
import jp.co.telvario.lions.data.LionsDataStore
import jp.co.telvario.lions.utility.LionsUtil
import jp.co.telvario.lions.utility.generateBarcodeImage
import jp.co.telvario.lions.view.parts.LionsProgressDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Single screen fragment; its binding is inflated through `getViewBinding` and its setup is split
 * between `init` (layout and loading) and `setupEvents` (listeners and collectors).
 */
class MemberShipFragment : BaseFragment<FragmentMembershipBinding>() {

    companion object {

        /**
         * Bundle key set to true when `PointHistoryFragment` or `MyPageFragment` is opened from
         * this screen.
         */
        const val IS_FROM_MEMBERSHIP_FRAGMENT = "is_from_membership_fragment"

        @JvmStatic
        fun newInstance(): MemberShipFragment {
            return MemberShipFragment()
        }
    }

    /**
     * Largest banner bitmap height seen so far in pixels; it only grows, and it is applied as the
     * minimum height of `imgTicket`.
     */
    private var biggestBannerHeight = 0

    /**
     * Both view models are scoped to this fragment through `viewModels`, using the given factory
     * providers.
     */
    internal val viewModel by viewModels<MemberShipViewModel>(factoryProducer = MemberShipViewModelFactoryProvider)
    private val topViewModel by viewModels<TopViewModel>(factoryProducer = TopViewModelFactoryProvider)

    /**
     * Registered as a field so the launcher exists before the fragment is created. The callback
     * ignores the result code and always reruns `handleFragment`, so a cancelled login also
     * reloads the screen.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleFragment()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMembershipBinding {
        return FragmentMembershipBinding.inflate(inflater, container, false)
    }

    override fun init() {
        binding.toolBar.title = requireContext().getString(R.string.lion_membership_title)
        handleFragment()
    }

    override fun setupEvents() {
        observeViewModel()

        // Tapping the barcode calls `CoreUtil.brightnessIncrease` on the hosting activity.
        binding.barcodeImage.setSafeOnClickListener {
            CoreUtil.brightnessIncrease(requireActivity())
        }

        binding.pointHistory.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapPointHistoryInMembership())
            transPointHistoryScreen()
        }

        binding.buttonMypage.setSafeOnClickListener {
            transMyPageScreen()
        }

        binding.imgFcEvent.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapFanclubEventInMembership())
            transLoadingScreen()
        }

        binding.btnChangeTicket.setSafeOnClickListener {
            transMyPageScreen()
        }

        // Uses the first banner in the list; `imgTicket` is only made visible by
        // `onBannerMembershipChange` when that list is non-empty.
        binding.imgTicket.setSafeOnClickListener {
            val item = topViewModel.membershipBannerList.value[0]
            transFromBanner(item)
        }

        binding.howLPointsWork.setSafeOnClickListener {
            NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapLPointMechanismInMembership())
            val helpUrl = requireContext().resources.getString(R.string.lion_url_how_l_points_work)
            WebBrowserUtils.startWebBrowserWithUrl(
                requireContext(),
                helpUrl,
                URLBrowseType.WEB_VIEW
            )
        }

        binding.lnCardChange.setSafeOnClickListener {
            // A `loginStatus` of 0 is the logged-out case, as in `handleFragment`. When logged in,
            // the card change screen opens; when logged out, the login activity starts and its
            // return reruns `handleFragment`.
            if (viewModel.loginStatus.value != 0) {
                NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapCustomizeDigitalMembership())
                transMembershipCardChangeScreen()
            } else {
                loginLauncher.launch(LoginActivity.createIntent(requireContext()))
            }
        }

        binding.lnMemberChange.setSafeOnClickListener {
            if (viewModel.loginStatus.value != 0) {
                NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapChangeMember())
                transLoginMembershipChangeScreen()
            } else {
                loginLauncher.launch(LoginActivity.createIntent(requireContext()))
            }
        }
    }

    /**
     * Back press pops the current entry from the main activity's destination list, then selects
     * the remaining last entry in the bottom navigation.
     */
    override fun setupOnBackPressed() {
        handlePopScreen()
    }

    override fun onResume() {
        super.onResume()
        LionsUtil.setMaxBrightScreen(requireActivity().window)
    }

    override fun onPause() {
        super.onPause()
        // `onPause` still leaves the lifecycle at STARTED, so the `isLoading` collector is still
        // running and dismisses the progress dialog when this sets false.
        viewModel.setIsLoading(false)
    }

    override fun onStop() {
        super.onStop()
        LionsUtil.setScreenBrightness(requireActivity().window, SharedPreferencesUtil.getDefaultBright())
    }

    private fun handlePopScreen() {
        val mainActivity = activity as MainActivity
        mainActivity.popDestList()
        val destList = mainActivity.getDestList()
        val navigationBottom = mainActivity.findViewById<BottomNavigationView>(R.id.home_navigation)
        navigationBottom.selectedItemId = destList.last()
    }

    private fun observeViewModel() {
        // Collectors run in the view lifecycle scope and are cancelled on stop and restarted on
        // start. Each gets its own `launch` because `collectLatest` never returns, so calling them
        // one after another would only start the first.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { onLoadingChange() }
                launch { onNameChange() }
                launch { onSavingPointChange() }
                launch { onPointRateChange() }
                launch { onDispNoChange() }
                launch { onStatusChange() }
                launch { onIsGetMemberSettingCollectionCardErrorChange() }
                launch { onFinishLoadDataChange() }
                launch { onBiggestBannerHeightChange() }
                launch { onLoadingBannerMembershipChange() }
                launch { onBannerMembershipChange() }
            }
        }
    }

    /**
     * Shows the shared progress dialog while loading and dismisses it otherwise; the `onEach`
     * block does nothing.
     */
    internal suspend fun onLoadingChange() =
        viewModel.isLoading.onEach {
        }.collectLatest {
            if (it) {
                LionsProgressDialog.show(parentFragmentManager)
            } else {
                LionsProgressDialog.dismiss(parentFragmentManager)
            }
        }

    internal suspend fun onNameChange() =
        viewModel.name.collectLatest {
            binding.name.text = it
            // `INVISIBLE` rather than `GONE` keeps the salutation's space in the layout when the
            // name is empty or null.
            binding.dear.visibility = if (TextUtils.isEmpty(it)) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }

    internal suspend fun onSavingPointChange() =
        viewModel.savingPoint.collectLatest {
            // Swaps dots for commas, so "1.234" is shown as "1,234".
            binding.savingPoint.text = it.replace(".", ",")
        }

    /**
     * Splits the rate into three parts and enlarges only the second-to-last character by 1.25x.
     * For example, "1.5X" becomes "1." at normal size, "5" enlarged and "X" at normal size. The
     * rate needs at least two characters; an empty value leaves the previous text in place.
     */
    internal suspend fun onPointRateChange() =
        viewModel.pointRate.collectLatest {
            if (it.isNotEmpty()) {
                val ssb = SpannableStringBuilder()
                val leftStringPointRate: String = it.substring(0, it.length - 2)
                val spannableLeftStringPointRate = SpannableString(leftStringPointRate)
                spannableLeftStringPointRate.setSpan(
                    RelativeSizeSpan(1.0f),
                    0,
                    spannableLeftStringPointRate.length,
                    0
                )
                ssb.append(spannableLeftStringPointRate)

                val betweenStringPointRate = it.substring(it.length - 2, it.length - 1)
                val spannableBetweenStringPointRate = SpannableString(betweenStringPointRate)
                spannableBetweenStringPointRate.setSpan(
                    RelativeSizeSpan(1.25f),
                    0,
                    spannableBetweenStringPointRate.length,
                    0
                )
                ssb.append(spannableBetweenStringPointRate)

                val rightStringPointRate = it.substring(it.length - 1)
                val spannableRightStringPointRate = SpannableString(rightStringPointRate)
                spannableRightStringPointRate.setSpan(
                    RelativeSizeSpan(1.0f),
                    0,
                    spannableRightStringPointRate.length,
                    0
                )
                ssb.append(spannableRightStringPointRate)

                binding.pointRate.text = ssb
            }
        }

    /**
     * The display number is shown both as text and as a barcode image.
     */
    internal suspend fun onDispNoChange() =
        viewModel.dispNo.collectLatest {
            binding.barcodeText.text = it
            displayBarcode(it)
        }

    internal suspend fun onStatusChange() =
        viewModel.status.collectLatest {
            // Success, progress and init statuses are ignored. Any other status shows an error
            // dialog, unless the data store's login-complete flag is set.
            when (it) {
                Status.SUCCESS,
                Status.PROGRESS,
                Status.INIT -> {
                    // Do nothing
                }
                else -> {
                    if (LionsDataStore.getInstance().isLoginScreenComplete) {
                        return@collectLatest
                    }
                    handleLoginError(it)
                }
            }
        }

    internal suspend fun onIsGetMemberSettingCollectionCardErrorChange() =
        viewModel.isGetMemberSettingCollectionCardError.collectLatest {
            // The error dialog is suppressed while the login-complete flag is set, and is shown
            // only when the error flag is true.
            if (LionsDataStore.getInstance().isLoginScreenComplete) {
                return@collectLatest
            }
            if (it) {
                showGetMemberSettingCollectionCardErrorDialog()
            }
        }

    internal suspend fun onFinishLoadDataChange() =
        viewModel.isFinishLoadData.collectLatest {
            // When loading finishes, the default card drawable is used if there are no member
            // setting contents; otherwise Glide loads the selected image URL into the card view.
            if (it) {
                run {
                    val nautilusMemberSettingContents = viewModel.nautilusMemberSettingContents.value
                    val membershipCardDefault = viewModel.getMembershipCardResource()
                    if (nautilusMemberSettingContents == null) {
                        binding.membershipCard.setImageResource(membershipCardDefault)
                    } else {
                        Glide.with(binding.membershipCard)
                            .load(nautilusMemberSettingContents.selectedImageData?.url)
                            .into(binding.membershipCard)
                    }
                }
            }
        }

    internal suspend fun onBiggestBannerHeightChange() =
        viewModel.biggestBannerHeight.collectLatest {
            // Keeps the maximum. For example, heights 300 then 200 leave the minimum height at
            // 300.
            if (it > biggestBannerHeight) {
                biggestBannerHeight = it
            }
            binding.imgTicket.minimumHeight = biggestBannerHeight
        }

    internal suspend fun onLoadingBannerMembershipChange() =
        topViewModel.isLoadingMembershipBanner().collectLatest {
            viewModel.setIsLoading(it)
        }

    /**
     * The banner is shown only when the list is non-empty and the member is not free. Otherwise
     * `imgTicket` is hidden.
     */
    internal suspend fun onBannerMembershipChange() =
        topViewModel.membershipBannerList.collectLatest { list ->
            if (list.isNotEmpty()) {
                if (!LionsUtil.isFreeMember()) {
                    binding.imgTicket.visibility = View.VISIBLE
                    // This target puts no image into a view. It only passes the first banner's
                    // bitmap height to the view model, and that value returns through
                    // `onBiggestBannerHeightChange`.
                    Glide.with(this@MemberShipFragment)
                        .asBitmap()
                        .load(list.get(0).imagePath)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                viewModel.setBiggestBannerHeight(bitmap.height)
                            }

                            // Nothing is held from the bitmap, so there is nothing to release
                            // here.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                } else {
                    binding.imgTicket.visibility = View.GONE
                }
            } else {
                binding.imgTicket.visibility = View.GONE
            }
        }

    /**
     * Lays out the views first, then reads and resets the login-complete flag. After a completed
     * login it marks success, shows a success dialog, requests the card settings and data, and
     * returns early without fetching banners. Otherwise it fetches data only when logged in, and
     * it always requests the membership banner.
     */
    private fun handleFragment() {
        displayImage()

        val isLoginScreenComplete = LionsDataStore.getInstance().getIsLoginScreenCompleteAndReset()
        if (isLoginScreenComplete) {
            viewModel.setLoginSuccess()
            DialogUtil.showAlertDialog(
                requireActivity(),
                getString(R.string.lions_dialog_text_login_success)
            )
            viewModel.getMemberSettingCollectionCard()
            viewModel.loadData()
            return
        }

        if (viewModel.loginStatus.value != 0) {
            viewModel.fetchData()
        } else {
            LogUtil.e("not auto login because status logout")
        }
        topViewModel.getMembershipBanner()
    }

    /**
     * Free members get only the point and name block, without a background. Other members also get
     * stage, rate, history, point row, divider, event image and card change. The three calls at
     * the end run after this, so `displayStatusError` can override the visibility of the event
     * image and card change set here.
     */
    private fun displayImage() {
        if (LionsUtil.isFreeMember()) {
            binding.lnPoint.visibility = View.VISIBLE
            binding.lnStage.visibility = View.GONE
            binding.pointRate.visibility = View.GONE
            binding.lnHistory.visibility = View.GONE
            binding.rltPoint.visibility = View.GONE
            binding.horizontalLine.visibility = View.GONE
            binding.lnNamePoint.background = null
            binding.imgFcEvent.visibility = View.GONE
            binding.lnCardChange.visibility = View.GONE
        } else {
            binding.lnPoint.visibility = View.VISIBLE
            binding.lnStage.visibility = View.VISIBLE
            binding.pointRate.visibility = View.VISIBLE
            binding.lnHistory.visibility = View.VISIBLE
            binding.rltPoint.visibility = View.VISIBLE
            binding.horizontalLine.visibility = View.VISIBLE
            binding.lnNamePoint.setBackgroundResource(R.drawable.bg_stroke_membership)
            binding.imgFcEvent.visibility = View.VISIBLE
            binding.lnCardChange.visibility = View.VISIBLE

            // A stage image resource of 0 means there is no image, so the stage image view is
            // hidden; the stage name text is always set.
            val stageNameDefault = viewModel.getStageNameResource()
            val stageName = viewModel.getStageName()
            binding.tvStageName.text = stageName
            if (stageNameDefault != 0) {
                binding.stageName.visibility = View.VISIBLE
                binding.stageName.setImageResource(stageNameDefault)
            } else {
                binding.stageName.visibility = View.GONE
            }

            val pointRateColor = viewModel.getPointRateColor()
            // An empty colour string keeps the current text colour. Otherwise the string must be
            // in a format that `Color.parseColor` accepts.
            if (pointRateColor.isNotEmpty()) {
                binding.pointRate.setTextColor(Color.parseColor(pointRateColor))
            }
        }
        changeMyPageConstraint()
        displayStatusError()
        resetMarginMyPage()
    }

    /**
     * Builds a barcode sized to the dimension resources. A null bitmap hides the ball animation,
     * the barcode and its text. The whole barcode area is hidden only when there is also no
     * default card resource (0).
     */
    private fun displayBarcode(dispNo: String) {
        val membershipCardResourceDefault = viewModel.getMembershipCardResource()
        val resizedBitmap = generateBarcodeImage(
            dispNo,
            resources.getDimension(R.dimen.lion_membership_barcode_image_width).toInt(),
            resources.getDimension(R.dimen.lion_membership_barcode_image_height).toInt()
        )

        binding.barcodeImage.setImageBitmap(resizedBitmap)
        if (resizedBitmap == null) {
            binding.ballBounceImage.visibility = View.GONE
            binding.barcodeImage.visibility = View.GONE
            binding.barcodeText.visibility = View.GONE
        } else {
            binding.ballBounceImage.visibility = View.VISIBLE
            binding.barcodeImage.visibility = View.VISIBLE
            binding.barcodeText.visibility = View.VISIBLE
            Glide.with(this)
                .load(R.drawable.lion_membership_ball_bound)
                .into(binding.ballBounceImage)
        }

        if (membershipCardResourceDefault == 0 && resizedBitmap == null) {
            binding.barcodeLayout.visibility = View.GONE
        } else {
            binding.barcodeLayout.visibility = View.VISIBLE
        }
    }

    private fun changeMyPageConstraint() {
        // Converts dp to whole pixels by truncation; 40dp at density 3.0 gives 120px.
        fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

        // Starts from the layout's current constraints. For free members the my page button is
        // anchored 40dp below the name and point block; for other members the cloned set is
        // applied unchanged.
        val constraintSet = ConstraintSet().apply {
            clone(binding.layoutConstraint)
            if (LionsUtil.isFreeMember()) {
                connect(binding.buttonMypage.id, ConstraintSet.TOP, binding.lnNamePoint.id, ConstraintSet.BOTTOM, dpToPx(40))
            }
        }
        constraintSet.applyTo(binding.layoutConstraint)
    }

    private fun resetMarginMyPage() {
        // The cast requires the button's parent to be a `LinearLayout`. Free members get a 12dp
        // top margin and no side margins; others get no top margin and 16dp on both sides.
        val layoutParams = binding.btnChangeTicket.layoutParams as LinearLayout.LayoutParams
        if (LionsUtil.isFreeMember()) {
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.lion_margin_12dp)
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
        } else {
            val marginDefault = resources.getDimensionPixelSize(R.dimen.lion_margin_16dp)
            layoutParams.topMargin = 0
            layoutParams.marginStart = marginDefault
            layoutParams.marginEnd = marginDefault
        }
        // The params are assigned back so the view picks up the new margins.
        binding.btnChangeTicket.layoutParams = layoutParams
    }

    /**
     * Hides the event image and card change first, then shows them only when a network is
     * available and the member is not free. When offline, the no-network text replaces the name
     * and point block.
     */
    private fun displayStatusError() {
        binding.imgFcEvent.visibility = View.GONE
        binding.lnCardChange.visibility = View.GONE
        if (!LionsUtil.isEnableNetwork(requireContext())) {
            binding.tvNoNetwork.visibility = View.VISIBLE
            binding.lnNamePoint.visibility = View.GONE
            binding.lnCardChange.visibility = View.GONE
        } else {
            binding.tvNoNetwork.visibility = View.GONE
            binding.lnNamePoint.visibility = View.VISIBLE
            if (!LionsUtil.isFreeMember()) {
                binding.imgFcEvent.visibility = View.VISIBLE
                binding.lnCardChange.visibility = View.VISIBLE
            }
        }
    }

    private fun handleLoginError(errorReason: Status) {
        when (errorReason) {
            // A network error shows no dialog.
            Status.NETWORK_ERROR -> {
            }
            Status.LOGIN_ERROR -> {
                DialogUtil.showAlertDialog(
                    requireActivity(),
                    getString(R.string.lions_dialog_text_login_error_wrongparameter)
                )
            }
            Status.ACCOUNT_LOCK -> {
                DialogUtil.showAlertDialog(
                    requireActivity(),
                    getString(R.string.lions_dialog_text_login_error_accountlock)
                )
            }
            Status.DUPLICATE_EMAIL_ADDRESS -> {
                DialogUtil.showAlertDialog(
                    requireActivity(),
                    getString(R.string.lions_dialog_text_login_error_duplicate_email_address)
                )
            }
            else -> {
                DialogUtil.showAlertDialog(
                    requireActivity(),
                    getString(R.string.lions_dialog_text_error_common)
                )
            }
        }
    }

    /**
     * The dialog is not cancelable, so it can only be closed with the OK button.
     */
    private fun showGetMemberSettingCollectionCardErrorDialog() {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(
                getString(R.string.lion_membership_get_member_setting_collection_card_error)
            )
            .setPositiveButton(getString(R.string.lion_ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    private fun transLoadingScreen() {
        val bundle = Bundle()
        // Starts the loading screen with the "type_fc" type and a null date.
        bundle.putString("type_extra", "type_fc")
        bundle.putSerializable("date_extra", null)
        val loadingFragment = LoadingFragment()

        loadingFragment.apply {
            arguments = bundle
        }

        // `add` keeps this fragment under the loading screen, and the back stack entry lets back
        // return to it.
        parentFragmentManager.beginTransaction().apply {
            add(R.id.home_main_content_view, loadingFragment)
            addToBackStack(CoreAppNavigation.LOADING.path)
            commit()
        }
    }

    private fun transPointHistoryScreen() {
        val bundle = Bundle()
        // Marks the point history screen as opened from membership.
        bundle.putBoolean(IS_FROM_MEMBERSHIP_FRAGMENT, true)

        val pointHistoryFragment = PointHistoryFragment()
        pointHistoryFragment.apply {
            arguments = bundle
        }
        // Added on top of this fragment rather than replacing it.
        parentFragmentManager.beginTransaction().apply {
            add(R.id.home_main_content_view, pointHistoryFragment)
            addToBackStack(CoreAppNavigation.POINT_HISTORY.path)
            commit()
        }
    }

    private fun transMyPageScreen() {
        val bundle = Bundle()
        bundle.putBoolean(IS_FROM_MEMBERSHIP_FRAGMENT, true)

        val myPageFragment = MyPageFragment()
        myPageFragment.apply {
            arguments = bundle
        }

        // Opened on top of this fragment with the same flag, from both the my page button and the
        // change ticket button.
        parentFragmentManager.beginTransaction().apply {
            add(R.id.home_main_content_view, myPageFragment)
            addToBackStack(CoreAppNavigation.MY_PAGE.path)
            commit()
        }
    }

    private fun transMembershipCardChangeScreen() {
        parentFragmentManager.beginTransaction().apply {
            // `replace` removes this fragment from the container; popping the back stack entry
            // brings it back.
            replace(R.id.home_main_content_view, MembershipCardChangeFragment())
            addToBackStack(CoreAppNavigation.MEMBERSHIP_CARD_CHANGE.path)
            commit()
        }
    }

    private fun transLoginMembershipChangeScreen() {
        parentFragmentManager.beginTransaction().apply {
            // Like the card change screen, this replaces the current content and is recorded on
            // the back stack under its own navigation path.
            replace(R.id.home_main_content_view, MembershipLoginMemberChangeFragment())
            addToBackStack(CoreAppNavigation.LOGIN_MEMBERSHIP_CHANGE.path)
            commit()
        }
    }
}
