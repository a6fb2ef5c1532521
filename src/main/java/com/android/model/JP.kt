/*
 * Holds an optional list of CountryResponse entries and an optional name, and resolves a flag
 * drawable whose resource name is built from this class's own simple name.
 */
package com.android.model

import android.content.Context
import android.graphics.drawable.Drawable

import com.android.utils.ResourceHelper

import java.util.Locale

data class JP(val list: List<CountryResponse>?, val name: String?) {

    /**
     * Looks up "ic_list_" plus the lowercased class name, e.g. "ic_list_jp".
     */
    fun getFlag(context: Context): Drawable {
        // The platform's default app icon, made with a fresh theme, is passed as the third
        // argument next to the resource name.
        return ResourceHelper.getDrawable(
            context,
            "ic_list_" + javaClass.simpleName.lowercase(Locale.getDefault()),
            context.resources.getDrawable(android.R.drawable.sym_def_app_icon, context.resources.newTheme())
        )
    }
}
