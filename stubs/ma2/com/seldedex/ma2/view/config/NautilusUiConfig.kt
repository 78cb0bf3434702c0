// Stands in for the maker's SDK: the UI colours of the config, as "#RRGGBB" or "#AARRGGBB".
package com.seldedex.ma2.view.config

data class NautilusUiConfig(
    val topBarColor: String,
    val onTopBarColor: String,
    val primaryColor: String,
    val onPrimaryColor: String,
    val onPrimaryColorContainer: String,
    val focusColor: String,
    val foundationColor: String,
    val foundationColorLow: String,
    val onFoundationColor: String,
    val onFoundationColorLow: String,
    val onFoundationColorModestText: String,
    val onFoundationColorModestComponent: String,
    val onFoundationColorModestSeparateThin: String,
    val onFoundationColorModestSeparateBold: String,
    val onFoundationColorModestSeparateText: String,
    val shadowColor: String,
    val overlayColorDeep: String,
    val overlayColorDark: String,
    val accent: String,
    val onAccent: String,
    val disable: String,
    val onDisable: String,
    val textLinkColor: String
)
