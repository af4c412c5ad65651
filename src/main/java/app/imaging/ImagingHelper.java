package app.imaging;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.FileLogger;
import fileutil.FileUtils;

/**
 * General-purpose path and file helpers for the app.imaging package.
 */
public class ImagingHelper {
    // *********************
    // * Nested Interfaces *
    // *********************

    public interface MediaTableWrapper {}

    // ***********************
    // * Private Static Data *
    // ***********************
    private static final String TAG = "ImagingUtils";

    /**
     * A FileUtilsWrapper object wraps the static FileUtils class.
     * @see FileUtils
     */
    public interface FileUtilsWrapper {
        /**
         * Returns a file for the given uri.
         * @param activity A context.
         * @param uri The uri to resolve.
         * @return The resolved file.
         */
        File resolveFile (Context activity, Uri uri);
    }

    // ****************
    // * Private Data *
    // ****************
    private FileUtilsWrapper fileUtilsWrapper;

    /**
     * Holds an empty marker object; nothing reads it here.
     */
    private MediaTableWrapper imagingMediaTableWrapper;

    // **********************
    // * Singleton Accessor *
    // **********************
    private static ImagingHelper INSTANCE;
    /**
     * Created on the first call and then reused for every later call.
     */
    public static ImagingHelper getInstance () {
        if (INSTANCE == null) {
            INSTANCE = new ImagingHelper();
        }
        return INSTANCE;
    }

    // ************************
    // * Default Constructors *
    // ************************
    private ImagingHelper () {
        // Content URIs are resolved by copying them to a temp file through FileUtils. Keeping this
        // behind the interface keeps the call in one place.
        fileUtilsWrapper = new FileUtilsWrapper() {
            @Override
            public File resolveFile(Context activity, Uri uri) {
                return FileUtils.copyUriToTemp(activity, uri);
            }
        };
        imagingMediaTableWrapper = new MediaTableWrapper() {};
    }

    // ********************
    // * Public Accessors *
    // ********************
    /**
     * Returns the full filesystem path of the given parts.
     * @param basePath The base path
     * @param newPath The additional path
     * @param extension The file extension
     * @param includeExtension True if the path should contain a ".extension" pattern.
     * False otherwise.
     * @return The new filesystem path as a string.
     */
    public String buildPath (String basePath, String newPath, String extension, boolean includeExtension) {
        // Parts are joined with a single "/" and not normalized. Example: ("/data", "scan", "pdf",
        // true) -> "/data/scan.pdf".
        String path = basePath + "/" + newPath;
        if (includeExtension) {
            path += "." + extension;
        }
        return path;
    }

    /**
     * Ensures that a given directory is created.
     * Creates a directory if it does not exist.
     * @param f File representing a directory.
     * @return True if the directory exists, false if the directory could not be created or
     * does not exist.
     */
    public boolean ensureDirectory (File f) {
        // mkdirs runs only when nothing exists at the path. An existing plain file also returns
        // true.
        return f.exists() || f.mkdirs();
    }

    /**
     * Gets or creates the capture cache directory in the app's files directory.
     * @param context A context.
     * @return The cache directory, as a string.
     */
    public String getCacheDirectory (Context context) {
        File filesdirectory = context.getFilesDir();
        File mainCacheDir = new File(filesdirectory, "capture");
        File dir = new File(mainCacheDir, "cache");
        // The return values are ignored, so the path is returned even if the directories could not
        // be created.
        this.ensureDirectory(mainCacheDir);
        ensureDirectory(dir);
        String path = dir.getAbsolutePath();
        return path;
    }

    /**
     * Returns an array of file names.
     * The given count determines the number of values in the returned array.
     * Each name will follow the format: prefix-Nsuffix, where N starts at 1 and increments for each
     * name in the array.
     * @param prefix The prefix
     * @param suffix The suffix appended after the number
     * @param count The number of file name values to return.
     * @return An array of strings.
     */
    public String[] createFileNames (String prefix, String suffix, int count) {
        // Example: ("page", ".jpg", 3) -> page-1.jpg, page-2.jpg, page-3.jpg. A count of 0 gives
        // an empty array; a negative count throws NegativeArraySizeException.
        String[] outNames = new String[count];
        for (int i = 0; i < count; i++) {
            outNames[i] = prefix + "-" + (i + 1) + suffix;
        }
        return outNames;
    }

    /**
     * Gets or creates the "mitemp" directory in the app's files directory.
     * @param context A context.
     * @return The temp directory, as a string.
     */
    public String getTempDirectory (Context context) {
        String dir = context.getFilesDir().getAbsolutePath() + "/mitemp";
        File temp = new File(dir);
        this.ensureDirectory(temp);
        return dir;
    }

    /**
     * Given a content URI, the file is resolved through the file utils wrapper
     * and its path is returned.
     * If the scheme is NOT content, we will return the path.
     * @param context A context.
     * @param srcUri The uri to scan.
     * @return The proper usable file path.
     */
    public String getFilePath(Context context, Uri srcUri) {
        if(srcUri == null) {
            return null;
        }
        String scheme = srcUri.getScheme();
        // Only the "content" scheme is copied to a file. File URIs and URIs without a scheme
        // return their path directly.
        if(scheme != null && scheme.equals("content")){
            // The copy is made with the application context, not the caller's context.
            return fileUtilsWrapper.resolveFile(context.getApplicationContext(), srcUri).getPath();
        } else {
            return srcUri.getPath();
        }
    }

    /**
     * Gets or creates the "pdftmp" directory in the app's files directory.
     * @param context A context.
     * @return The pdf temp directory, as a string.
     */
    public String getPdfTempDirectory (Context context) {
            String path = context.getFilesDir().getAbsolutePath();
            if (path != null) {
                path += "/pdftmp";
                ensureDirectory(new File(path));
            }
        return path;
    }

    /**
     * Returns the output filenames for a parse operation.
     * @param jsonObject The output parameters of the parse operation.
     * @return A String of file names.
     * @throws JSONException
     */
    public String[] parseOutputFiles(JSONObject jsonObject) throws JSONException {
        FileLogger.logUnfiltered(TAG, "parseOutputFiles");
        // A missing "output" object throws JSONException.
        JSONObject output = jsonObject.getJSONObject("output");
        // Without "pdfParseOutputFilenames" the result is an empty array, never null.
        String[] outputFilenames = new String[0];

        if (output.has("pdfParseOutputFilenames")) {
            JSONArray filenames = output.getJSONArray("pdfParseOutputFilenames");
            outputFilenames = new String[filenames.length()];
            for(int i = 0; i < outputFilenames.length; i++) {
                // An element that is not a string throws ClassCastException.
                outputFilenames[i] = (String)filenames.get(i);
                FileLogger.logUnfiltered(TAG, "filename " + i + " :" + outputFilenames[i]);
            }
        }

        return outputFilenames;
    }

}
