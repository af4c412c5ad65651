/*
 * Copies layout ids from the imported application R.layout into same-named static final int
 * fields, each read once at class initialization.
 */
package app.strings;

import com.dranotia.mobile.lxkprint.R;

public final class LayoutIds {
    /**
     * The entries are listed alphabetically, and their position has no effect on the values.
     */
    public static final int add_device_frag = R.layout.add_device_frag;
    public static final int feature_benefit_frag = R.layout.feature_benefit_frag;
    public static final int import_data_activity = R.layout.import_data_activity;
    public static final int on_boarding_activity = R.layout.on_boarding_activity;
    public static final int print_anywhere_view = R.layout.print_anywhere_view;
    public static final int stream_line_printing_view = R.layout.stream_line_printing_view;
    public static final int user_consent_frag = R.layout.user_consent_frag;
}
