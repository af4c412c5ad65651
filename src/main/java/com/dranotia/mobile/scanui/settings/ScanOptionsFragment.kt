/*
 * Shows the scan settings as a list and lets the user change one through a radio-list dialog. The
 * ScanViewModel comes from the activity's ViewModelStore, so its settings LiveData is shared with
 * anything else in that activity that reads it. A click on a row opens the dialog with that
 * setting's options. A positive click maps the chosen row back to an option, and updateSetting
 * posts a rebuilt list whose observer feeds the adapter again.
 */
package com.dranotia.mobile.scanui.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController
import app.scan.binding.FragmentScanOptionsBinding
import app.dialog.BaseDialogFragment
import app.dialog.RadioListDialogFragment
import app.adapter.DetailedListItem
import app.log.FileLogger
import app.resources6.ScanSetting
import app.resources6.ScanViewModel
import app.scan.SettingClickListener
import app.scan.SettingsAdapter
import app.scan2.getStringByName

class ScanOptionsFragment : androidx.fragment.app.Fragment(), BaseDialogFragment.ButtonListener {

    private var binding: FragmentScanOptionsBinding? = null
    private var settingDialog: RadioListDialogFragment? = null
    private val viewModelLazy: ScanViewModel by createViewModelLazy(
        ScanViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )
    /**
     * Options of the setting last opened in the dialog. onPositiveClicked matches the selection
     * against this list, so onSettingClicked must have filled it first.
     */
    private lateinit var settingOptions: List<ScanSetting>
    /**
     * Setting whose dialog was last opened; it is read only for logging on a negative click.
     */
    private var currentSetting: ScanSetting? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanOptionsBinding.inflate(inflater, container, false).also {
            it.setViewModel(viewModel)
            it.lifecycleOwner = this
            val adapter = SettingsAdapter(viewModel, SettingClickListener(::onSettingClicked))
            // Seeds the adapter with the current value so rows show at once, and a null value
            // leaves it empty; the observer below resubmits on every later change.
            adapter.submitList(viewModel.settings.value as List<ScanSetting>?)
            it.settingList.adapter = adapter
            it.settingList.itemAnimator = null;
            it.lifecycleOwner = this
            viewModel.settings.observe(viewLifecycleOwner, Observer(SettingsListObserver(adapter)))
        }

        return binding!!.root
    }

    private val viewModel: ScanViewModel
        get() = viewModelLazy

    /**
     * Replaces the entry whose key matches the given setting, keeps the order, and posts the new
     * list. For example, with [resolution, color] and a new color setting, the result is
     * [resolution, new color]. Nothing is posted while settings holds null.
     */
    private fun updateSetting(scanSetting: ScanSetting) {
        val updates = ArrayList<ScanSetting>()
        // A scan source change is also pushed into its own observable field.
        if (scanSetting.key == "scan_source") {
            viewModel.scanSource.set(scanSetting)
        }
        viewModel.settings.value?.let { original ->
            for (setting: ScanSetting in original) {
                if (scanSetting.key == setting.key) {
                    updates.add(scanSetting)
                } else {
                    updates.add(setting)
                }
            }
            // postValue delivers on the main thread later, so the adapter sees the change only
            // after this method returns.
            viewModel.settings.postValue(updates)
        }
    }

    /**
     * Function-typed feed wrapped in an Observer, so each settings emission is handed to
     * submitList.
     */
    private class SettingsListObserver(val adapter: SettingsAdapter) : (List<ScanSetting>) -> Unit {
        fun submitItems(list: List<ScanSetting>) {
            adapter.submitList(list)
        }

        override fun invoke(list: List<ScanSetting>) {
            submitItems(list)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.showScanHeader.set(true)
        // Runs on every start, so returning to this screen shows the scan header and resets the UI
        // state again.
        viewModel.resetUiState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.run {
            val handle: SavedStateHandle = this.savedStateHandle
            // Records this fragment's class name in the current back stack entry's saved state
            // under "javaClass".
            handle.set("javaClass", ScanOptionsFragment::class.simpleName)
        }
    }

    private fun onSettingClicked(scanSetting: ScanSetting) {
        // Ignores clicks while a dialog is already shown, so rapid taps open only one.
        if (settingDialog?.isAdded == true) {
            return
        }

        // The title is looked up by resource name and falls back to scan_setting_title when the
        // setting has no name.
        val title = requireContext().getStringByName(
            scanSetting.name
                ?: "scan_setting_title"
        )

        // puts the setting name in the dialog title
        val args = Bundle()
        args.putString("TITLE", title)
        settingDialog?.dismiss()
        settingDialog = RadioListDialogFragment.newInstance3(args)
        settingDialog?.let {
            currentSetting = scanSetting
            it.setButtonListener(this)
            it.show(
                requireActivity().supportFragmentManager,
                title
            )

            val options: ArrayList<DetailedListItem> = arrayListOf()
            settingOptions = viewModel.getSettingOptions(scanSetting)

            for (currentChoice: ScanSetting in settingOptions) {
                val currentTitle = requireContext().getStringByName(
                    currentChoice.displayText
                )
                val detailedListItem = DetailedListItem(currentTitle, currentChoice.displayText)
                detailedListItem.setRowType(0)
                // Checks the option whose display text equals the setting's current one.
                detailedListItem.setChecked(scanSetting.displayText == currentChoice.displayText)
                options.add(detailedListItem)
            }

            // show() commits its transaction asynchronously, so posting defers updateList to a
            // later main-thread message.
            Handler(Looper.getMainLooper()).post({
                it.updateList(options)
            })
        }
    }

    override fun onPositiveClicked() {
        settingDialog?.let {
            val selection: DetailedListItem = it.getSelection() as DetailedListItem
            var newSetting: ScanSetting? = null
            // The selection is matched by display text. When several options share it, the last
            // one wins, and when none matches nothing is updated.
            for (currentChoice: ScanSetting in settingOptions) {
                if (currentChoice.displayText == selection.getDescription()) {
                    newSetting = currentChoice
                }
            }
            if (newSetting != null) {
                updateSetting(newSetting)
            }

            FileLogger.warn(TAG, selection.toString())
        }
    }

    override fun onNegativeClicked() {
        // A negative click only logs, and the settings list stays unchanged.
        FileLogger.warn(TAG, currentSetting.toString())
    }

    companion object {
        private const val TAG = "ScanOptionsFragment"

    }

    /**
     * Invoked lazily on first access to viewModel; requireActivity throws if the fragment is not
     * attached at that moment.
     */
    private class ViewModelStoreProvider(private val fragment: androidx.fragment.app.Fragment) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    private class ViewModelFactoryProvider(private val fragment: androidx.fragment.app.Fragment) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

}
