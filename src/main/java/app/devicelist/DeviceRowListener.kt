/*
 * Receives a row's device when its selection or info region is tapped.
 */
package app.devicelist

import app.device.Device

interface DeviceRowListener {
    fun onDeviceSelected(device: Device)
    fun onDeviceInfoClicked(device: Device)
}
