/*
 * Holds an observable delete-after-print flag for a settings screen; it starts as true, and
 * toggleDeleteAfterPrint flips it each time it runs. Creation and clearing are logged through
 * FileLogger, and the clearing log includes the instance hash code.
 */
package app.viewmodel3;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import app.log.FileLogger;

public class DeleteAfterPrintSettingViewModel extends AndroidViewModel {

    private static final String TAG = "DeleteAfterPrintSettingViewModel";

    private static final String DELETE_AFTER_PRINT_OFF = "false";
    private static final String DELETE_AFTER_PRINT_ON = "true";

    public final ObservableBoolean deleteAfterPrint = new ObservableBoolean(true);

    public DeleteAfterPrintSettingViewModel(Application application) {
        super(application);

        FileLogger.logUnfiltered(TAG,"");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        FileLogger.logUnfiltered(TAG,"" + this.hashCode());
    }

    public void toggleDeleteAfterPrint() {
        // Logs the value before flipping it, so a logged true means the flag has just become
        // false.
        boolean deleteAfterPrintValue = deleteAfterPrint.get();
        FileLogger.logUnfiltered(TAG,"deleteAfterPrintValue: " + deleteAfterPrintValue);
        deleteAfterPrint.set(!deleteAfterPrintValue);
    }

    public ObservableBoolean getDeleteAfterPrint() {
        return deleteAfterPrint;
    }
}
