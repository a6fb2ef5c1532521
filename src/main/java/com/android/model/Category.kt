package com.android.model

import android.graphics.drawable.Drawable

/** A country group of the list screen: its flag, its name and its servers. */
data class Category(val name: String?, val flag: Drawable, val countries: List<Country>)
