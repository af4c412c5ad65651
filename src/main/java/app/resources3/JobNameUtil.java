package app.resources3;

import android.content.Context;
import android.net.Uri;

import app.log.FileLogger;
import fileutil.FileNames;

import java.io.File;

/**
 * Utility class for handling job names and file renaming operations.
 */
public class JobNameUtil {
    private static final String TAG = "JobNameUtil";

    /**
     * Retrieves the name of a file from its path.
     * @param context The application context from which the method is called.
     * @param localPath The local file path.
     * @return The name of the file.
     */
    public static String getNameFromPath(Context context, String localPath) {
        FileLogger.logUnfiltered(TAG,"");
        Uri fileUri = null;
        try {
            // A null localPath makes new File throw. The exception is logged, fileUri stays null,
            // and that null is still passed to getFileName below.
            fileUri = Uri.fromFile(new File(localPath));
        } catch (Exception ex) {
            FileLogger.warningException(TAG, "error getting file", ex);
        }
        return FileNames.getFileName(context, fileUri);
    }

    /**
     * Renames a file to the desired file name.
     * @param context The application context from which the method is called.
     * @param localFilePath The local file path of the file to be renamed.
     * @param desiredFileName The new name for the file.
     * @return The new local file path i.e. the one with the desired name.
     */
    public static String renameFile(Context context, String localFilePath, String desiredFileName) {
        try {
            File currentFile = new File(localFilePath);
            File newFile = new File(currentFile.getParent() + File.separator + desiredFileName);
            // The path is replaced only if the rename succeeded. Otherwise the caller gets its own
            // input path back unchanged.
            if (currentFile.renameTo(newFile)) {
                localFilePath = newFile.getAbsolutePath();
            }
        } catch (Exception ex) {
            FileLogger.warningException(TAG, "error updating name of the file", ex);
        }

        return localFilePath;
    }
}
