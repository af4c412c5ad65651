/*
 * Writes a ZIP archive of one file or a whole directory tree, copying each file through a
 * fixed-size buffer into its own entry and keeping each file's modification time. zip chooses
 * between the single-file path and the recursive addDirectoryToZip, which names entries relative
 * to the input directory's parent so that directory becomes the top folder in the archive. Errors
 * are printed and reported as a false return.
 */
package app.log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Size of both the read buffer and the BufferedInputStream buffer.
     */
    private static final int BUFFER = 6144;

    private static String getFileName(String fullPath) {
        String[] data = fullPath.split("/");

        // For example, "a/b/c.txt" gives "c.txt", while "/" splits to an empty array and gives "".
        if (data.length == 0) return "";

        return data[data.length - 1];
    }

    /**
     * Zips the given file or directory into the given zip file.
     *
     * @return true on success, false if an error occurred
     */
    static boolean zip(String inputPath, String outputZipPath) {
        File inputFileOrFolder = new File(inputPath);
        FileOutputStream dest = null;

        try {
            dest = new FileOutputStream(outputZipPath);

            ZipOutputStream out = new ZipOutputStream(
                    new BufferedOutputStream(dest));

            // A plain file becomes a single entry named by its last path segment.
            if (!inputFileOrFolder.isDirectory()) {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(inputPath);
                BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
                try {
                    ZipEntry entry = new ZipEntry(getFileName(inputPath));
                    entry.setTime(inputFileOrFolder.lastModified()); // to keep modification time after unzipping
                    out.putNextEntry(entry);

                    int count;
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }
            } else {
                // Passing the parent's path length keeps the directory's own name at the start of
                // every entry path.
                addDirectoryToZip(out, inputFileOrFolder, inputFileOrFolder.getParent().length());
            }

            // Closing the ZipOutputStream finishes the archive and closes the wrapped streams;
            // until then the archive's closing directory is not written.
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Recursive function to traverse all nested directories under a given folder and zip the entire directory
     * @throws IOException
     */
    private static void addDirectoryToZip(ZipOutputStream out, File parentDirectory, int rootDirectoryLength) throws IOException {
        for (File file : parentDirectory.listFiles()) {
            if (!file.isDirectory()) {
                byte data[] = new byte[BUFFER];
                String filePath = file.getPath();
                // For example, input /a/logs gives length 2, so /a/logs/x.txt becomes /logs/x.txt,
                // and the loop strips the slash to leave logs/x.txt.
                String zipEntryPath = filePath.substring(rootDirectoryLength);
                while (zipEntryPath.startsWith("/")) {
                    zipEntryPath = zipEntryPath.substring(1);
                }
                FileInputStream fi = new FileInputStream(filePath);
                BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);

                try {
                    ZipEntry entry = new ZipEntry(zipEntryPath);
                    entry.setTime(file.lastModified()); // to keep modification time after unzipping
                    out.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }
            } else {
                // Subdirectories recurse with the same root length, so nested files keep their
                // full relative path; empty directories produce no entry.
                addDirectoryToZip(out, file, rootDirectoryLength);
            }
        }
    }
}
