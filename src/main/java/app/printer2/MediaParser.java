package app.printer2;

/**
 * Reads the trays, paper sizes and types out of a printer's PJL details.
 */
public interface MediaParser {
    void parseDetails();
}
