/*
 * Holds selection state as static fields shared across the process: the index starts at -1, below
 * any list index, and the count at 0.
 */
package app.queue;

public class SelectionConstants {
	public static int selectedIndex;
	public static int selectedCount = 0;

	static {
		selectedIndex = -1;
	}
}
