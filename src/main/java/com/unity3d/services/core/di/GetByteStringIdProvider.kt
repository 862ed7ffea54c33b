/*
 * Each invoke constructs a new AndroidGenerateByteStringId directly and returns it typed as the
 * GetByteStringId interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGenerateByteStringId
import com.unity3d.ads.core.domain.GetByteStringId

/**
 * Stateless factory; the id generator needs nothing from the registry.
 */
internal object GetByteStringIdProvider : () -> GetByteStringId {
    override fun invoke(): GetByteStringId {
        return AndroidGenerateByteStringId()
    }
}
