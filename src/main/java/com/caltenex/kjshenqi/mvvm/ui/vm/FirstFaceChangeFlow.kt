package com.caltenex.kjshenqi.mvvm.ui.vm

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the preferences flow to the stored "first face change" flag.
 */
class FirstFaceChangeFlow(
    private val flow: Flow<Preferences>,
    private val vm: FaceChangeHomeVM
) : Flow<Boolean?> {
    /**
     * Each collection subscribes to the source again with a fresh collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect(FirstFaceChangeFlowCollector(collector, vm))
    }
}
