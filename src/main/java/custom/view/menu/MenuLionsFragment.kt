/*
 * Builds a hamburger-menu screen with two RecyclerView lists: general app entries and a fixed set
 * of group-company links. Each list gets its own MenuAdapter and click listener. Every click
 * handler sends an analytics event first, then opens a web page, starts an activity, shows a
 * dialog or swaps in another fragment. The general list depends on the login status read from
 * LionsDataStore. A successful logout rebuilds both lists through setupRecyclerView, so the survey
 * entries go away. Back navigation from the toolbar and from the system back press both pop this
 * fragment off its parent's back stack.
 */
package custom.view.menu

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.databinding.FragmentMenuLionsBinding
import com.seldedex.ma2.navigation.CoreAppNavigation
import com.seldedex.ma2.view.browser.URLBrowseType
import com.lv.imanara.core.base.util.DialogUtil
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import custom.utils.WebBrowserUtils
import custom.view.base.BaseFragment
import custom.view.license.LicenseActivity
import custom.view.member_info.MemberInfoFragment
import custom.view.menu.adapter.MenuAdapter
import custom.view.menu.model.MenuItem
import custom.view.menu.model.MenuItemType
import custom.view.survey.SurveyStepByActivity
import jp.co.telvario.lions.STATE_LOGOUT
import jp.co.telvario.lions.data.LionsDataStore

class MenuLionsFragment : BaseFragment<FragmentMenuLionsBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = MenuLionsFragment()
    }
    /**
     * Lazily created from MenuViewModel.factory on first access; in this screen it is used only
     * for logout().
     */
    private val viewModel: MenuViewModel by viewModels { MenuViewModel.factory }

    /**
     * Both adapters are assigned only inside setupRecyclerView, which must run before anything
     * reads them; a logout assigns them again with freshly built lists.
     */
    private lateinit var menuGeneralAdapter: MenuAdapter
    private lateinit var menuSeibuGroupAdapter: MenuAdapter

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMenuLionsBinding.inflate(inflater, container, false)

    /**
     * Sets the toolbar title from resources, then fills both lists, so the menu content is ready
     * when init returns.
     */
    override fun init() {
        setupToolbar(binding.toolbar, requireContext().resources.getString(R.string.lion_menu_title), true)

        setupRecyclerView()
    }

    /**
     * Toolbar navigation and the license link are the only listeners set here; menu row clicks are
     * wired through the adapters in setupRecyclerView.
     */
    override fun setupEvents() {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                handlePopScreen()
            }
            tvLicense.setSafeOnClickListener {
                transLicenseScreen()
            }
        }
    }

    /**
     * Gives system back the same effect as the toolbar navigation icon, so both paths leave the
     * screen the same way.
     */
    override fun setupOnBackPressed() {
        handlePopScreen()
    }

    private fun handlePopScreen() {
        // Pops synchronously from the fragment manager that holds this fragment; the Boolean
        // result is ignored, so nothing happens when the stack is empty.
        parentFragmentManager.popBackStackImmediate()
    }

    private fun setupRecyclerView() {
        // Insertion order is display order; a logged-out user gets 7 rows (5 fixed, then logout
        // and info update), a logged-in user gets 10 with the three surveys before logout.
        val menuGeneral = mutableListOf<MenuItem>()
        menuGeneral.add(MenuItem(MenuItemType.HOW_TO_USE, R.drawable.lion_menu_ic_how_to_use, requireContext().resources.getString(R.string.lion_menu_how_to_use)))
        menuGeneral.add(MenuItem(MenuItemType.FAQ, R.drawable.lion_menu_ic_faq, requireContext().resources.getString(R.string.lion_menu_faq)))
        menuGeneral.add(MenuItem(MenuItemType.TERM_OF_SERVICE, R.drawable.lion_menu_ic_term_of_service, requireContext().resources.getString(R.string.lion_menu_term_of_service)))
        menuGeneral.add(MenuItem(MenuItemType.PRIVACY_POLICY, R.drawable.lion_menu_ic_privacy_policy, requireContext().resources.getString(R.string.lion_menu_privacy_policy)))
        menuGeneral.add(MenuItem(MenuItemType.INQUIRY, R.drawable.lion_menu_ic_inquiry, requireContext().resources.getString(R.string.lion_menu_inquiry)))

        // Survey items are only shown to logged-in users
        if (LionsDataStore.getInstance().lionsLoginStatus != STATE_LOGOUT) {
            // The three survey rows share one icon and differ only by type and title; each type
            // maps to its own alias in the click handler.
            menuGeneral.add(MenuItem(MenuItemType.QUESTIONNAIRE_PLAYER, R.drawable.lion_menu_ic_questionnaire, requireContext().resources.getString(R.string.lion_menu_questionnaire_player)))
            menuGeneral.add(MenuItem(MenuItemType.QUESTIONNAIRE_GET_INFO, R.drawable.lion_menu_ic_questionnaire, requireContext().resources.getString(R.string.lion_menu_questionnaire_get_info)))
            menuGeneral.add(MenuItem(MenuItemType.QUESTIONNAIRE_VISITOR_TRENDS, R.drawable.lion_menu_ic_questionnaire, requireContext().resources.getString(R.string.lion_menu_questionnaire_visitor_trends)))
        }

        // Logout stays listed while logged out as well; handleClickLogOut then shows a
        // not-logged-in dialog in place of logging out.
        menuGeneral.add(MenuItem(MenuItemType.LOG_OUT, R.drawable.lion_menu_ic_logout, requireContext().resources.getString(R.string.lion_menu_logout)))
        menuGeneral.add(MenuItem(MenuItemType.CUSTOMER_INFORMATION_UPDATE, R.drawable.lion_menu_ic_customer_information_update, requireContext().resources.getString(R.string.lion_menu_customer_information_update)))

        // These rows pass no icon argument and rely on MenuItem's default for it; the list is
        // fixed and does not depend on login status.
        val menuSeibuGroup = listOf(
            MenuItem(MenuItemType.SEIBU_RAILWAY, title = requireContext().resources.getString(R.string.lion_menu_seibu_railway)),
            MenuItem(MenuItemType.PRINCE_HOTELS_AND_RESORTS, title = requireContext().resources.getString(R.string.lion_menu_prince_hotels_and_resorts)),
            MenuItem(MenuItemType.SEIBU_TRAVEL, title = requireContext().resources.getString(R.string.lion_menu_seibu_travel)),
            MenuItem(MenuItemType.SEIBU_PRINCE_CLUB, title = requireContext().resources.getString(R.string.lion_menu_seibu_prince_club)),
            MenuItem(MenuItemType.CHILDREN_SUPPORT_PROJECT, title = requireContext().resources.getString(R.string.lion_menu_children_support_project))
        )

        // Each branch sends its analytics event before starting navigation, so the event is
        // recorded even if the launch that follows fails.
        val onItemClickListenerMenuGeneral = MenuAdapter.OnItemClick { menuItem ->
            when (menuItem.type) {
                MenuItemType.HOW_TO_USE -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapHowToInHamburgerMenu())

                    // Only this entry passes a title along with the redirect key; FAQ and terms
                    // below pass the key alone.
                    val redirectKey = requireContext().getString(R.string.lion_redirect_key_how_to_lions)
                    WebBrowserUtils.startWebBrowserWithRedirectKeyAndTitle(
                        requireContext(),
                        redirectKey,
                        requireContext().resources.getString(R.string.lion_menu_how_to_use)
                    )
                }
                MenuItemType.FAQ -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapFaqInHamburgerMenu())

                    val redirectKey = requireContext().getString(R.string.lion_redirect_key_faq_lions)
                    WebBrowserUtils.startWebBrowserWithRedirectKey(requireContext(), redirectKey)
                }
                MenuItemType.TERM_OF_SERVICE -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapTermsOfServiceInHamburgerMenu())

                    val redirectKey = requireContext().getString(R.string.lion_redirect_key_rule_lions)
                    WebBrowserUtils.startWebBrowserWithRedirectKey(requireContext(), redirectKey)
                }
                MenuItemType.PRIVACY_POLICY -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapPrivacyPolicyInHamburgerMenu())

                    // Privacy policy and inquiry open a URL taken from resources in
                    // URLBrowseType.WEB_VIEW with the row title, unlike the group links, which use
                    // Chrome Custom Tabs with no title.
                    WebBrowserUtils.startWebBrowserWithUrlAndTitle(
                        requireContext(),
                        requireContext().resources.getString(R.string.lion_url_privacy_policy),
                        URLBrowseType.WEB_VIEW,
                        requireContext().resources.getString(R.string.lion_menu_privacy_policy)
                    )
                }
                MenuItemType.INQUIRY -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapContactUsInHamburgerMenu())

                    WebBrowserUtils.startWebBrowserWithUrlAndTitle(
                        requireContext(),
                        requireContext().resources.getString(R.string.lion_url_inquiry),
                        URLBrowseType.WEB_VIEW,
                        requireContext().resources.getString(R.string.lion_menu_inquiry)
                    )
                }
                MenuItemType.QUESTIONNAIRE_PLAYER -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapSurveyMenu1())

                    // The alias string from resources is the only value that separates the three
                    // surveys once they reach SurveyStepByActivity.
                    val alias = getString(R.string.lion_menu_questionnaire_player_alias)
                    transUserAttributeScreen(alias)
                }
                MenuItemType.QUESTIONNAIRE_GET_INFO -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapSurveyMenu2())

                    val alias = getString(R.string.lion_menu_questionnaire_get_info_alias)
                    transUserAttributeScreen(alias)
                }
                MenuItemType.QUESTIONNAIRE_VISITOR_TRENDS -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapSurveyMenu3())

                    val alias = getString(R.string.lion_menu_questionnaire_visitor_trends_alias)
                    transUserAttributeScreen(alias)
                }
                MenuItemType.LOG_OUT -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapLogoutInHamburgerMenu())

                    handleClickLogOut()
                }
                else -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapUpdateUserInfoInHamburgerMenu())

                    //  トランザクションでMemberInfoFragmentへ遷移
                    transMemberInfoScreen()
                }
            }
        }
        // The second argument is false here and true for the group adapter; that flag is the only
        // constructor difference between the two lists.
        menuGeneralAdapter = MenuAdapter(menuGeneral, false, onItemClickListenerMenuGeneral)

        // Every group link opens its URL in Chrome Custom Tabs after sending its own analytics
        // event.
        val onItemClickListenerMenuSeibuGroup = MenuAdapter.OnItemClick { menuItem ->
            when (menuItem.type) {
                MenuItemType.SEIBU_RAILWAY -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapSeibuRailwayInHamburgerMenu())

                    WebBrowserUtils.startWebBrowserWithUrl(
                        requireContext(),
                        requireContext().resources.getString(R.string.lion_url_seibu_railway),
                        URLBrowseType.CHROME_CUSTOM_TABS
                    )
                }
                MenuItemType.PRINCE_HOTELS_AND_RESORTS -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapPrinceHotelsInHamburgerMenu())

                    WebBrowserUtils.startWebBrowserWithUrl(
                        requireContext(),
                        requireContext().resources.getString(R.string.lion_url_prince_hotels_and_resorts),
                        URLBrowseType.CHROME_CUSTOM_TABS
                    )
                }
                MenuItemType.SEIBU_TRAVEL -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapSeibuTravelInHamburgerMenu())

                    WebBrowserUtils.startWebBrowserWithUrl(
                        requireContext(),
                        requireContext().resources.getString(R.string.lion_url_seibu_travel),
                        URLBrowseType.CHROME_CUSTOM_TABS
                    )
                }
                MenuItemType.SEIBU_PRINCE_CLUB -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapSeibuPrinceClubInHamburgerMenu())

                    WebBrowserUtils.startWebBrowserWithUrl(
                        requireContext(),
                        requireContext().resources.getString(R.string.lion_url_seibu_prince_club),
                        URLBrowseType.CHROME_CUSTOM_TABS
                    )
                }
                MenuItemType.CHILDREN_SUPPORT_PROJECT -> {
                    NautilusAnalytics.sendEvent(LionsAmplitudeEvent.TapKidsProjectInHamburgerMenu())

                    WebBrowserUtils.startWebBrowserWithUrl(
                        requireContext(),
                        requireContext().resources.getString(R.string.lion_url_children_support_project),
                        URLBrowseType.CHROME_CUSTOM_TABS
                    )
                }
                else -> {}
            }
        }
        // The list is immutable and rebuilt on each call, so it always has these 5 entries in this
        // order.
        menuSeibuGroupAdapter = MenuAdapter(menuSeibuGroup, true, onItemClickListenerMenuSeibuGroup)

        val rvMenuGeneral = binding.rvMenuGeneral
        // Each RecyclerView gets its own decoration instance, built from that view's context.
        val dividerItemDecorationRvGeneral = DividerItemDecoration(
            rvMenuGeneral.context,
            DividerItemDecoration.VERTICAL
        )
        // The two-argument getDrawable is called with a null theme, so the divider resolves
        // without theme attributes.
        dividerItemDecorationRvGeneral.setDrawable(rvMenuGeneral.context.resources.getDrawable(R.drawable.lion_menu_divider, null))
        // Adapter, vertical linear layout and divider are set together on the general list; the
        // group list below is set up the same way.
        rvMenuGeneral.apply {
            adapter = menuGeneralAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerItemDecorationRvGeneral)
        }

        val rvMenuSeibuGroup = binding.rvMenuSeibuGroup
        val dividerItemDecorationRvSeibuGroup = DividerItemDecoration(
            rvMenuSeibuGroup.context,
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecorationRvSeibuGroup.setDrawable(rvMenuSeibuGroup.context.resources.getDrawable(R.drawable.lion_menu_divider, null))
        rvMenuSeibuGroup.apply {
            adapter = menuSeibuGroupAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerItemDecorationRvSeibuGroup)
        }
    }

    /**
     * Opens the license screen as a separate activity, keeping this fragment on its back stack.
     */
    private fun transLicenseScreen() {
        startActivity(Intent(requireContext(), LicenseActivity::class.java))
    }

    /**
     * Wraps SurveyStepByActivity.createIntent, so all three survey rows go through one launch path
     * that differs only by alias.
     */
    private fun transUserAttributeScreen(alias: String) {
        startActivity(SurveyStepByActivity.createIntent(requireContext(), alias))
    }

    /**
     * Login status is read again at click time, not taken from when the list was built, so a stale
     * logout row still gives the right dialog.
     */
    private fun handleClickLogOut() {
        if (LionsDataStore.getInstance().lionsLoginStatus == STATE_LOGOUT) {
            DialogUtil.showAlertDialog(
                requireActivity(),
                requireContext().resources.getString(R.string.lion_menu_not_logged_in)
            )
        } else {
            // logout is called before the success dialog and the list rebuild, so
            // setupRecyclerView reads the login status as it stands after logout() returns.
            viewModel.logout()
            DialogUtil.showAlertDialog(
                requireActivity(),
                requireContext().resources.getString(R.string.lion_menu_log_out_success)
            )
            // Rebuilding reassigns both adapters, so a logout that sets STATE_LOGOUT drops the
            // three survey rows from 10 to 7.
            setupRecyclerView()
        }
    }

    /**
     * Uses the activity's fragment manager, not this fragment's parent manager, and replaces the
     * content of home_main_content_view. If the fragment is detached and activity is null, the
     * safe calls skip the transaction and nothing happens.
     */
    private fun transMemberInfoScreen() {
        // フラグメントマネージャーを取得
        // activityからfragmentManagerを取得し、トランザクションを開始
        activity?.supportFragmentManager?.beginTransaction()
            // 前のフラグメントをバックスタックに追加
            ?.addToBackStack(CoreAppNavigation.MEMBER_INFO.path)
            // 新しいMemberInfoFragmentへ置き換え
            ?.replace(R.id.home_main_content_view, MemberInfoFragment.newInstance())
            // トランザクションをコミットして変更を反映
            ?.commit()
    }
}
