package custom.view.membership

import kotlinx.coroutines.CoroutineScope

// observeViewModelCollector が起動する監視処理 (MemberShipFragment.observeViewModel と同じ順)
internal fun observeViewModelTask1(fragment: MemberShipFragment): suspend CoroutineScope.() -> Unit = { fragment.onLoadingChange() }
internal fun observeViewModelTask2(fragment: MemberShipFragment): suspend CoroutineScope.() -> Unit = { fragment.onNameChange() }
internal fun observeViewModelTask3(fragment: MemberShipFragment): suspend CoroutineScope.() -> Unit = { fragment.onSavingPointChange() }
internal fun observeViewModelTask4(fragment: MemberShipFragment): suspend CoroutineScope.() -> Unit = { fragment.onPointRateChange() }
internal fun observeViewModelTask5(fragment: MemberShipFragment): suspend CoroutineScope.() -> Unit = { fragment.onDispNoChange() }
internal fun observeViewModelTask6(fragment: MemberShipFragment): suspend CoroutineScope.() -> Unit = { fragment.onStatusChange() }
internal fun observeViewModelTask7(fragment: MemberShipFragment): suspend CoroutineScope.() -> Unit = { fragment.onIsGetMemberSettingCollectionCardErrorChange() }
internal fun observeViewModelTask8(fragment: MemberShipFragment): suspend CoroutineScope.() -> Unit = { fragment.onFinishLoadDataChange() }
internal fun observeViewModelTask9(fragment: MemberShipFragment): suspend CoroutineScope.() -> Unit = { fragment.onBiggestBannerHeightChange() }
internal fun observeViewModelTask10(fragment: MemberShipFragment): suspend CoroutineScope.() -> Unit = { fragment.onLoadingBannerMembershipChange() }
internal fun observeViewModelTask11(fragment: MemberShipFragment): suspend CoroutineScope.() -> Unit = { fragment.onBannerMembershipChange() }
