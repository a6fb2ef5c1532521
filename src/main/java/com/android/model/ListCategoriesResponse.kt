package com.android.model

/** The backend's server list, one group per country. */
data class ListCategoriesResponse(val FR: FR?, val JP: JP?)
