package jp.co.telvario.lions.api

/**
 * 時刻取得APIの結果（date: yyyyMMddHHmmss）
 */
data class LionsTimecheckResult(
    val date: String? = null
)
