/*
 * JSONObject.isNull is also true for an absent key, so getStringOrNull returns null for a missing
 * key instead of throwing.
 */
package com.draratix.android.sdk.utility

import org.json.JSONObject

internal object JsonHelper {
    /**
     * Returns the string under [key], or null where the value is JSON null.
     */
    fun getStringOrNull(key: String, json: JSONObject): String? =
        if (json.isNull(key)) null else json.getString(key)
}
