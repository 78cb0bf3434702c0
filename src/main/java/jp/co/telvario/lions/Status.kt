/*
 * States an operation can report: initial, in progress, success or one of several error kinds.
 */
package jp.co.telvario.lions

enum class Status {
    INIT,
    SUCCESS,
    NETWORK_ERROR,
    LOGIN_ERROR,
    ACCOUNT_LOCK,
    DUPLICATE_EMAIL_ADDRESS,
    API_ERROR_WITH_MESSAGE,
    OTHER_ERROR,
    PROGRESS
}
