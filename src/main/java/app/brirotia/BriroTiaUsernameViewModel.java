/*
 * Thin model for the username screen: it reads and writes the held-job username through
 * CommonRepository, the same stored value that the setting view model loads into its username
 * field.
 */
package app.brirotia;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.repository.CommonRepository;

public class BriroTiaUsernameViewModel extends AndroidViewModel
{
    // Define the log tag for this class
    private static final String TAG = "BriroTiaSettingViewModel";

    private Application _application;
    private final CommonRepository _commonRepo;

    public BriroTiaUsernameViewModel(Application application, CommonRepository commonRepo)
    {
        super(application);

        _application = application;
        _commonRepo = commonRepo;
    }

    public final ObservableField<String> username = new ObservableField<>();

    public String getUsername()
    {
        // Reads the stored username each time it is called.
        return _commonRepo.getBriroTiaUsername();
    }

    public void saveUsername(String newUsername)
    {
        // Stores the value at once. The setting screen shows it the next time it reloads the
        // username from storage.
        _commonRepo.saveBriroTiaUsername(newUsername);
    }
}
