/*
 * Loads the member attribute survey, fills three spinners with its choices, and on submit records
 * the selected answers, sends an analytics event, uploads the answers and closes with RESULT_OK.
 * attributeGroup is the state shared between the load coroutine in onCreate and register, and
 * register does nothing until a group has been stored.
 */
package com.seldedex.ma2.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ActivitySurveyBinding
import com.seldedex.ma2.userinfo.NautilusUserEnqueteUpdater
import com.seldedex.ma2.userinfo.NautilusUserInfo
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteGroup
import custom.utils.AnalyticsUtils
import kotlinx.coroutines.launch

/**
 * オンボーディングの会員属性登録画面。
 * 性別・生まれた年・お住まいの地域を会員属性アンケート（alias: member_attribute）の回答として登録する。
 */
class UserAttributeActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySurveyBinding

    /** 会員属性アンケート（読み込み前・見つからない場合はnull） */
    private var attributeGroup: NautilusUserEnqueteGroup? = null

    /** アンケートの質問の順（性別・生まれた年・お住まいの地域）に並べたスピナー */
    private val spinners
        get() = listOf(binding.spinnerGender, binding.spinnerYearOfBirth, binding.spinnerLivingArea)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.lion_user_attribute_title)
        // スキップしても登録せずにオンボーディングを続ける
        binding.tvSkip.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        binding.btnAnswer.setOnClickListener { register() }

        // The load runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val group = NautilusUserInfo.loadUserEnquetes().enqueteGroupList?.find { it.alias == ALIAS }
            attributeGroup = group
            // zip stops at the shorter list: with only two survey items, the third spinner gets no
            // adapter.
            spinners.zip(group?.items.orEmpty()).forEach { (spinner, item) ->
                spinner.adapter = ArrayAdapter(
                    this@UserAttributeActivity,
                    android.R.layout.simple_spinner_dropdown_item,
                    item.selectionItems.orEmpty().map { it.name.orEmpty() }
                )
            }
        }
    }

    /**
     * 選択中の値を回答としてアップロードし、画面を閉じる
     */
    private fun register() {
        // Null until the load finishes, or if no group has the alias.
        val group = attributeGroup ?: return
        val updater = NautilusUserEnqueteUpdater(listOf(group))
        val answers = mutableMapOf<String, Any>()
        // A spinner with no adapter reports position -1, so getOrNull yields null and its item is
        // skipped.
        spinners.zip(group.items).forEach { (spinner, item) ->
            val selection = item.selectionItems?.getOrNull(spinner.selectedItemPosition) ?: return@forEach
            // A selection without an id is not sent to the updater but is still recorded in
            // answers.
            selection.id?.let { updater.selectItem(item, it) }
            // Answers are keyed by item title, so a repeated title keeps only the last answer.
            answers[item.enqueteItemTitle] = selection.name.orEmpty()
        }
        // The first three items are reported by position; an absent item or answer gives null.
        AnalyticsUtils.sendEventTapMemberAttributeRegisterWithSurveyQA(
            answers[group.items.getOrNull(0)?.enqueteItemTitle] as String?,
            answers[group.items.getOrNull(1)?.enqueteItemTitle] as String?,
            answers[group.items.getOrNull(2)?.enqueteItemTitle] as String?,
            null, null, null, null, answers
        )
        lifecycleScope.launch {
            // When build returns null nothing is uploaded, yet the screen still closes with
            // RESULT_OK.
            updater.build()?.let { NautilusUserInfo.uploadUserEnquete(it) }
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        /** 会員属性アンケートのエイリアス */
        private const val ALIAS = "member_attribute"

        fun createIntent(activity: Activity): Intent = Intent(activity, UserAttributeActivity::class.java)
    }
}
