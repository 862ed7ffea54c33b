/*
 * Converts between dp and px using the display density, and turns hex color strings into color
 * ints.
 */
package com.draratix.android.sdk.utility

import android.content.Context
import android.graphics.Color

internal fun dpToPx(dp: Int, context: Context?) = context?.let { context ->
    val dpValue = dp.toFloat()
    // A null context or a non-positive dp gives 0; other values round to the nearest pixel, so 5
    // dp at density 1.5 is 7.5 + 0.5, giving 8 px.
    val px = if (dpValue <= 0f) 0f else dpValue * context.resources.displayMetrics.density
    (px + 0.5f).toInt()
} ?: 0

internal fun pxToDp(px: Int, context: Context): Float {
    val pxValue = px.toFloat()
    if (pxValue <= 0f) return 0f

    return pxValue / context.resources.displayMetrics.density
}

internal fun String.parseColor(): Int {
    // An eight-character string has its last two characters moved to the front, so "FF000080"
    // becomes "#80FF0000".
    if (this.length == 8) {
        return Color.parseColor("#${this.substring(6)}${this.substring(0, 6)}")
    }
    return Color.parseColor("#${this}")
}
