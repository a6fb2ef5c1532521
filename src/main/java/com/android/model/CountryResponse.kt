package com.android.model

/** A server as the backend lists it. */
data class CountryResponse(val name: String?, val ip: String?)
