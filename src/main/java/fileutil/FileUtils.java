/*
 * Copies content behind URIs into per-call timestamp folders under the app's files directory, and
 * deletes files and folder trees. copyUriToTemp empties the shared temp_files folder and then
 * calls copyUriToFile, which names the copy through FileNames.getFileName, refuses names that
 * resolve outside the new folder, and streams the bytes with copyStream. moveToOutput reuses
 * copyUriToFile to move a local file into an output folder. clearDirectory and deleteFile call
 * each other to remove trees depth first, and resolveExtension falls back to FileValidator's byte
 * sniffing when the URL string carries no extension.
 */
package fileutil;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import app.log.FileLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Takes ownership of input: it is closed on success and failure alike, so callers must not
     * reuse it. Returns false if the output file cannot be opened or any read or write throws;
     * closing again in finally has no effect on streams already closed.
     */
    public static boolean copyStream(InputStream input, File output) {
        OutputStream out = null;

        try {
            out = new FileOutputStream(output);
            byte buf[] = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the len
            // bytes actually read into the 1024-byte buffer.
            while ((len = input.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            input.close();
            out.close();

            FileLogger.verbose(TAG, "File was copied");
            return true;
        } catch (Exception e) {
            FileLogger.verbose(TAG, "Could not copy file");
            return false;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    FileLogger.verbose(TAG, "Could not close input stream");
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    FileLogger.verbose(TAG, "Could not close output stream");
                }
            }
        }
    }

    /**
     * Copies the content behind uri into output/<current millis>/<name>. The name comes from the
     * provider, or is defaultName plus an extension from the MIME type when the provider name is
     * empty. Returns null when opening fails, when the timestamp directory already exists or
     * cannot be made, when the name escapes it, or when the copy fails.
     */
    public static File copyUriToFile(Context context, Uri uri, File output,
            String defaultName) {

        InputStream source = null;
        File outputFile;
        try {
            ContentResolver cr = context.getContentResolver();

            // The stream is opened before any check below, so every early return has to close it.
            source = cr.openInputStream(uri);

            String fileName = FileNames.getFileName(context, uri);
            if (fileName.isEmpty()) {
                fileName = defaultName + "." + MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(cr.getType(uri));
            }

            Date today = new Date();
            // The current time in milliseconds names the folder, so two calls within the same
            // millisecond collide and the second returns null at the exists check.
            long time = today.getTime();

            File tempDirectory = new File(output, time + "");
            if (tempDirectory.exists()) {
                closeQuietly(source);
                return null;
            }

            boolean isCreated = tempDirectory.mkdir();
            if (!isCreated) {
                closeQuietly(source);
                return null;
            }

            outputFile = new File(tempDirectory, fileName);
            // Catches names such as "../x": output/123/../x canonicalizes to output/x, which does
            // not start with output/123/, so the empty folder is removed and null returned.
            if (!isInsideDirectory(tempDirectory, outputFile)) {
                FileLogger.verbose(TAG, "File name points outside of target directory");
                tempDirectory.delete();
                source.close();
                return null;
            }
        } catch (Exception e) {
            FileLogger.verbose(TAG, "Could not copy uri to file");
            closeQuietly(source);
            return null;
        }

        try {
            // A file left at this path is replaced; copyStream then closes source whether or not
            // the copy succeeds.
            if (outputFile.exists())
                outputFile.delete();

            if (outputFile.createNewFile()) {
                if (copyStream(source, outputFile))
                    return outputFile;
            } else {
                closeQuietly(source);
            }
        } catch (Exception e) {
            FileLogger.verbose(TAG, "Could not copy uri to file");
            closeQuietly(source);
        }

        return null;
    }

    private static void closeQuietly(InputStream stream) {
        if (stream == null)
            return;
        try {
            stream.close();
        } catch (IOException e) {
            FileLogger.verbose(TAG, "Could not close input stream");
        }
    }

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        // The trailing separator keeps a sibling such as output/1234 from passing as inside
        // output/123 by plain prefix match.
        String base = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    public static File copyUriToTemp(Context context, Uri uri) {
        try {
            File outputDirectory = context.getFilesDir();
            File tempFilesDirectory = new File(outputDirectory, "temp_files");

            boolean result;
            // An existing temp_files folder is emptied first, so each call removes the copies made
            // by earlier calls; the emptying result does not affect whether the copy proceeds.
            if (tempFilesDirectory.exists()) {
                clearDirectory(tempFilesDirectory);
                result = true;
            } else {
                result = tempFilesDirectory.mkdir();
            }

            if (result) {
                String fileName = FileNames
                        .removeExtension(FileNames.getFileName(context, uri));

                return copyUriToFile(context, uri, tempFilesDirectory, fileName);
            }
        } catch (Exception e) {
            FileLogger.verbose(TAG, "Could not copy uri to file");
        }

        return null;
    }

    public static File createFile(File directory, String path) {
        try {
            File file = new File(directory, path);

            // createNewFile returns false when something already exists at the path, so this never
            // hands back an existing file; a missing parent folder throws and also gives null.
            boolean resultCreate = file.createNewFile();
            if (!resultCreate) {
                FileLogger.verbose(TAG, "Could not create file, file already exists");
                return null;
            } else {
                return file;
            }
        } catch (Exception e) {
            FileLogger.verbose(TAG, "Could not create file");
            return null;
        }
    }

    public static boolean clearDirectory(File directory) {
        if (!directory.exists()) {
            return false;
        }

        if (!directory.isDirectory()) {
            return false;
        }

        File[] files = directory.listFiles();
        if (files == null) {
            return true;
        }

        boolean result = true;
        for (File file : files) {
            // &= keeps deleting after a failure, so every entry is attempted and the result is
            // false if any one failed.
            result &= deleteFile(file, false);
        }
        return result;
    }

    public static boolean deleteFileCleanParent(File file) {
        return deleteFile(file, true);
    }

    public static boolean deleteFile(File file, boolean cleanParent) {

        if (!file.exists()) {
            FileLogger.verbose(TAG, "File to delete does not exist: "+ file.getName());
            return false;
        }

        if (!file.isDirectory()) {
            File parentDir = file.getParentFile();
            boolean result = file.delete();
            if (!result) {
                FileLogger.verbose(TAG, "Delete failed: "+ file.getName());
                return false;
            }
            // With cleanParent, the parent folder is removed once this deletion leaves it empty;
            // only that one level is checked.
            if (cleanParent) {
                if (parentDir.listFiles().length == 0) {
                    parentDir.delete();
                }
            }
            return true;
        }

        // Directories are emptied first because File.delete only removes an empty folder; the
        // result is false if either step fails.
        boolean result = clearDirectory(file);
        result &= file.delete();
        if (!result) {
            FileLogger.verbose(TAG, "Delete failed: "+ file.getName());
        }
        return result;
    }

    public static String resolveExtension(String url, Context context, Uri uri) {
        // getFileExtensionFromUrl returns the extension without a dot, e.g. "jpg" for ".../a.jpg",
        // the same form FileValidator reports.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url.trim());

        if (extension == null || extension.isEmpty()) {
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                // The shared validator's extension is read only right after isValidFile reports a
                // match, since otherwise it still holds the last recognized type.
                FileValidator fileValidator = FileValidator.getInstance();
                Boolean IsValid = fileValidator.isValidFile(inputStream);
                if (  IsValid) {
                    extension = fileValidator.getFileExtension();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        FileLogger.verbose(TAG, "Exception occurred while closing input stream.");
                    }
                }
            }
        }
        return extension;
    }

    public static String getPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // All columns are queried and only the MediaStore DATA column of the first row is
            // read; with no cursor the URI's own path is returned, and any exception becomes null.
            cursor = context.getContentResolver().query(contentUri, null, null, null, null);
            if (cursor == null) {
                return contentUri.getPath();
            } else {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            FileLogger.verbose(TAG, "Could not get path from uri");
            FileLogger.verbose(TAG, "exception:" + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static File getTempDir(Context context) {
        File output_dir = context.getFilesDir();
        File temp_dir = new File(output_dir, "temp_files");
        // The folder is returned even when mkdir fails, so callers must handle a missing
        // directory.
        if (!temp_dir.exists()) {
            boolean result = temp_dir.mkdir();
            if (!result) {
                FileLogger.verbose(TAG, "Cannot create temp dir");
            }
        }

        return temp_dir;
    }

    public static String moveToOutput(Context context, String src) {
        File outputFile;
        File temp;

        try {
            File outputDirectory = new File(context.getFilesDir(), "output");
            temp = new File(src);

            if (!outputDirectory.exists())
                outputDirectory.mkdir();

            // A file URI makes FileNames.getFileName take the last path segment, so the copy keeps
            // the source file's name; "output" is only used if that name is empty.
            Uri uri = Uri.fromFile(temp);

            File parent;
            outputFile = copyUriToFile(context, uri, outputDirectory, "output");
            if (outputFile == null)
                return null;
            // Once the copy exists, the source file is deleted and its parent folder removed if
            // now empty, completing the move; the returned path lies under output/<millis>/.
            parent = temp.getParentFile();
            temp.delete();
            if (parent.listFiles().length == 0) {
                parent.delete();
            }

            return outputFile.getPath();
        } catch (Exception e) {
            FileLogger.verbose(TAG, "Could not move uri to output");
        }
        return null;
    }
}
