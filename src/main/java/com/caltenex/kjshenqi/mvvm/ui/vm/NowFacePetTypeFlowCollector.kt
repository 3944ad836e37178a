package com.caltenex.kjshenqi.mvvm.ui.vm

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the stored current face pet type of each preferences snapshot; null when unset.
 */
class NowFacePetTypeFlowCollector(
    private val collector: FlowCollector<String?>,
    private val vm: FaceChangeHomeVM
) : FlowCollector<Preferences> {
    /**
     * The key comes from the VM per snapshot; an unset type is forwarded as null.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[vm.nowFacePetTypeDataStore])
    }
}
