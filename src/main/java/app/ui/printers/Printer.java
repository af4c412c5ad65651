package app.ui.printers;

/**
 * A recent quick-release printer as the list shows it: its address (also its id and title), a
 * status line and a font icon.
 */
public class Printer {
    public final String id;
    public final String address;
    public final String title;
    public final String name;
    public final String icon;

    public Printer(String address, String status, String icon) {
        this.id = address;
        this.address = address;
        this.title = address;
        this.name = status;
        this.icon = icon;
    }
}
