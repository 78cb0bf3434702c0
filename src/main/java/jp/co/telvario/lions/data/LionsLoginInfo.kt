/*
 * Plain mutable holder for login details; every field defaults to an empty string.
 */
package jp.co.telvario.lions.data

class LionsLoginInfo {
    var memberType: String = ""
    var stageId: String = ""
    var dispNo: String = ""
    var savingPoint: String = ""
    var name: String = ""
    var lionsNumber1: String = ""
    var lionsNumber2: String = ""
}
