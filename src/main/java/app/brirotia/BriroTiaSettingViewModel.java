/*
 * Holds the state of the held-job settings screen and persists it through CommonRepository.
 * selectOption maps an index from 0 to 4 to an option string, a title, a username and a PIN. save
 * checks the fields for that option and, if they pass, stores only the option string. The PIN is
 * stored separately by savePin. canSave is always kept equal to usernameValid && pinValid by
 * callbacks registered in the constructor. restoreSelection and refreshSummary rebuild the fields
 * from memory or from storage, and the click methods and postOption raise one-shot events for the
 * fragment to act on.
 */
package app.brirotia;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import event.SingleLiveEvent;
import app.log.FileLogger;
import app.repository.CommonRepository;
import app.resources3.StringResources;

public class BriroTiaSettingViewModel extends AndroidViewModel
{
    // Define the log tag for this class
    private static final String TAG = "BriroTiaSettingViewModel";

    private Application _application;
    private final CommonRepository _commonRepo;
    /**
     * Empty until selectOption runs. After that it holds "OFF", "VERIFY", "RESERVE", "REPEAT" or
     * "CONFIDENTIAL", and save() and restoreSelection() read it.
     */
    private String currentSelectedOption = "";

    public BriroTiaSettingViewModel(Application application, CommonRepository commonRepo)
    {
        super(application);

        _application = application;
        _commonRepo = commonRepo;

        // Runs in the constructor, so canSave follows the two validation flags from the start.
        registerCallbacks();
    }

    /**
     * Bindable screen state that the fragment's layout reads and writes through data binding.
     */
    public final ObservableField<Integer> selectedIndex = new ObservableField<>();
    public final ObservableField<String> optionTitle = new ObservableField<>();
    public final ObservableField<String> username = new ObservableField<>();
    public final ObservableField<String> pin = new ObservableField<>();
    /**
     * Derived value: updateCanSave keeps it equal to usernameValid && pinValid.
     */
    public final ObservableBoolean canSave = new ObservableBoolean();
    public final ObservableBoolean usernameValid = new ObservableBoolean();
    public final ObservableBoolean pinValid = new ObservableBoolean();

    /**
     * One-shot events that the setting fragment observes to show the info dialog, open the
     * username screen or open the PIN dialog.
     */
    public final SingleLiveEvent<Integer> optionChangedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> usernameClickEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> pinClickEvent = new SingleLiveEvent<>();

    /**
     * Register for property changes
     */
    private void registerCallbacks()
    {
        // Recompute the save state when a validation flag changes
        usernameValid.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId)
            {
                // Either flag changing recomputes canSave. For example, usernameValid becoming
                // false makes canSave false even if pinValid is true.
                updateCanSave();
            }
        });

        pinValid.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId)
            {
                updateCanSave();
            }
        });
    }

    /**
     * User has selected the specified option.
     *
     * @param optionIndex
     */
    public void selectOption(int optionIndex)
    {
        // reset validation
        canSave.set(true);
        // Clearing both flags also drives canSave back to true through the registered callbacks.
        usernameValid.set(true);
        pinValid.set(true);

        // The index is stored even when it is outside 0 to 4. For such a value the switch matches
        // no case, so currentSelectedOption and the other fields keep their earlier values.
        selectedIndex.set(optionIndex);

        switch (optionIndex)
        {
            case 0: // Held job disabled
                currentSelectedOption = "OFF";
                optionTitle.set(getApplication().getString(StringResources.held_job_off));
                // Off blanks the shown username and PIN but not the stored values.
                // clearBriroTiaSettings runs only in save.
                username.set("");
                pin.set("");
                break;

            case 1: // Verify held job
                currentSelectedOption = "VERIFY";
                optionTitle.set(getApplication().getString(StringResources.held_job_verify));
                // Options 1 to 3 reload the stored username but leave pin untouched, so a PIN
                // shown earlier stays in the field.
                username.set(getUsernameValue());
                break;

            case 2: // Reserve held job
                currentSelectedOption = "RESERVE";
                optionTitle.set(getApplication().getString(StringResources.held_job_reserve));
                username.set(getUsernameValue());
                break;

            case 3: // Repeat held job
                currentSelectedOption =  "REPEAT";
                optionTitle.set(getApplication().getString(StringResources.held_job_repeat));
                username.set(getUsernameValue());
                break;

            case 4: // confidential held job
                currentSelectedOption =  "CONFIDENTIAL";
                optionTitle.set(getApplication().getString(StringResources.held_job_confidential));
                username.set(getUsernameValue());
                // Only the confidential option loads the stored PIN.
                pin.set(getPin());
                break;
        }

        // Logs the option held in storage, which can differ from the in-memory selection until
        // save() runs.
        FileLogger.verbose(TAG, "selected = " + _commonRepo.getBriroTiaOption());
    }

    /**
     * Fills the summary fields from storage alone. An empty stored option shows the Off label with
     * a blank username and PIN.
     */
    public void refreshSummary(Context context)
    {
        if (getSelectedOption().isEmpty())
        {
            optionTitle.set(context.getString(StringResources.held_job_off));
            username.set("");
            pin.set("");
        }
        else
        {
            String selectedOption = getSelectedOption();
            // An unknown stored string still gets a label, because getOptionLabel falls back to
            // Off.
            String name = getOptionLabel(context, selectedOption);
            optionTitle.set(name);
            username.set(getUsernameValue());
            pin.set(getPin());
        }
    }

    /**
     * Re-applies a selection, preferring the choice made in this model over the stored one, and
     * maps the option string back to an index.
     */
    public void restoreSelection()
    {
        String selectedOption;
        if (currentSelectedOption.isEmpty())
        {
            selectedOption = getSelectedOption();
        }
        else
        {
            selectedOption = currentSelectedOption;
        }

        // "OFF" and "VERIFY" match in any case, while the other three need exact upper case. For
        // example "verify" selects 1, but "reserve" matches nothing and no selectOption call is
        // made.
        if (selectedOption.isEmpty()) {
            selectOption(0); // default option is Off
        }
        else if (selectedOption.equalsIgnoreCase("OFF")) {
            selectOption(0);
        }
        else if (selectedOption.equalsIgnoreCase("VERIFY")) {
            selectOption(1);
        }
        else if (selectedOption.equals("RESERVE")) {
            selectOption(2);
        }
        else if (selectedOption.equals("REPEAT")) {
            selectOption(3);
        }
        else if (selectedOption.equals("CONFIDENTIAL")) {
            selectOption(4);
        }
    }

    /**
     * Return the label for the specified option.
     *
     * @param context - context
     * @param selectedOption - String
     * @return String label
     */
    public String getOptionLabel(Context context, String selectedOption)
    {
        String label = "";

        // Matching is exact and case-sensitive. For example "VERIFY" gets the verify label, while
        // "Verify" falls to default and gets the Off label.
        switch (selectedOption)
        {
            case "VERIFY":
                label = context.getString(StringResources.held_job_verify);
                break;

            case "RESERVE":
                label = context.getString(StringResources.held_job_reserve);
                break;

            case "REPEAT":
                label = context.getString(StringResources.held_job_repeat);
                break;

            case "CONFIDENTIAL":
                label = context.getString(StringResources.held_job_confidential);
                break;

            case "OFF":
            default:
                label = context.getString(StringResources.held_job_off);
                break;
        }
        return label;
    }

    /**
     * Save the user selection
     *
     * @return boolean - true if valid and saved
     */
    public boolean save()
    {
        // Starts as valid, and each failed check below clears it. The checks do not stop early, so
        // both flags can be set false in one call.
        boolean valid = true;

        if (currentSelectedOption.equals("OFF"))
        {
            // Off removes the stored held-job settings before the option "OFF" itself is saved
            // below.
            _commonRepo.clearBriroTiaSettings();
            valid = true;
        }
        else
        {

            // Every option other than "OFF" needs a username. This includes an empty
            // currentSelectedOption, which means selectOption was never called.
            if (TextUtils.isEmpty(username.get()))
            {
                // Setting the flag false also makes canSave false through the registered callback.
                usernameValid.set(false);
                valid = false;
            }

            // confidential
            if (currentSelectedOption.equals("CONFIDENTIAL"))
            {
                // Only the confidential option needs a PIN as well.
                if (TextUtils.isEmpty(pin.get()))
                {
                    pinValid.set(false);
                    valid = false;
                }
            }
        }

        if (valid)
        {
            // Only the option string is stored here. The username and PIN are stored by their own
            // calls: savePin, and saveUsername in the username view model.
            _commonRepo.saveBriroTiaOption(currentSelectedOption);
        }

        return valid;
    }

    /**
     * Raises the event that makes the setting fragment open the PIN dialog.
     */
    public void onPinClick()
    {
        pinClickEvent.call();
    }

    public void onUsernameClick()
    {
        // Raises the event that makes the setting fragment launch the username screen.
        usernameClickEvent.call();
    }

    /**
     * Stores the PIN at once, without waiting for save().
     */
    public void savePin(String newPin)
    {
        _commonRepo.saveBriroTiaPin(newPin);
    }

    /**
     * Called by the flag callbacks, so canSave is true only while both flags are true.
     */
    public void updateCanSave()
    {
        canSave.set(usernameValid.get() && pinValid.get());
    }

    /**
     * The values below are read from the repository each time they are called, not cached in this
     * model.
     */
    public String getPin()
    {
        return _commonRepo.getBriroTiaPin();
    }

    public String getUsernameValue()
    {
        String userId = _commonRepo.getBriroTiaUsername();
        return userId;
    }

    public String getSelectedOption()
    {
        return _commonRepo.getBriroTiaOption();
    }

    /**
     * Post an option to the view model live data
     * @param option - A held job option
     */
    public void postOption(int option)
    {
        // The setting fragment's observer reacts by showing the info dialog for this option index.
        optionChangedEvent.post(option);
    }
}
