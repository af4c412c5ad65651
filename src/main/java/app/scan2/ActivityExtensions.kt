/*
 * Builds a ScanViewModelFactory for an activity from the device, config and scanner-device
 * repositories that RepositoryModule provides, and passes the activity itself as the last
 * argument.
 */
package app.scan2

import androidx.appcompat.app.AppCompatActivity
import app.config.ConfigRepository
import app.di.RepositoryModule
import app.data.DevicesRepository
import app.data.ScannerDeviceRepository
import app.resources6.ScanViewModelFactory

fun AppCompatActivity.createScanViewModel(): ScanViewModelFactory {
    // The repositories get the application context, which outlives this activity.
    val deviceRepository: DevicesRepository = RepositoryModule.provideDeviceRepository(this.applicationContext)
    val configRepository: ConfigRepository = RepositoryModule.provideConfigRepository(this.applicationContext)
    val scannerDeviceRepository: ScannerDeviceRepository = RepositoryModule.provideScannerDeviceRepository(this.applicationContext)
    return ScanViewModelFactory(deviceRepository, configRepository, scannerDeviceRepository, this)
}
