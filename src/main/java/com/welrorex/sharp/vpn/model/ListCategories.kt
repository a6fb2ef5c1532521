/*
 * Maps a parsed server-list response to display categories, taking each flag from its group and
 * building each server entry from its name and ip.
 */
package com.welrorex.sharp.vpn.model

import android.content.Context

import com.android.model.Category
import com.android.model.Country
import com.android.model.CountryResponse
import com.android.model.ListCategoriesResponse

/** One category for each country group that the response holds. */
fun ListCategoriesResponse.toListCategories(context: Context): List<Category> {
    // A null server list gives a category with no servers rather than no category.
    fun servers(list: List<CountryResponse>?) = list.orEmpty().map { Country(it.name, it.ip) }
    return listOfNotNull(
        FR?.let { Category(it.name, it.getFlag(context), servers(it.list)) },
        JP?.let { Category(it.name, it.getFlag(context), servers(it.list)) }
    )
}
