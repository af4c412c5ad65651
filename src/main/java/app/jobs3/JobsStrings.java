/*
 * Groups named int constants; two are assigned in the static block below, the rest inline, and
 * every one is final once the class loads.
 */
package app.jobs3;

public final class JobsStrings {
	public static final int delete_confirmation_job_msg;
	public static final int delete_confirmation_job_title;
	public static final int delete_confirmation_msg = 2131820546;
	public static final int delete_confirmation_title = 2131820547;
	public static final int delete_spinner_text = 2131820548;
	public static final int jobs = 2131820549;
	public static final int mtrl_badge_content_description = 2131820550;

	static {
		delete_confirmation_job_msg = 2131820544;
		delete_confirmation_job_title = 2131820545;
	}

}
