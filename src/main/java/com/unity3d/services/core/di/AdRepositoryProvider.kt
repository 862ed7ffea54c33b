/*
 * Each invoke returns whatever ServiceProvider.provideAdRepository gives, and that function alone
 * decides whether one repository is shared.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository

/** Init block 89 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal object AdRepositoryProvider: Function0<AdRepository> {

    /**
     * This is an object, not a class, because the provider takes no registry services.
     */
    override fun invoke(): AdRepository {
        return ServiceProvider.provideAdRepository()
    }
}
