/*
 * Supplies the OmidManager entry that OpenMeasurementRepositoryProvider resolves. As an object, it
 * holds no registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidOmidManager
import com.unity3d.ads.core.data.manager.OmidManager

/** Init block 92 of [ServiceProvider] */
@Suppress("UNCHECKED_CAST", "Unused")
internal object OmidManagerProvider: Function0<OmidManager> {

    /**
     * Builds a new AndroidOmidManager on every invoke and needs no registry services.
     */
    override fun invoke(): OmidManager {
        // No state is kept between invokes.
        return AndroidOmidManager()
    }
}
