package com.seldedex.ma2.navigation

import com.seldedex.ma2.content.view.ContentDetailActivityIntentCreator
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryDetailActivityIntentCreator

/**
 * SDKの詳細画面のIntent生成をアプリ側でまとめて引き受ける
 */
object CoreAppIntentCreatorDispatcher :
    ContentDetailActivityIntentCreator,
    NautilusLotteryDetailActivityIntentCreator
