// Stand-in for the ad SDK's open measurement use cases (com.unity3d.ads.core.domain.om).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.ads.core.domain.om

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent

class InitializeOMSDK

class OmInteraction(
    val openMeasurementRepository: OpenMeasurementRepository,
    val sendDiagnosticEvent: SendDiagnosticEvent
)

class OmFinishSession(val omRepository: OpenMeasurementRepository, val sendDiagnosticEvent: SendDiagnosticEvent)

class OmImpressionOccurred(val omRepository: OpenMeasurementRepository, val sendDiagnosticEvent: SendDiagnosticEvent)

class GetOmData(val omRepository: OpenMeasurementRepository)
