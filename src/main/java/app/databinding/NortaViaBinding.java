/*
 * Declares the abstract binding for the premise_info_frag layout. It exposes public final
 * references to that layout's buttons, layouts, progress bars, list and text views, plus two
 * variables: an AuthViewModel and a NortaViaViewModel. Because the class is abstract, a subclass
 * must supply the views through the constructor and implement both setters. Callers get an
 * instance from inflate, which passes the layout inflation to the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.IconTextView;

import app.auth.AuthViewModel;
import app.resources2.LayoutIds;
import nortavia.NortaViaViewModel;

public abstract class NortaViaBinding extends ViewDataBinding {
    // layout contents
    public final LinearLayout infoContainer;
    public final Button saveButton;
    public final Button cancelButton;
    public final LinearLayout addressLayout;
    public final LinearLayout phoneLayout;
    public final LinearLayout emailLayout;

    public final IconTextView statusIcon;
    public final ImageView editIcon;
    public final ImageView deleteIcon;
    public final LinearLayout detailsLayout;

    public final LinearLayout notesLayout;
    public final LinearLayout tagsLayout;
    public final ProgressBar loadingBar;
    public final ProgressBar saveProgress;

    public final ListView itemList;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final RelativeLayout contentLayout;
    public final LinearLayout rootLayout;

    public final TextView titleText;
    public final TextView addressText;
    public final TextView phoneText;

    public final TextView emailText;
    public final TextView nameText;

    public final TextView statusText;

    public final TextView dateText;

    // data binding
    protected NortaViaViewModel premiseViewModel;
    protected AuthViewModel viewModel;

    /**
     * Arguments are matched by position only, and many share a type (LinearLayout, TextView,
     * ProgressBar). A subclass that swaps two of them still compiles but binds the wrong views.
     * Several names differ from their fields: content goes to infoContainer, working to
     * saveProgress, lines to contentLayout, shell to rootLayout, guest to nameText and state to
     * statusText.
     */
    protected NortaViaBinding(Object inComponent, View inRoot, int inLocalFieldCount, LinearLayout content,
                                 Button save, Button cancel,
                                 LinearLayout address,
                                 LinearLayout phone, LinearLayout email,
                                 IconTextView status, ImageView edit, ImageView delete, LinearLayout details, LinearLayout notes, LinearLayout tags,

                                 ProgressBar loading, ProgressBar working, ListView list, LinearLayout header, LinearLayout footer, RelativeLayout lines, LinearLayout shell, TextView title, TextView addr, TextView ph, TextView mail, TextView guest, TextView state, TextView date) {

        // inLocalFieldCount sets how many observable registration slots the base class keeps for
        // the subclass.
        super(inComponent, inRoot, inLocalFieldCount);

        infoContainer = content;
        saveButton = save;
        cancelButton = cancel;
        addressLayout = address;
        phoneLayout = phone;
        emailLayout = email;
        statusIcon = status;
        editIcon = edit;
        deleteIcon = delete;
        detailsLayout = details;
        notesLayout = notes;
        tagsLayout = tags;
        loadingBar = loading;
        saveProgress = working;
        itemList = list;
        headerLayout = header;
        footerLayout = footer;
        contentLayout = lines;
        rootLayout = shell;
        titleText = title;
        addressText = addr;
        phoneText = ph;
        emailText = mail;
        nameText = guest;
        statusText = state;
        dateText = date;
    }

    public static NortaViaBinding inflate(LayoutInflater inInflator, ViewGroup inRoot, boolean inAttachToRoot) {
        // Passes the default component from DataBindingUtil.
        return inflateWithComponent(inInflator, inRoot, inAttachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets a caller supply its own DataBindingComponent instead of the default one.
     */
    @Deprecated
    public static NortaViaBinding inflateWithComponent(LayoutInflater inInflator, ViewGroup inRoot, boolean inAttachToRoot, Object inComponent) {
        // The cast assumes the layout's generated binding is a NortaViaBinding.
        return (NortaViaBinding) ViewDataBinding.inflateInternal(inInflator, LayoutIds.premise_info_frag, inRoot, inAttachToRoot, inComponent);
    }

    /**
     * Both setters are abstract, so all binding behaviour for each variable lives in the subclass.
     * Setting one does not touch the other variable's field here.
     */
    public abstract void setViewModel(AuthViewModel inModel);

    public abstract void setPremiseViewModel(NortaViaViewModel inModel);
}
