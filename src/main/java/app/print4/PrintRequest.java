/*
 * Holds the inputs of one print job, meaning the file paths, their types and the source. It also
 * holds results set later: the printable file count, the non-printable extensions, the display and
 * output names and the supported types list.
 */
package app.print4;

import java.util.ArrayList;

public class PrintRequest {
    /**
     * Kept as the lists passed in, not copies.
     */
    private final ArrayList<String> inputFiles;
    private final ArrayList<String> inputFileTypes;
    private final String printSource;
    private int printableFilesCtr; //stores number of printable files
    private String listOfNonPrintableExt;
    private String displayName;
    private String outputName;
    private String listOfSupportedTypes;

    public PrintRequest(ArrayList<String> inputFiles, ArrayList<String> inputFileTypes, String printSource) {
        this.inputFiles = inputFiles;
        this.inputFileTypes = inputFileTypes;
        // The count and text fields start empty, while outputName and listOfSupportedTypes stay
        // null until their setters run.
        this.printableFilesCtr = 0;
        this.listOfNonPrintableExt = "";
        this.printSource = printSource;
        this.displayName = "";
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getFirstInputFile() {
        // Throws IndexOutOfBoundsException when the input list is empty.
        return this.inputFiles.get(0);
    }

    public ArrayList<String> getInputFileTypes() {
        return this.inputFileTypes;
    }

    public ArrayList<String> getInputFiles(){
        return this.inputFiles;
    }

    public String getListOfNonPrintableExt() {
        return this.listOfNonPrintableExt;
    }

    public String getListOfSupportedTypes() {
        return this.listOfSupportedTypes;
    }

    public String getOutputName() {
        return this.outputName;
    }

    public String getPrintSource() {
        return this.printSource;
    }

    public int getPrintableFilesCount() {
        return this.printableFilesCtr;
    }

    public boolean hasMultipleFiles(){
        // True for two or more files.
        return this.inputFiles.size() > 1;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setListOfNonPrintableExt(String val) {
        this.listOfNonPrintableExt = val;
    }

    public void setListOfSupportedTypes(String val) {
        this.listOfSupportedTypes = val;
    }

    public void setOutputName(String val) {
        this.outputName = val;
    }

    /**
     * Stored as given, with no check against the number of input files.
     */
    public void setPrintableFilesCount(int val) {
        this.printableFilesCtr = val;
    }
}
