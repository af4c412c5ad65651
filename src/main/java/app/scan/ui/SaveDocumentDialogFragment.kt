/*
 * Shows a dialog that asks for a document name and file type, then passes both to a SaveCallback.
 * onCreateDialog inflates the binding, adds the buttons and reads the arguments. onActivityCreated
 * then prefills the name field from the split name and wires the spinner, so readArguments must
 * run first. The positive button sends the typed name and the lowercased spinner extension to the
 * callback held in the companion, which newInstance sets.
 */
package app.scan.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AlertDialog
import app.dialog.BaseDialogFragment
import app.dialog.ThemedDialogBuilder
import app.resources6.AppLayouts
import app.resources6.ResourceIds
import app.resources6.StringResources
import app.scan.binding.DocumentSettingBinding
import java.util.Locale

class SaveDocumentDialogFragment : BaseDialogFragment(), AdapterView.OnItemSelectedListener,
    BaseDialogFragment.ButtonListener {

    private lateinit var binding: DocumentSettingBinding

    /**
     * These are the parts of the documentName argument split on dots. The last part is treated as
     * the extension and is left out of the prefilled name.
     */
    private lateinit var jobNameSplitString: Array<String>

    /**
     * When true, picking any file type other than the first shows the note view.
     */
    private var multiDoc: Boolean = false

    /**
     * Holds the spinner item last selected, taken as a string and lowercased only when it is
     * passed to the callback.
     */
    private var fileExt = ""

    private fun setupFileNameInput() {
        var initialName = ""
        // For "scan.page.pdf" the parts are scan, page and pdf, and the loop rejoins all but the
        // last to give "scan.page". A name with no dot yields an empty string.
        for (i in 0 until jobNameSplitString.size - 1) {
            initialName += if (initialName == "") jobNameSplitString[i] else "." + jobNameSplitString[i]
        }
        binding.nameEdit.setText(initialName)
        binding.nameEdit.setSelection(initialName.length)
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val dialog = dialog
                val okButton = dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                // Both checks test the same thing, so OK is enabled exactly when the field is not
                // empty.
                okButton?.isEnabled = !TextUtils.isEmpty(s.toString()) || s.toString() != ""
            }
            override fun afterTextChanged(s: Editable) {}
        })

        // File type spinner
        binding.fileTypeSpinner.onItemSelectedListener = this
        // The spinner items come from a string array resource, which lets onItemSelected cast the
        // selected item to String.
        val adapter = ArrayAdapter.createFromResource(
            requireContext(), ResourceIds.file_types, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.fileTypeSpinner.adapter = adapter
    }

    private fun readArguments() {
        if (arguments != null) {
            if (requireArguments().getString("documentName") != null) {
                val name: String = requireArguments().getString("documentName")!!
                jobNameSplitString = name.split(".").toTypedArray()
            }
            multiDoc = requireArguments().getBoolean("multiDoc", false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupFileNameInput()
    }

    override fun onStart() {
        super.onStart()
        // The text watcher reacts only to later edits, so the OK state is set here for the
        // prefilled text once the dialog exists.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = !TextUtils.isEmpty(binding.nameEdit.text)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = ThemedDialogBuilder(requireActivity())
        setTitle(dialogBuilder, arguments?.getString("TITLE"))
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), AppLayouts.save_document_modal_fragment, null, false)
        dialogBuilder.setView(binding.root)
        addButtonWithText(dialogBuilder, "POSITIVE_BTN", arguments?.getString("POSITIVE_BTN"))
        addButton(dialogBuilder, "NEGATIVE_BTN", StringResources.dialog_button_cancel)
        setButtonListener(this)
        bindDialog(dialogBuilder)
        // Arguments are read after the dialog is bound and before onActivityCreated uses
        // jobNameSplitString.
        readArguments()

        return dialog!!
    }

    override fun onPositiveClicked() {
        val docName = binding.nameEdit.text.toString()
        // If no callback is set, nothing is delivered, but the dialog still closes.
        callback?.onSave(docName, fileExt.lowercase(Locale.ROOT))
        dismiss()
    }

    override fun onNegativeClicked() {
        dismiss()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        fileExt = parent?.getItemAtPosition(pos) as String
        // The note is hidden for a single document or for the first file type. For example,
        // multiDoc true with pos 1 shows it.
        binding.noteView.visibility = if (!multiDoc || pos == 0) View.INVISIBLE else View.VISIBLE
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    companion object {
        /**
         * Stored in the companion, so it is shared by every instance and replaced by each
         * newInstance or setCallback call.
         */
        private var callback: SaveCallback? = null

        fun newInstance(extras: Bundle?, callback: SaveCallback): SaveDocumentDialogFragment {
            val fragment = SaveDocumentDialogFragment()
            fragment.arguments = extras
            setCallback(callback)
            return fragment
        }

        fun setCallback(saveCallback: SaveCallback) {
            callback = saveCallback
        }
    }
}
