/*
 * Runs a single-question survey screen identified by an alias passed in the launch intent. While
 * the activity is started it asks SurveyStepByViewModel to load the survey and collects its flows:
 * the loading flag, the survey groups, the send-done flag and two error flags. The first item of
 * the first group fills a spinner whose touches open a choice dialog, and confirmed choices are
 * written back to the view model. The answer button uploads through the view model. Once the
 * upload is done, analytics events are built from the loaded groups and the view model's built
 * answers, and the screen closes.
 */
package custom.view.survey

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.databinding.ActivitySurveyStepByBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteAnswerType
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteSelectionItem
import custom.analytics.event.LionsAmplitudeEvent
import custom.helper.setSafeOnClickListener
import custom.utils.AnalyticsUtils
import custom.view.base.BaseActivity
import custom.view.survey.adapter.SurveyAdapter
import custom.view.survey.model.SurveyItem
import jp.co.telvario.lions.view.parts.LionsProgressDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SurveyStepByActivity : BaseActivity<ActivitySurveyStepByBinding>() {

    companion object {
        private const val EXTRA_ALIAS = "alias"

        /**
         * The alias is stored under EXTRA_ALIAS and read back in init; without it the alias field
         * stays null and loadEnquete receives null.
         */
        fun createIntent(context: Context, alias: String): Intent {
            val intent = Intent(context, SurveyStepByActivity::class.java)
            intent.putExtra(EXTRA_ALIAS, alias)
            return intent
        }
    }

    override fun getViewBinding() = ActivitySurveyStepByBinding.inflate(layoutInflater)
    internal var alias: String? = null
    internal val viewModel: SurveyStepByViewModel by viewModels()
    /**
     * Replaced by a new adapter each time the survey groups are emitted, so showCheckboxDialog
     * always writes its text into the adapter of the latest emission.
     */
    private lateinit var enqueteAdapter: SurveyAdapter

    override fun init() {
        setupToolbar(binding.toolbar, getString(R.string.lion_survey_title), true)

        // Spinner
        setUpInitialSpinner()
        // This value is passed to loadEnquete and is also compared against string resources in
        // sendCustomSurveyAnswerEvent to pick the analytics event.
        alias = intent.getStringExtra(EXTRA_ALIAS)
    }

    override fun setupEvents() {
        observeViewModel()

        binding.btnAnswer.setSafeOnClickListener {
            viewModel.uploadEnquete()
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // レイアウトの表示をタップした時にダイアログを開く
        binding.spinnerEnquete.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showCheckboxDialog()
            }
            true
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen sends the show event again.
        sendEventShowSurvey()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // ライフサイクルに応じてsubscribe, unsubscribe処理を実施
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loadEnquete(alias)
                }
                launch {
                    onShowLoadingChange()
                }
                launch {
                    onOriginalEnqueteGroupListChange()
                }
                launch {
                    onIsDoneSendUserAttribute()
                }
                launch {
                    onIsShowLoadUserAttributeAndEnqueteErrorDialog()
                }
                launch {
                    onIsShowUploadUserAttributeAndEnqueteErrorDialog()
                }
            }
        }
    }

    // プログレスの表示を切り替える
    private suspend fun onShowLoadingChange() {
        viewModel.isShowLoading.collectLatest {
            if (it) {
                LionsProgressDialog.show(supportFragmentManager)
            } else {
                LionsProgressDialog.dismiss(supportFragmentManager)
            }
        }
    }

    // 画面表示に必要なリストが変更されたときに呼ばれる
    private suspend fun onOriginalEnqueteGroupListChange() {
        viewModel.originalEnqueteGroup.collectLatest { group ->
            val item = group?.firstOrNull()?.items?.firstOrNull() ?: return@collectLatest

            val isMultiple = item.enqueteAnswerType == NautilusUserEnqueteAnswerType.MULTIPLE_SELECTION
            // For multiple selection a "select all" entry with a null id is put at the top of the
            // spinner list, ahead of the real options.
            val allOption = if (isMultiple) listOf(
                SurveyItem(
                    NautilusUserEnqueteSelectionItem(
                        id = null,
                        name = "すべて選択"
                    )
                )
            ) else emptyList()
            binding.tvEnquete.text = item.enqueteItemDescription
            val selectionItems = item.selectionItems?.map {
                SurveyItem(it)
            } ?: emptyList()
            enqueteAdapter = SurveyAdapter(
                this,
                allOption + selectionItems
            )
            binding.spinnerEnquete.adapter = enqueteAdapter
            // With multiple selection only the first selected id is used for the label; it is
            // looked up in the real options only, so a match against the "select all" entry is
            // impossible.
            val selectedItem = if (isMultiple) {
                item.selectedItems?.firstOrNull()
            } else {
                item.selectedItem
            }
            selectedItem?.let { selectedItemId ->
                val selectedItem = selectionItems.firstOrNull {
                    it.enqueteSelectionItem.id == selectedItemId
                }
                enqueteAdapter.setSelectedAnswerItemText(selectedItem?.enqueteSelectionItem?.name)
            } ?: run {
                // Clears the label when nothing is selected, so a stale answer from an earlier
                // emission is not kept.
                enqueteAdapter.setSelectedAnswerItemText(null)
            }
        }
    }

    // アンケートの送信が完了した時
    private suspend fun onIsDoneSendUserAttribute() {
        viewModel.isDoneSendUserAttribute.collectLatest {
            if (it) {
                sendEventTapSurveyAnswer()
                sendCustomSurveyAnswerEvent()
                handleFinishScreen()
            }
        }
    }

    // 読み込み時エラーが発生した
    private suspend fun onIsShowLoadUserAttributeAndEnqueteErrorDialog() {
        viewModel.isShowLoadEnqueteErrorDialog.collectLatest {
            if (it) {
                showLoadEnqueteErrorDialog()
            }
        }
    }

    // 送信時にエラーが発生した
    private suspend fun onIsShowUploadUserAttributeAndEnqueteErrorDialog() {
        viewModel.isShowUploadEnqueteErrorDialog.collectLatest {
            if (it) {
                showUploadEnqueteErrorDialog()
            }
        }
    }

    private fun sendEventShowSurvey() {
        AnalyticsUtils.sendEventShowSurvey()
    }

    private fun sendEventTapSurveyAnswer() {
        // Both the built answers and the loaded groups are needed; if either is null no tap event
        // is sent at all.
        val enquete = viewModel.userEnqueteUpdater.build() ?: return
        val original = viewModel.originalEnqueteGroup.value ?: return
        val answers = mutableMapOf<String, String>()
        // Builds a map from item title to the chosen option name by matching groups on enqueteId,
        // items on enqueteItemId and options on selectedOptionId. Only selectedOptionId is read,
        // so items answered with several ids or free text add nothing. Two items with the same
        // title keep the later one's answer.
        original.forEach { group ->
            val enqueteItemGroup = enquete.firstOrNull { it.enqueteId == group.enqueteId }
            enqueteItemGroup?.let { enqueteGroup ->
                group.items.forEach { originalItem ->
                    val answerItem = enqueteGroup.items.firstOrNull {
                        it.enqueteItemId == originalItem.enqueteItemId
                    }
                    answerItem?.let {
                        originalItem.selectionItems?.let {
                            val answer = it.firstOrNull {
                                it.id == answerItem.selectedOptionId
                            }
                            answer?.name?.let {
                                answers[originalItem.enqueteItemTitle] = it
                            }
                        }
                    }
                }
            }
        }
        AnalyticsUtils.sendEventTapMemberAttributeRegisterWithSurveyQA(null, null, null, null, null, null, null, answers)
        AnalyticsUtils.sendEventTapSurveyAnswer(answers)
    }

    /*
    * 回答結果を詳細に送信する用のイベント送信
    * */
    private fun sendCustomSurveyAnswerEvent() {
        val enquete = viewModel.userEnqueteUpdater.build() ?: return
        val original = viewModel.originalEnqueteGroup.value ?: return
        // Only the group whose alias equals this screen's alias is used for the detailed event.
        val originalGroup = original.firstOrNull { it.alias == alias } ?: return
        var answerString: String? = null
        // A `return` inside these forEach lambdas leaves the whole method, so a missing original
        // item, missing options or an empty text answer ends it without sending any event.
        enquete.forEach { answerGroups ->
            answerGroups.items.forEach { answerItem ->
                val originalItem = originalGroup.items.firstOrNull {
                    it.enqueteItemId == answerItem.enqueteItemId
                } ?: return
                Plank.d("[sendSurveyAnswerEvent] answerItem:$originalItem")
                val selectionItems = originalItem.selectionItems ?: return
                // Each item overwrites answerString, so after the loops it holds the last
                // processed item's answer. A single id gives the option name; several ids give
                // matching names in option order joined by commas, e.g. ids {2, 1} over options
                // 1:"A", 2:"B" give "A,B"; otherwise the typed text is used.
                answerString = when {
                    answerItem.selectedOptionId != null -> {
                        selectionItems.firstOrNull { selectionItem ->
                            selectionItem.id == answerItem.selectedOptionId
                        }?.name
                    }
                    answerItem.selectedOptionIds != null -> {
                        selectionItems.filter { selectionItem ->
                            answerItem.selectedOptionIds?.contains(selectionItem.id) ?: false
                        }.mapNotNull { selectionItem ->
                            selectionItem.name
                        }.joinToString(",")
                    }
                    else -> answerItem.inputText ?: return
                }
            }
        }

        if (answerString != null) {
            Plank.d("[sendSurveyAnswerEvent] answerString:$answerString")
            // The alias picks one of three event types by comparing against string resources; any
            // other alias sends nothing.
            val event = when(alias) {
                getString(R.string.lion_menu_questionnaire_player_alias) -> {
                    LionsAmplitudeEvent.TapSurveyAnswer1(answerString!!)
                }
                getString(R.string.lion_menu_questionnaire_get_info_alias) -> {
                    LionsAmplitudeEvent.TapSurveyAnswer2(answerString!!)
                }
                getString(R.string.lion_menu_questionnaire_visitor_trends_alias) -> {
                    LionsAmplitudeEvent.TapSurveyAnswer3(answerString!!)
                }
                else -> return
            }
            NautilusAnalytics.sendEvent(event)
        }
    }

    private fun showLoadEnqueteErrorDialog() {
        val builder = AlertDialog.Builder(this)
            .setMessage(getString(R.string.lion_survey_error_message))
            .setPositiveButton(getString(R.string.lion_reload)) { dialog, _ ->
                viewModel.loadEnquete(intent.getStringExtra(EXTRA_ALIAS))
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.lion_cancel)) { _, _ ->
                handleFinishScreen()
            }
            .setCancelable(false)

        builder.create().show()
    }

    private fun showUploadEnqueteErrorDialog() {
        val builder = AlertDialog.Builder(this)
            .setMessage(getString(R.string.lion_survey_error_message))
            .setPositiveButton(getString(R.string.lion_close)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)

        builder.create().show()
    }

    private fun handleFinishScreen() {
        finish()
    }

    /**
     * 初期のスピナーを設定
     */
    private fun setUpInitialSpinner() {
        // An empty adapter is attached up front so the spinner has an adapter before the survey
        // groups arrive.
        enqueteAdapter = SurveyAdapter(this, emptyList())
        binding.spinnerEnquete.adapter = enqueteAdapter
    }

    /*
       選択肢を選ぶダイアログを表示する（複数選択の場合はチェックボックス）
     */
    private fun showCheckboxDialog() {
        val builder = AlertDialog.Builder(this)
        // The dialog is built from the current value of the loaded groups; if there are none yet,
        // or the first item has no options, touching the spinner does nothing.
        val original = viewModel.originalEnqueteGroup.value ?: return
        val item = original.firstOrNull()?.items?.firstOrNull() ?: return
        val selectionItems = item.selectionItems ?: return
        val isMultiple = item.enqueteAnswerType == NautilusUserEnqueteAnswerType.MULTIPLE_SELECTION
        // Both answer types are turned into a list of selected ids so the checked flags below can
        // be computed the same way.
        val selectedItems = if (isMultiple) item.selectedItems ?: listOf() else listOf(item.selectedItem)
        val items = selectionItems.map { it.name }.toTypedArray()
        val checkedItems = selectionItems.map { selectedItems.contains(it.id) }.toBooleanArray()
        // Holds the working selection while the dialog is open; it starts as the saved selection
        // and only reaches the view model when OK is pressed, so Cancel discards every change made
        // in the dialog.
        var selectedItemsWithoutAllCheck = selectionItems.filter { selected -> selectedItems.contains(selected.id) }

        builder.setPositiveButton("OK") { _, _ ->
            val selectedItem = selectedItemsWithoutAllCheck.firstOrNull()
            // The spinner shows the first chosen option; for multiple selection the list is sorted
            // by id, so that is the chosen option with the lowest id.
            enqueteAdapter.setSelectedAnswerItemText(selectedItem?.name)
            if (isMultiple) {
                viewModel.setNewItems(selectedItemsWithoutAllCheck)
            } else {
                viewModel.setNewItem(selectedItemsWithoutAllCheck)
            }
        }.setNegativeButton("Cancel") { _, _ ->

        }
        if (!isMultiple) {
            // indexOfFirst gives -1 when nothing was selected, which shows the list with no
            // preselected row.
            val checkedItem = checkedItems.indexOfFirst { it }
            builder.setSingleChoiceItems(
                items, checkedItem
            ) { _, which ->
                val selectedItem = selectionItems[which]
                selectedItemsWithoutAllCheck = listOf(selectedItem)
            }
        } else {
            // Index 0 is the "select all" row, so every real option sits one position later than
            // in selectionItems.
            val itemsWithAll = (listOf("すべて選択") + selectionItems.map { it.name }).toTypedArray()
            // The "select all" row starts checked only when the number of selected ids equals the
            // number of options, e.g. 3 of 3.
            val checkedItemsWithAll = (listOf(selectedItems.size == selectionItems.size) + selectionItems.map { selectedItems.contains(it.id) }).toBooleanArray()

            builder.setMultiChoiceItems(
                itemsWithAll, checkedItemsWithAll
            ) { dialogInterface: DialogInterface, which: Int, isChecked: Boolean ->
                val listview = (dialogInterface as AlertDialog).listView
                Plank.d("checkedItemsWithAll: $checkedItemsWithAll")
                if (which == 0) {
                    // すべて選択が選択された場合
                    itemsWithAll.indices.forEach {
                        listview.setItemChecked(it, isChecked)
                    }
                    checkedItemsWithAll.fill(isChecked)
                    selectedItemsWithoutAllCheck = if (isChecked) {
                        selectionItems.toList()
                    } else {
                        listOf()
                    }
                    Plank.d("selectedItems: $selectedItemsWithoutAllCheck ${selectedItemsWithoutAllCheck.size}")
                    return@setMultiChoiceItems
                }

                // すべて選択以外の選択肢が変更された場合
                val isAllSelected = checkedItemsWithAll.filter { it }.size == itemsWithAll.size - 1
                if (isAllSelected) {
                    if (isChecked) {
                        // すべて選択以外が全て選択されたら、すべて選択にもチェックを入れる
                        Plank.d("すべて選択以外が全て選択された")
                        listview.setItemChecked(0, true)
                        checkedItemsWithAll[0] = true
                    } else {
                        // 全て選択されている状態から解除されたら、すべて選択のチェックを外す
                        Plank.d("全てを選択されている状態で、何かが解除された")
                        listview.setItemChecked(0, false)
                        checkedItemsWithAll[0] = false
                    }
                }

                // Subtracting 1 undoes the offset of the "select all" row.
                val selectedItem = selectionItems[which - 1]
                val newItems = if (isChecked) {
                    selectedItemsWithoutAllCheck + selectedItem
                } else {
                    selectedItemsWithoutAllCheck.filter { it.id != selectedItem.id }
                }
                // Sorting by id keeps the working list in a fixed order no matter in which order
                // the rows were tapped.
                selectedItemsWithoutAllCheck = newItems.sortedBy { it.id }
            }
        }
        builder.show()
    }
}
