package com.android.model

/** A VPN server that the user can connect to. */
data class Country(val name: String?, val ip: String?)
