/*
 * Fragment for the what's-new screen: onAttach stores the activity, onCreate uses it to get the
 * activity-scoped WhatsNewViewModel, onCreateView binds that view model and makes the email
 * address inside the contact text clickable, and onActivityCreated asks the view model to load
 * version and config. That order matters because the view model must exist before onCreateView
 * binds it. Tapping the address opens a plain-text send intent prefilled with address, subject and
 * a body describing app version, OS release and device.
 */
package app.whatsnew;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.more.AppViewModelFactory;
import app.more.StringIds;

import app.resources5.AppPackageUtil;

import about.WhatsNewFragmentBinding;

public class WhatsNewFragment extends Fragment {
    private static final String TAG = "WhatsNewFragment";
    private FragmentActivity _fragActivity;
    private WhatsNewViewModel _viewModel;
    private WhatsNewFragmentBinding _fragBinding;

    /**
     * The body has three lines, each a label string, a space and a value: app version name,
     * Build.VERSION.RELEASE, and manufacturer plus model; any exception, such as no app handling
     * ACTION_SEND, is caught and printed.
     */
    private ClickableSpan emailSpan = new ClickableSpan() {

        @Override
        public void onClick(View view) {
            try {
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");

                emailIntent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{getString(StringIds.whats_new_contact_emailadd)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(StringIds.whats_new_contact_emailsubject));

                StringBuffer sb = new StringBuffer();
                sb.append(getString(StringIds.app_version) + " " +
                        AppPackageUtil.getPackageVersionName(getContext()) + '\n');
                sb.append(getString(StringIds.os) + " " +
                        Build.VERSION.RELEASE + '\n');
                sb.append(getString(StringIds.device) + " " +
                        Build.MANUFACTURER + " " + Build.MODEL + '\n');

                emailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());

                _fragActivity.startActivity(emailIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The contact text must contain the address, since the span is placed at its first occurrence;
     * if it starts at index 9 and has 12 characters, the span covers 9 to 21, exclusive at both
     * ends.
     */
    private SpannableString buildContactText() {
        final String contactText = getString(StringIds.whats_new_contact);
        final String targetText = getString(StringIds.whats_new_contact_emailadd);

        final int start = contactText.indexOf(targetText);
        final int end = start + targetText.length();
        SpannableString spanStr = new SpannableString(contactText);
        spanStr.setSpan(emailSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Scoped to the activity, so fragments of the same activity share one instance built by the
     * app factory.
     */
    public static WhatsNewViewModel obtainViewModel(FragmentActivity activity) {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(WhatsNewViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        _viewModel.loadVersionInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _fragActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _fragBinding = WhatsNewFragmentBinding.inflate(inflater, container, false);
        _fragBinding.setViewModel(_viewModel);
        _fragBinding.whatsNewContact.setText(buildContactText(),
                TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        _fragBinding.whatsNewContact.setMovementMethod(LinkMovementMethod.getInstance());
        return _fragBinding.getRoot();
    }

    public static WhatsNewFragment newInstance() {
        return new WhatsNewFragment();
    }

    private void initViewModel() {
        _viewModel = obtainViewModel(_fragActivity);
    }
}
