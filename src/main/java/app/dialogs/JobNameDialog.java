/*
 * Lets the user rename a job while keeping its extension. The name in the jobName argument is
 * split on dots, and the editor shows every part except the last. Save sends both the rebuilt name
 * with its extension and the bare typed text to the listener. onCreateDialog inflates _parent and
 * parses the name before onActivityCreated calls setupEditor, which needs both.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.dialog.BaseDialogFragment;
import app.dialog.ThemedDialogBuilder;
import app.resources3.AppIds;
import app.resources3.AppLayouts;
import app.resources3.StringResources;

public class JobNameDialog extends BaseDialogFragment {

    private final String jobName = "jobName";
    private String[] jobNameSplitString;
    private View _parent;
    /**
     * Static, so the last newInstance call sets the listener for every instance. It is not part of
     * the arguments bundle.
     */
    private static JobNameListener _callback;

    public JobNameDialog() {
        super();
    }

    public static JobNameDialog newInstance(Bundle args, JobNameListener callback) {
        JobNameDialog dialog = new JobNameDialog();
        dialog.applyArguments(args);
        JobNameDialog._callback = callback;
        return dialog;
    }

    /**
     * The regex needs the escaped dot, because a plain dot matches any character. Without a
     * jobName argument the array stays null.
     */
    private void parseJobName() {
        if (getArguments() != null) {
            if (getArguments().getString(jobName) != null) {
                jobNameSplitString = getArguments().getString(jobName).split("\\.");
            }
        }
    }

    private void setupDialogView(ThemedDialogBuilder builder, Activity activity, int res) {
        _parent = activity.getLayoutInflater().inflate(res, null);
        builder.setView(_parent);
    }

    private void setupEditor() {
        final EditText editText = _parent.findViewById(AppIds.edit_job_name);
        Button saveButton = _parent.findViewById(AppIds.save_edit);
        String justJobName = "";

        // rebuild the name without its last dot-separated part (the extension), if it has more than one part
        for (int i = 0; i < Math.max(jobNameSplitString.length - 1, 1); i++) {
            // Example: ["a","b","pdf"] loops twice and gives a.b. A single part ["report"] loops
            // once and keeps report whole. split drops trailing empty parts, so "report." also
            // gives ["report"].
            if (justJobName.equals("")) {
                justJobName = justJobName + jobNameSplitString[i];
            } else {
                justJobName = justJobName + "." + jobNameSplitString[i];
            }
        }

        editText.setText(justJobName);
        // Places the cursor after the prefilled text.
        editText.setSelection(justJobName.length());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence source, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence source, int start, int before, int count) {
                // Save stays disabled only while the field is empty; both checks are true in that
                // same case.
                if(TextUtils.isEmpty(source.toString()) && source.toString().equals("")) {
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        _parent.findViewById(AppIds.cancel_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View src) {
                // Cancel closes the dialog without calling the listener.
                getDialog().dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View src) {
                String newFileName = editText.getText().toString();
                // Re-appends the original last part when the name had more than one. Example: "draft"
                // with "a.b.pdf" gives "draft.pdf".
                String newJobName = jobNameSplitString.length > 1
                        ? newFileName + "." + jobNameSplitString[jobNameSplitString.length - 1]
                        : newFileName;
                // The full name with its extension comes first, then the text exactly as typed.
                _callback.onJobNameChanged(newJobName, newFileName);
                getDialog().dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(requireActivity());

        setTitleRes(builder, StringResources.dialog_job_name_title);
        setupDialogView(builder, getActivity(), AppLayouts.edit_job_name_dialog);
        bindDialog(builder);
        // Parsing happens here so jobNameSplitString is ready when onActivityCreated builds the
        // editor.
        parseJobName();

        return getDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupEditor();
    }
}
