/*
 * Builds the game info and schedule URLs from string resources, downloads files with PRDownloader,
 * checks network connectivity and loads drawables onto ImageViews by resource name. initDownLoader
 * must run before downloads or the File getters: it initialises PRDownloader and fills the shared
 * directory fields, which stay empty until then. The image helpers catch any exception and log it
 * rather than throw.
 */
package com.mk1.utils

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.ImageView
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.seldedex.ma2.R
import com.lv.imanara.core.base.util.LogUtil
import java.io.File
import kotlin.math.roundToInt

object FileUtils {

    /**
     * Both directory fields are set to the same "<filesDir>/json" path by initDownLoader; only the
     * fixed file names below tell the two files apart.
     */
    var localFileGameSchedule = ""
    var localFileGameScheduleResult = ""
    const val FILE_GAME_SCHEDULE = "game_schedule.json"
    const val FILE_GAME_SCHEDULE_RESULT = "game_schedule_result.json"

    /**
     * The StringBuilder adds nothing, so the result is the string resource text unchanged.
     */
    fun getGameInfoUrl(context: Context): String {
        return StringBuilder().append(context.getString(R.string.lions_game_info)).toString()
    }

    fun getGameScheduleUrl(context: Context): String {
        return StringBuilder().append(context.getString(R.string.lions_game_schedule)).toString()
    }

    /**
     * Queues the download and reports the outcome to onDownloadListener, which relies on
     * PRDownloader.initialize having run in initDownLoader.
     */
    fun downloadFile(url: String, dirPath: String, fileName: String, onDownloadListener: OnDownloadListener) {
        PRDownloader.download(url, dirPath, fileName)
            .build().start(onDownloadListener)
    }

    fun initDownLoader(context: Context) {
        PRDownloader.initialize(context)
        val cw = ContextWrapper(context)
        // filesDir is the app's private internal storage directory.
        val directory = cw.filesDir
        localFileGameSchedule = "$directory/json"
        localFileGameScheduleResult = "$directory/json"
    }

    fun getFileGameScheduleDownLoader(): File {
        return File(localFileGameSchedule, FILE_GAME_SCHEDULE)
    }

    fun getFileGameScheduleResultDownLoader(): File {
        return File(localFileGameScheduleResult, FILE_GAME_SCHEDULE_RESULT)
    }

    /**
     * Scales by the screen density, for example 36 dp at density 2.0 gives 72 px.
     */
    private fun convertDpToPx(dp: Int, metrics: DisplayMetrics): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).roundToInt()
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which gives false here.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun drawableToBitmapUsingRatio(context: Context, nameImage: String, imageView: ImageView, dayHeight: Int, dayWidth: Int) {
        try {
            // getIdentifier returns 0 when no drawable has this name.
            val resourceId = context.resources.getIdentifier(
                nameImage, "drawable",
                context.packageName
            )
            // Rounds the height-to-width ratio to two decimals, for example 100/300 gives 33 then
            // 0.33, and 300/200 gives 1.5.
            val ratio: Double = (dayHeight.toDouble() / dayWidth * 100).roundToInt() / 100.0
            imageView.setImageResource(resourceId)
            val params = imageView.layoutParams
            // Height and width both use 24 * ratio, so the view is square, for example ratio 1.5
            // gives 36 dp on each side.
            params.height = convertDpToPx((24 * ratio).toInt(), imageView.resources.displayMetrics)
            params.width = convertDpToPx((24 * ratio).toInt(), imageView.resources.displayMetrics)
            imageView.requestLayout()
        } catch (e: Exception) {
            // A failure part way through is only logged, so the image may already be set while the
            // size is unchanged.
            LogUtil.e("error catch Exception $e")
        }
    }

    /**
     * Uses the same lookup by name as above but leaves the view's size as it is.
     */
    fun drawableToBitmap(context: Context, nameImage: String, imageView: ImageView) {
        try {
            val resourceId = context.resources.getIdentifier(
                nameImage, "drawable",
                context.packageName
            )
            imageView.setImageResource(resourceId)
        } catch (e: Exception) {
            LogUtil.e("error catch Exception $e")
        }
    }
}
