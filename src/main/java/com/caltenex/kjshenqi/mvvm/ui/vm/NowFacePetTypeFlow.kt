package com.caltenex.kjshenqi.mvvm.ui.vm

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the preferences flow to the stored current face pet type.
 */
class NowFacePetTypeFlow(
    private val flow: Flow<Preferences>,
    private val vm: FaceChangeHomeVM
) : Flow<String?> {
    /**
     * Collecting starts a new subscription to the preferences flow every time.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(NowFacePetTypeFlowCollector(collector, vm))
    }
}
