/*
 * Builds a ScanViewModelFactory for a fragment from the same three RepositoryModule repositories
 * as the activity variant, and passes the fragment as the last argument.
 */
package app.scan2

import androidx.fragment.app.Fragment
import app.config.ConfigRepository
import app.di.RepositoryModule
import app.data.DevicesRepository
import app.data.ScannerDeviceRepository
import app.resources6.ScanViewModelFactory

fun Fragment.createScanViewModel(): ScanViewModelFactory {
    // requireContext throws IllegalStateException unless the fragment is attached, so call this
    // only after attachment.
    val deviceRepository: DevicesRepository = RepositoryModule.provideDeviceRepository(this.requireContext().applicationContext)
    val configRepository: ConfigRepository = RepositoryModule.provideConfigRepository(this.requireContext().applicationContext)
    val scannerDeviceRepository: ScannerDeviceRepository = RepositoryModule.provideScannerDeviceRepository(this.requireContext().applicationContext)
    return ScanViewModelFactory(deviceRepository, configRepository, scannerDeviceRepository, this)
}
