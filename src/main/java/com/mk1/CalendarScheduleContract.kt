/*
 * Defines the view callbacks and the single presenter entry point that CalendarSchedulePresenter
 * uses to load and show game schedules.
 */
package com.mk1

import com.mk1.models.GameSchedule

interface CalendarScheduleContract {

    interface View {
        fun showLoading()
        fun showErrorMessage(message: String?)
        fun hideLoading()
        fun showNetWorkError()
        fun bindDownloadFile(listGameSchedule: List<GameSchedule>)
    }

    interface Presenter {
        fun downloadFileGameInfo()
    }
}
