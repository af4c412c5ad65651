/*
 * Shows a dialog for choosing either all pages or a typed page range such as "1-3,5".
 * onCreateDialog reads the page count and the previous value from the arguments, finds the views,
 * restores the selection and only then attaches the listeners. While the user types, the OK button
 * is enabled only when the text matches PageRangeInputFilter's pattern. When OK is pressed, each
 * comma-separated item is checked against maxPage and for order; the result then goes to the
 * listener, or an error is shown and the dialog stays open. Choosing all pages delivers an empty
 * string.
 */
package com.dranotia.mobile.printui.settings.pagerange;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.BaseDialogFragment;
import app.dialog.ThemedDialogBuilder;
import app.resources3.AppIds;
import app.resources3.AppLayouts;
import app.resources3.ColorRes;
import app.resources3.StringResources;

import java.util.Objects;

public class PageRangeDialog extends BaseDialogFragment implements BaseDialogFragment.ButtonListener {
    /**
     * Caps the range text at 64 characters through the LengthFilter installed in setupRangeInput.
     */
    private final int FILENAME_MAX_LENGTH = 64;

    private RadioGroup rgPageRange;
    private AppCompatEditText etPageRange;
    private RadioButton btnAllPages;
    private RadioButton btnRange;
    private TextView tvExample;
    /**
     * Taken from getDialog() in onCreateDialog and stays null before that, so setOkButtonEnabled
     * checks it.
     */
    private AlertDialog _dialogRef;
    private TextView tvError;
    private LinearLayoutCompat llHelpView;
    private LinearLayoutCompat llErrorView;

    /**
     * The previously chosen range from PARAM_SPECIFIC_VALUE, defaulting to "" when the key is
     * absent.
     */
    private String specificValue;
    /**
     * Highest page number. It is -1 when PARAM_MAX_PAGE is missing, which hides the custom-range
     * option.
     */
    private int maxPage;
    /**
     * Last text seen by afterTextChanged, so the error state is cleared only when the text really
     * changes.
     */
    private String currentPageRangeText = "";
    /**
     * Written as a side effect by the validation helpers and shown by validatePageRange when an
     * item fails.
     */
    private String errorMsg = "";
    private PageRangeDialog.OnRangeSelectedListener listener;

    private void disableRangeInput() {
        etPageRange.setEnabled(false);
        etPageRange.setClickable(false);
        etPageRange.setFocusable(false);
        etPageRange.setFocusableInTouchMode(false);
        // Tints the field background with the disabled colour so the state can be seen, not just
        // felt.
        etPageRange.getBackground().setColorFilter(getResources().getColor(ColorRes.colorDisabled), PorterDuff.Mode.SRC_ATOP);
    }

    private void enableRangeInput() {
        etPageRange.setEnabled(true);
        etPageRange.setClickable(true);
        etPageRange.setFocusable(true);
        etPageRange.setFocusableInTouchMode(true);
        etPageRange.getBackground().setColorFilter(getResources().getColor(ColorRes.accent), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Does nothing until the dialog is showing, because the positive button exists only then; the
     * first state is applied from onShow.
     */
    private void setOkButtonEnabled(boolean enable) {
        if (_dialogRef != null && _dialogRef.isShowing()) {
            final Button okButton = _dialogRef.getButton(DialogInterface.BUTTON_POSITIVE);
            okButton.setEnabled(enable);
        }
    }

    /**
     * Receives the typed range, or "" when all pages was chosen.
     */
    interface OnRangeSelectedListener {
        void onRangeSelected(String pageRange);
    }

    /**
     * The bundle is expected to hold the PARAM_MAX_PAGE and PARAM_SPECIFIC_VALUE keys that
     * onCreateDialog reads.
     */
    public static PageRangeDialog newInstance(Bundle data) {
        PageRangeDialog pageRangeDialog = new PageRangeDialog();
        pageRangeDialog.applyArguments(data);
        return pageRangeDialog;
    }

    private View createDialogView(ThemedDialogBuilder dialogBuilder) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View dialogLayout = layoutInflater.inflate(AppLayouts.page_range_dialog, null);
        dialogBuilder.setView(dialogLayout);
        return dialogLayout;
    }

    private void setupAllPagesOption() {
        // With no page count (-1), only the all-pages option stays visible, and its label is left
        // as inflated.
        if (maxPage > -1) {
            String allPages = getString(StringResources.page_range_all, maxPage);
            btnAllPages.setText(allPages);
            btnRange.setVisibility(View.VISIBLE);
            etPageRange.setVisibility(View.VISIBLE);
        } else {
            btnRange.setVisibility(View.GONE);
            etPageRange.setVisibility(View.GONE);
        }
    }

    /**
     * A stored value counts as a custom range unless it is empty or equals the all-pages text
     * formatted with maxPage. For example, "2-4" checks the range button and puts "2-4" in the
     * field.
     */
    private void restoreSelection() {
        String allPagesText = getString(StringResources.page_range_all_pages, maxPage);
        if (!specificValue.isEmpty() && !specificValue.equals(allPagesText)) {
            btnRange.setChecked(true);
            etPageRange.setText(specificValue);
        } else {
            btnAllPages.setChecked(true);
        }
    }

    private void setupOkButton(ThemedDialogBuilder dialogBuilder) {
        // No listener here: onShow installs one on the button itself, so the dialog is not
        // dismissed automatically when validation fails.
        dialogBuilder.setPositiveButton(StringResources.dialog_btn_ok, null);
    }

    private void setupCancelButton(ThemedDialogBuilder dialogBuilder) {
        dialogBuilder.setNegativeButton(StringResources.dialog_btn_cancel, null);
    }

    private void setupShowListener(final AlertDialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Applied here because the OK button can only be enabled or disabled once the
                // dialog is shown.
                updateRangeState();
                Button yesBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPositiveClicked();
                    }
                });
            }
        });
    }

    /**
     * Returns false for text that is empty or not numeric, and for digit strings too large for an
     * int, since the NumberFormatException is swallowed. With maxPage 10, "12" gives false.
     */
    private boolean isWithinMaxPage(String strValue, int maxPage) {
        boolean valid = false;

        try {
            Integer value = Integer.parseInt(strValue);
            if (value <= maxPage) {
                valid = true;
            }
        } catch (NumberFormatException e) {
        }

        return valid;
    }

    /**
     * Strictly less than, so "3-3" counts as reversed; both values are parsed only after
     * isWithinMaxPage has accepted them.
     */
    private boolean isOrdered(String a, String b) {
        return Integer.parseInt(a) < Integer.parseInt(b);
    }

    private void showError(String error) {
        tvError.setText(error);
    }

    /**
     * Switches between the help panel and the error panel and tints the field red or accent to
     * match.
     */
    private void showErrorState(boolean isError) {
        llErrorView.setVisibility(isError ? View.VISIBLE : View.GONE);
        llHelpView.setVisibility(isError ? View.GONE : View.VISIBLE);

        int color = isError ? ColorRes.status_error : ColorRes.accent;
        etPageRange.getBackground().setColorFilter(getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onPositiveClicked() {
        // When the range option is checked, the range is delivered and the dialog dismissed only
        // if validation passes; otherwise validatePageRange has already shown the error and the
        // dialog stays open. Without a listener, OK closes nothing.
        if (etPageRange != null) {
            if (btnRange.isChecked()) {
                Editable rangeText = etPageRange.getText();
                if (rangeText != null) {
                    String pageRange = rangeText.toString();
                    if (validatePageRange(pageRange, maxPage)) {
                        if (listener != null) {
                            listener.onRangeSelected(pageRange);
                            dismiss();
                        }
                    }
                }
            } else {
                if (listener != null) {
                    listener.onRangeSelected("");
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onNegativeClicked() {}

    private boolean validatePageRange(String pageRange, int maxPage) {
        // String.split drops trailing empty items, so "1,2," is checked as "1" and "2", while
        // "1,,2" yields an empty item that fails parsing.
        String[] subRanges = pageRange.split(",");
        int length = subRanges.length;
        boolean valid = true;

        if (length > 0) {
            // Stops at the first bad item. With maxPage 10, "1-3,12" passes "1-3", then fails "12"
            // and shows the beyond-range message.
            for (String subRange : subRanges) {
                if (subRange.contains("-")) {
                    // Validate range
                    valid = validateRangeItem(subRange, maxPage);
                } else {
                    // Validate single value
                    valid = isWithinMaxPage(subRange, maxPage);
                    // Assigned whether or not the value is valid; it is only displayed when valid
                    // is false.
                    errorMsg = getString(StringResources.page_range_beyond_error_text);
                }

                if (!valid) {
                    showError(errorMsg);
                    showErrorState(true);
                    break;
                }
            }
        }

        return valid;
    }

    private boolean validateRangeItem(String rangeItem, int maxPage) {
        // For "5-2", both parts are within range but 5 < 2 is false, so the reverse-order message
        // is set.
        String[] values = rangeItem.split("-");
        int length = values.length;
        boolean valid = false;

        if (length > 0) {
            if (isWithinMaxPage(values[0], maxPage) && isWithinMaxPage(values[1], maxPage)) {
                valid = isOrdered(values[0], values[1]);
                if (!valid) {
                    errorMsg = getString(StringResources.page_range_reverse_error_text);
                }
            } else {
                errorMsg = getString(StringResources.page_range_beyond_error_text);
            }
        }

        return valid;
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(requireActivity());

        // Retrieve data from arguments
        Bundle data = getArguments();
        if (data != null) {
            // The default -1 marks an unknown page count for setupAllPagesOption.
            maxPage = data.getInt("PARAM_MAX_PAGE", -1);
            specificValue = data.getString("PARAM_SPECIFIC_VALUE", "");
        }

        setTitleRes(dialogBuilder, StringResources.page_range_title);
        View dialogView = createDialogView(dialogBuilder);
        rgPageRange = dialogView.findViewById(AppIds.rg_page_range);
        btnAllPages = dialogView.findViewById(AppIds.btn_all_pages);
        btnRange = dialogView.findViewById(AppIds.btn_range);
        etPageRange = dialogView.findViewById(AppIds.et_page_range);
        tvExample = dialogView.findViewById(AppIds.example_textView);
        tvError = dialogView.findViewById(AppIds.error_textView);
        llHelpView = dialogView.findViewById(AppIds.help_view);
        llErrorView = dialogView.findViewById(AppIds.error_view);

        setupAllPagesOption();
        // Runs before the radio-group and text listeners are attached, so restoring the check and
        // the text fires none of their handlers.
        restoreSelection();
        setupOkButton(dialogBuilder);
        setupCancelButton(dialogBuilder);

        // Together with setCanceledOnTouchOutside(false), the dialog can only be closed through
        // its buttons.
        setCancelable(false);

        setupRangeInput(dialogView);
        setupRadioGroup(rgPageRange);

        // Bind dialog
        bindDialog(dialogBuilder);

        // The dialog is taken only after bindDialog, and kept for enabling the OK button and for
        // the show listener.
        this._dialogRef = this.getDialog();
        this._dialogRef.setCanceledOnTouchOutside(false);

        setupShowListener(this._dialogRef);
        setButtonListener(this);

        return this._dialogRef;
    }

    private void setupRadioGroup(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (etPageRange != null) {
                    // Clearing the text fires the text watcher, and updateRangeState then sets the
                    // final field and OK state for the new choice.
                    etPageRange.setText("");
                }
                updateRangeState();
            }
        });
    }

    private void setRangeHint(String hint) {
        etPageRange.setHint(hint);
    }

    /**
     * In range mode, OK is enabled only for trimmed, non-empty text matching the pattern: "1-3,5"
     * enables it and "1-" does not. The field is focused, with the cursor at the end, and the soft
     * keyboard is requested. In all-pages mode, the field is disabled, OK is enabled and the
     * example moves into the hint.
     */
    private void updateRangeState() {
        boolean enableRange = btnRange.isChecked();
        if (enableRange) {
            enableRangeInput();
            setExampleVisible(true);
            setRangeHint("");
            String text = Objects.requireNonNull(etPageRange.getText()).toString().trim();
            int textLength = text.length();
            if (textLength == 0) {
                setOkButtonEnabled(false);
            } else {
                boolean validRange = isValidPageRange(text);
                if (validRange) {
                    setOkButtonEnabled(true);
                } else {
                    setOkButtonEnabled(false);
                }
            }
            etPageRange.setSelection(textLength);
            etPageRange.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etPageRange, InputMethodManager.SHOW_IMPLICIT);
        } else {
            disableRangeInput();
            setOkButtonEnabled(true);
            setExampleVisible(false);
            setRangeHint(getResources().getString(StringResources.page_range_example));
        }
    }

    private void setExampleVisible(boolean isVisible) {
        tvExample.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupRangeInput(View dialogLayout) {
        // Set input logic
        etPageRange = dialogLayout.findViewById(AppIds.et_page_range);

        etPageRange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Repeats updateRangeState's OK rule on every edit, so the button follows the
                // typed text live.
                if (btnRange.isChecked()) {
                    String text = s.toString().trim();
                    int length = text.length();
                    if (length == 0) {
                        setOkButtonEnabled(false);
                    } else {
                        boolean validRange = isValidPageRange(text);
                        if (validRange) {
                            setOkButtonEnabled(true);
                        } else {
                            setOkButtonEnabled(false);
                        }
                    }
                } else {
                    disableRangeInput();
                    setOkButtonEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clear the error state once the text has changed
                if (!currentPageRangeText.equals(s.toString())) {
                    showErrorState(false);
                }
                currentPageRangeText = s.toString();
            }
        });

        // Add input format and limitation
        InputFilter[] fileNameFilters = new InputFilter[2];
        // The filters run in array order, so the 64-character cap applies to text that has already
        // been stripped of disallowed characters and separators.
        fileNameFilters[0] = new PageRangeInputFilter();
        fileNameFilters[1] = new InputFilter.LengthFilter(FILENAME_MAX_LENGTH);

        etPageRange.setFilters(fileNameFilters);

        // Leave Return or Done key handling to the default behaviour.
        setupEditorActionListener(etPageRange);
    }

    private void setupEditorActionListener(AppCompatEditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return false;
            }
        });
    }

    /**
     * Checks the format only: "20" passes even when maxPage is 10, and page bounds are checked
     * when OK is pressed.
     */
    private boolean isValidPageRange(String pageRange) {
        return PageRangeInputFilter.isValidRange(pageRange);
    }

    /**
     * Must be set after newInstance and before the dialog is used, because onPositiveClicked
     * delivers and dismisses only when a listener is present.
     */
    public void setOnRangeSelectedListener(PageRangeDialog.OnRangeSelectedListener listener) {
        this.listener = listener;
    }
}
