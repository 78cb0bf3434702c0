/*
 * Keeps a display list of lotteries and reports its state through LiveData. fetchLotteryList asks
 * NautilusLottery for lotteries, drops those whose alias is in the exclude list, maps the rest to
 * LotteryForView and replaces the whole list. updateLottery requests one lottery already in the
 * list again and swaps just that entry in place. Each LiveData is set with postValue, so the
 * listener callbacks can run on any thread, and values posted close together may reach observers
 * only as the last one. Every failure from either operation goes through executeFailure, which
 * empties the list.
 */
package com.seldedex.ma2.lottery_ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.seldedex.ma2.lottery.Lottery
import com.seldedex.ma2.lottery.LotteryApiError
import com.seldedex.ma2.lottery.NautilusLottery
import com.seldedex.ma2.lottery_ui.view.LotteryForView
import com.seldedex.ma2.lottery_ui.view.LotteryRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank

class NautilusLotteryListViewModel : ViewModel() {
    /**
     * Set true when fetchLotteryList starts and false when it succeeds. executeFailure also sets
     * it false, including for updateLottery, which never sets it true.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Exposes the same backing list instance, so readers see in-place changes after a fetch or a
     * replacement.
     */
    val lotteryList: List<LotteryForView>
        get() = _lotteryList

    /**
     * Reset to null at the start of each request, then set to SUCCEEDED or FAILED. Both operations
     * report under the GET_LOTTERY_LIST type value.
     */
    val requestResult = MutableLiveData<RequestResult>(null)
    /**
     * Carries the entry that was replaced, not the new one; its position in lotteryList now holds
     * the new entry.
     */
    val notifyItemUpdate = MutableLiveData<LotteryForView?>()
    /**
     * Always posted as true, as a signal that the whole list was rebuilt or cleared.
     */
    val notifyListUpdate = MutableLiveData<Boolean?>()

    private val _lotteryList = mutableListOf<LotteryForView>()
    private val excludeAliasList = mutableListOf<String>()

    /**
     * Replaces the contents rather than the reference. It takes effect only at the next successful
     * fetchLotteryList, because updateLottery does not filter.
     */
    internal fun setExcludeAliasList(excludeAliasList: List<String>) {
        this.excludeAliasList.clear()
        this.excludeAliasList.addAll(excludeAliasList)
    }

    fun fetchLotteryList(
        lotteryId: Int? = null,
        ignoreMissed: Boolean? = null
    ) {
        this.loading.postValue(true)
        requestResult.postValue(null)

        // Only exceptions thrown synchronously by getLotteryList land in the catch; later errors
        // arrive through the listener.
        try {
            NautilusLottery.getLotteryList(
                lotteryId,
                ignoreMissed,
                object : NautilusLottery.LotteryListResponseListener {
                    override fun onSuccess(result: List<Lottery>) {
                        // Copied once, so the whole filter pass uses one fixed set of aliases.
                        val excludeAliasList = excludeAliasList.toList()

                        _lotteryList.run {
                            clear()
                            addAll(
                                result.filterNot {
                                    // Lotteries without an alias are always kept. Example:
                                    // excluding ["a"] from lotteries with aliases "a", "b" and
                                    // null keeps the "b" and null ones.
                                    val alias = it.alias ?: return@filterNot false
                                    excludeAliasList.contains(alias)
                                }.map {
                                    LotteryForView(
                                        lotteryId = it.lotteryId,
                                        lotteryTitle = it.lotteryTitle,
                                        alias = it.alias,
                                        imagePath = it.imagePath,
                                        imageAspectRatio = it.imageAspectRatio,
                                        publishStartDatetime = it.publishStartDatetime.dateTimeString,
                                        publishEndDatetime = it.publishEndDatetime?.dateTimeString,
                                        lotteryType = it.lotteryType,
                                        isRepeat = it.isRepeat,
                                        isCompleted = it.isCompleted
                                    )
                                }
                            )
                        }

                        notifyListUpdate.postValue(true)

                        loading.postValue(false)
                        requestResult.postValue(
                            RequestResult(
                                LotteryRequestType.GET_LOTTERY_LIST.typeValue,
                                ResultStatus.SUCCEEDED)
                        )
                    }

                    // The error value is not passed on, so the FAILED result carries no exception.
                    override fun onApiProcessFailure(error: LotteryApiError) {
                        Plank.de("fetchLotteryList failed")
                        executeFailure()
                    }

                    override fun onFailure(exception: Exception) {
                        Plank.de("fetchLotteryList failed", exception)
                        executeFailure(exception)
                    }
                }
            )
        } catch (e: Exception) {
            executeFailure(e)
        }
    }

    /**
     * If lotteryId is not in the current list, only a log line is written: no request is made and
     * no LiveData changes.
     */
    fun updateLottery(lotteryId: Int, ignoreMissed: Boolean? = null) {
        _lotteryList.find { it.lotteryId == lotteryId }
            ?: run {
                Plank.dd("updateLottery target not exist")
                return
            }

        requestResult.postValue(null)

        try {
            NautilusLottery.getLotteryList(
                lotteryId,
                ignoreMissed,
                object : NautilusLottery.LotteryListResponseListener {
                    override fun onSuccess(result: List<Lottery>) {
                        // Exactly one lottery is expected. Zero or several count as failure, which
                        // clears the entire list, not just this entry.
                        if (result.isEmpty() || result.size > 1) {
                            Plank.de("updateLottery result illegal")
                            executeFailure()
                            return
                        }

                        val lottery = result.first()

                        // The exclude list is not applied here, so the refreshed entry stays even
                        // if its alias is now excluded.
                        replaceLottery(
                            LotteryForView(
                                lotteryId = lottery.lotteryId,
                                lotteryTitle = lottery.lotteryTitle,
                                alias = lottery.alias,
                                imagePath = lottery.imagePath,
                                imageAspectRatio = lottery.imageAspectRatio,
                                publishStartDatetime = lottery.publishStartDatetime.dateTimeString,
                                publishEndDatetime = lottery.publishEndDatetime?.dateTimeString,
                                lotteryType = lottery.lotteryType,
                                isRepeat = lottery.isRepeat,
                                isCompleted = lottery.isCompleted
                            )
                        )

                        requestResult.postValue(
                            RequestResult(
                                LotteryRequestType.GET_LOTTERY_LIST.typeValue,
                                ResultStatus.SUCCEEDED)
                        )
                    }

                    override fun onApiProcessFailure(error: LotteryApiError) {
                        Plank.de("updateLottery failed")
                        executeFailure()
                    }

                    override fun onFailure(exception: Exception) {
                        Plank.de("updateLottery failed", exception)
                        executeFailure(exception)
                    }

                }
            )
        } catch (e: Exception) {
            executeFailure(e)
        }
    }

    /**
     * Looks the id up again at callback time. If the entry is gone by then, for example because a
     * failed fetch cleared the list, nothing is replaced and nothing is posted.
     */
    private fun replaceLottery(newLottery: LotteryForView) {
        _lotteryList.withIndex().find {
            it.value.lotteryId == newLottery.lotteryId
        }?.run {
            val (index, oldLottery) = this

            _lotteryList[index] = newLottery

            notifyItemUpdate.postValue(oldLottery)
        }
    }

    /**
     * Shared by both operations: it empties the list, announces that, ends loading and posts
     * FAILED with the exception if there is one.
     */
    private fun executeFailure(exception: Exception? = null) {
        _lotteryList.clear()

        notifyListUpdate.postValue(true)

        loading.postValue(false)

        requestResult.postValue(
            RequestResult(
                LotteryRequestType.GET_LOTTERY_LIST.typeValue,
                ResultStatus.FAILED,
                exception = exception)
        )
    }
}
