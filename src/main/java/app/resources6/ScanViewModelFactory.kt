/*
 * Builds the scan-related view models with their repositories for a saved-state owner. create
 * checks modelClass against three classes in order and passes each only the repositories its
 * constructor takes; the key and SavedStateHandle are not passed on. Any other class raises
 * IllegalArgumentException.
 */
package app.resources6

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.config.ConfigRepository
import app.data.DevicesRepository
import app.data.ScannerDeviceRepository
import ixrotra.IxroTraViewModel
import app.scan.ui.ScanPreviewViewModel

class ScanViewModelFactory(
    private val devicesRepo: DevicesRepository,
    private val configRepo: ConfigRepository,
    private val scanRepo: ScannerDeviceRepository,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The cast is unchecked, but each branch runs only after isAssignableFrom has matched
     * modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    protected override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = when {
        modelClass.isAssignableFrom(ScanViewModel::class.java) ->
            ScanViewModel(devicesRepo, scanRepo) as T
        modelClass.isAssignableFrom(ScanPreviewViewModel::class.java) ->
            ScanPreviewViewModel(configRepo) as T
        modelClass.isAssignableFrom(IxroTraViewModel::class.java) ->
            IxroTraViewModel(devicesRepo, scanRepo) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
