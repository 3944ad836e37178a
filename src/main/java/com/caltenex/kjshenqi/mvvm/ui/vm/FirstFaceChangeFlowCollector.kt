package com.caltenex.kjshenqi.mvvm.ui.vm

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the stored "first face change" flag of each preferences snapshot; null when unset.
 */
class FirstFaceChangeFlowCollector(
    private val collector: FlowCollector<Boolean?>,
    private val vm: FaceChangeHomeVM
) : FlowCollector<Preferences> {
    /**
     * Reads the key through the VM on every snapshot; a missing key yields null.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[vm.firstFaceChangeDataStore])
    }
}
