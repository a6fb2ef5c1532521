package com.android.model

/** A row of the coins screen: icon, title, and the action text shown on its background. */
data class CoinMenuItem(val icon: Int, val title: String, val action: String, val actionBackground: Int)
