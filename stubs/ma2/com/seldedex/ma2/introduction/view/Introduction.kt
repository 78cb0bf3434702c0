// Stands in for the maker's SDK: the introduction screen (a plain stand-in screen).
package com.seldedex.ma2.introduction.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContract
import com.seldedex.ma2.view.StandInActivity

/** Starts the given introduction intent; true when the introduction was finished. */
class IntroductionResultContract : ActivityResultContract<Intent, Boolean>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}

/** One page of text and a start button that finishes it with RESULT_OK. */
class IntroductionActivity : StandInActivity() {
    override val screenTitle = "ようこそ"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addRow("試合情報やクーポン、会員証をアプリでお楽しみいただけます。")
        list.addView(Button(this).apply {
            text = "はじめる"
            setOnClickListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, IntroductionActivity::class.java)
    }
}
