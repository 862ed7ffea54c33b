/*
 * Supplies the AnalyticsDataSource interface by constructing a new AndroidAnalyticsDataSource on
 * every call, with no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidAnalyticsDataSource
import com.unity3d.ads.core.data.datasource.AnalyticsDataSource

internal object AndroidAnalyticsDataSourceProvider : Function0<AnalyticsDataSource> {
    override operator fun invoke(): AnalyticsDataSource {
        return AndroidAnalyticsDataSource()
    }
}
