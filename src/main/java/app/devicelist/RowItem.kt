package app.devicelist

import app.device.Device

//Row item described by a header/column item and a device
class RowItem(
    val rowType: Int,
    val headerText: String,
    val device: Device?,
    val isClickable: Boolean
) {
    /**
     * Header rows show headerText. Device rows show device and may take clicks.
     */
    companion object {
        const val ROW_TYPE_HEADER = 0
        const val ROW_TYPE_DEVICE = 1
    }
}
