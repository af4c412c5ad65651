/*
 * Shows a fixed list of RowItem entries in a RecyclerView, where each row is either a section
 * header or a device entry, all built from one inflated layout. Each bind switches between the
 * header title and the device block by visibility. It then removes any old click handlers and adds
 * new ones only for clickable device rows. A tap on the selection or info region passes the row's
 * device to the matching DeviceRowListener callback.
 */
package app.devicelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources6.AppLayouts
import app.resources6.NavActionIds

class DeviceListAdapter(
    private val context: Context,
    private val rowItems: List<RowItem>,
    private val rowItemListener: DeviceRowListener
) : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {


    private fun setRowClickListeners(rowItem: RowItem, selectionRegion: View, infoRegion: View) {
        // Header rows get no handlers even when isClickable is true, so their regions stay inert
        // after being cleared in onBindViewHolder.
        if (rowItem.rowType == RowItem.ROW_TYPE_DEVICE) {
            selectionRegion.setOnClickListener { v -> handleSelectionClick(rowItem, this, v) }
            infoRegion.setOnClickListener { v -> handleInfoClick(rowItem, this, v) }
        }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {

        //Prepare the row
        val rowItem = rowItems[position]
        val headerTitle = holder.headerTitle
        val deviceName = holder.deviceName
        val deviceAddress = holder.deviceAddress
        val deviceParentHolder = holder.deviceParentHolder
        val deviceSelectionRegion = holder.deviceSelectionView
        val deviceInfoRegion = holder.deviceInfoRegion
        //Set row columns
        if (rowItem.rowType == RowItem.ROW_TYPE_DEVICE) {
            deviceParentHolder.visibility = View.VISIBLE
            headerTitle.visibility = View.GONE
            // Text is blanked as well as hidden because holders are recycled, so a header reused
            // as a device row must not keep its old title.
            headerTitle.text = ""
            deviceName.text = rowItem.device?.name
            deviceAddress.text = rowItem.device?.address
        } else if (rowItem.rowType == RowItem.ROW_TYPE_HEADER) {
            headerTitle.visibility = View.VISIBLE
            deviceParentHolder.visibility = View.GONE
            headerTitle.text = rowItem.headerText
            deviceName.text = ""
            deviceAddress.text = ""
        }

        //Set row callbacks
        deviceSelectionRegion.setOnClickListener(null)
        deviceInfoRegion.setOnClickListener(null)
        // Both handlers were just set to null, so a recycled holder never keeps the previous row's
        // listener when this row is not clickable.
        if (rowItem.isClickable) {
            setRowClickListeners(rowItem, deviceSelectionRegion, deviceInfoRegion)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent is passed
        // only so the layout params resolve.
        val listItem = LayoutInflater.from(context).inflate(AppLayouts.scan_device_item, parent, false)
        return DeviceViewHolder(listItem)
    }

    private fun handleSelectionClick(rowItem: RowItem, adapter: DeviceListAdapter, view: View) {
        // Because device is a val, it is smart-cast to non-null here, so the listener is never
        // called with null.
        if (rowItem.device != null) {
            adapter.rowItemListener.onDeviceSelected(rowItem.device)
        }
    }

    private fun handleInfoClick(rowItem: RowItem, adapter: DeviceListAdapter, view: View) {
        if (rowItem.device != null) {
            adapter.rowItemListener.onDeviceInfoClicked(rowItem.device)
        }
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    /**
     * All view lookups happen once per inflated row, so binding only reads these fields.
     */
    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerTitle: TextView = itemView.findViewById(NavActionIds.tv_header_title)
        val deviceName: TextView = itemView.findViewById(NavActionIds.tv_device_name)
        val deviceAddress: TextView = itemView.findViewById(NavActionIds.tv_device_address)
        val deviceParentHolder: View = itemView.findViewById(NavActionIds.device_parent_holder)
        val deviceSelectionView: View = itemView.findViewById(NavActionIds.device_selection_region)
        val deviceInfoRegion: View = itemView.findViewById(NavActionIds.device_info_region)
    }

}
