/*
 * Groups integer identifier constants under names for text entries, such as delete confirmation
 * titles and messages, a spinner label and a jobs label; holds no logic.
 */
package app.queue;

public final class StringIds {
    public static final int delete_confirmation_job_msg = 2131820544;
    public static final int delete_confirmation_job_title = 2131820545;
    public static final int delete_confirmation_msg = 2131820546;
    public static final int delete_confirmation_title = 2131820547;
    public static final int delete_spinner_text = 2131820548;
    public static final int jobs = 2131820549;
    public static final int mtrl_badge_content_description = 2131820550;
}
