/*
 * Shared constants for login state, API result status strings and the free member type code.
 */
package jp.co.telvario.lions

const val STATE_LOGIN = 1
const val STATE_LOGOUT = 0

const val LIONS_MIX_IF_SUCCESS = "0"
const val LIONS_MIX_IF_ERROR = "1"

/** 無料会員を表す会員区分コード */
const val MEMBER_TYPE_FREE = "49"
