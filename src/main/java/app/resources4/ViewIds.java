/*
 * Holds six int constants, one of them set in a static block.
 */
package app.resources4;

public final class ViewIds {
	public static final int action_bar_menu;
	public static final int activity_white_balance = 2131623937;
	public static final int camera_controls = 2131623939;
	public static final int context_menu_preview = 2131623940;
	public static final int lxk_crop_activity = 2131623943;
	public static final int selection_menu = 2131623946;

	/**
	 * The blank final assigned here is not a compile-time constant, so it cannot serve as a switch
	 * case label.
	 */
	static
	{
		action_bar_menu = 2131623936;
	}
}
