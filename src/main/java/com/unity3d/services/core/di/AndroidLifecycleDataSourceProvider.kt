/*
 * Supplies the LifecycleDataSource interface as a fresh AndroidLifecycleDataSource on every call,
 * so callers see only the interface type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource

internal object AndroidLifecycleDataSourceProvider : Function0<LifecycleDataSource> {
    override operator fun invoke(): LifecycleDataSource {
        return AndroidLifecycleDataSource()
    }
}
