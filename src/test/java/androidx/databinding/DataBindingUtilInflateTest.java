/*
 * Checks under Robolectric that the delete-after-print setting layout inflates to its generated
 * binding class and that its switch follows the view model, checked at first and unchecked after
 * one toggle.
 */
package androidx.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import app.databinding2.DeleteAfterPrintSettingBindingImpl;
import app.viewmodel3.DeleteAfterPrintSettingViewModel;

import com.dranotia.mobile.lxkprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilInflateTest {

    @Test
    public void inflatedLayoutIsBoundToItsViewModel() {
        Application app = RuntimeEnvironment.getApplication();
        // Wrapping the application in AppTheme lets the layout's theme attributes resolve while it
        // inflates.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(app, R.style.AppTheme));
        DeleteAfterPrintSettingViewModel viewModel = new DeleteAfterPrintSettingViewModel(app);

        // With a null parent and false for attach, the root view is detached and only the binding
        // is returned.
        ViewDataBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.delete_after_print_setting_view, null, false);
        assertTrue(binding instanceof DeleteAfterPrintSettingBindingImpl);
        DeleteAfterPrintSettingBindingImpl settingBinding = (DeleteAfterPrintSettingBindingImpl) binding;
        settingBinding.setViewModel(viewModel);
        settingBinding.executePendingBindings();
        // A new view model starts with delete-after-print on.
        assertTrue(settingBinding.printSwitch.isChecked());

        viewModel.toggleDeleteAfterPrint();
        // executePendingBindings pushes the toggled value to the switch before the check reads it.
        settingBinding.executePendingBindings();
        assertFalse(settingBinding.printSwitch.isChecked());
    }
}
