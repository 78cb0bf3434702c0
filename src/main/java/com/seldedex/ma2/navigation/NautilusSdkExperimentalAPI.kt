package com.seldedex.ma2.navigation

/**
 * 試験的なSDKのAPI（オンボーディング遷移）を使う箇所に付ける
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class NautilusSdkExperimentalAPI
