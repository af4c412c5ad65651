/*
 * Shows a list of ScanSetting items in a RecyclerView, diffing each submitted list with
 * SettingDiffCallback. Each row inflates a ScanSettingItemBinding through the holder's factory. On
 * bind, it receives the shared view model, its own setting and the shared click listener.
 */
package app.scan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources6.ScanSetting
import app.resources6.ScanViewModel
import app.scan.binding.ScanSettingItemBinding

class SettingsAdapter(
    private val model: ScanViewModel,
    private val clickListener: SettingClickListener,
) : ListAdapter<ScanSetting, SettingsAdapter.SettingViewHolder>(SettingDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        return SettingViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.bind(model, getItem(position), clickListener)
    }

    class SettingViewHolder private constructor(
        private val binding: ScanSettingItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every row gets the same model and listener; only the setting differs per position.
         */
        fun bind(model: ScanViewModel, setting: ScanSetting, clickListener: SettingClickListener) {
            binding.setTypeItem(model)
            binding.setNameItem(setting)
            binding.setViewModel(clickListener)
            // Applies the pending variables immediately rather than on the next frame, so a
            // recycled row does not briefly show the setting it held before.
            binding.executePendingBindings()
        }

        companion object Factory {
            fun create(parent: ViewGroup): SettingViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row view to the parent
                // itself.
                val binding = ScanSettingItemBinding.inflate(layoutInflater, parent, false)
                return SettingViewHolder(binding)
            }
        }
    }
}
