// Stands in for the calendar view library's ViewContainer: holds one day or header view.
package com.mk1.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
