package fileformat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Decides which of the chosen files a printer can take, from the MIME types it reports as
 * comma-separated lists ("application/pdf,image/jpeg"). PNG, GIF and BMP images count as printable
 * where JPEG is, because they are converted to JPEG first.
 */
public class FileFormatHelper {
    /** What is printed when the printer reports no formats. */
    private static final String DEFAULT_FORMATS = "application/pdf,image/jpeg";
    private static final String JPEG = "image/jpeg";

    public String getDefaultFormats() {
        return DEFAULT_FORMATS;
    }

    /** Both lists joined, each type once, in the order they come. */
    public String mergeSupportedFormats(String vendorFormats, String documentFormats) {
        Set<String> merged = new LinkedHashSet<>();
        merged.addAll(split(vendorFormats));
        merged.addAll(split(documentFormats));
        return String.join(",", merged);
    }

    private static List<String> split(String formats) {
        List<String> list = new ArrayList<>();
        if (formats != null) {
            for (String f : formats.split(",")) {
                if (!f.trim().isEmpty()) {
                    list.add(f.trim().toLowerCase());
                }
            }
        }
        return list;
    }

    /** "PNG_TO_JPG", "GIF_TO_JPG" or "BMP_TO_JPG" when the type must become JPEG first, else "NONE". */
    public String getConversionType(String supportedFormats, String fileType) {
        List<String> supported = split(supportedFormats);
        String type = fileType == null ? "" : fileType.toLowerCase();
        if (supported.contains(type) || !supported.contains(JPEG)) {
            return "NONE";
        }
        switch (type) {
            case "image/png":
                return "PNG_TO_JPG";
            case "image/gif":
                return "GIF_TO_JPG";
            case "image/bmp":
            case "image/x-ms-bmp":
                return "BMP_TO_JPG";
            default:
                return "NONE";
        }
    }

    private boolean isPrintable(String supportedFormats, String fileType) {
        return fileType != null && (split(supportedFormats).contains(fileType.toLowerCase())
                || !"NONE".equals(getConversionType(supportedFormats, fileType)));
    }

    /** The printable files, path to type, in the order given. */
    public HashMap<String, String> groupFilesByFormat(List<String> filePaths, List<String> fileTypes, String supportedFormats) {
        HashMap<String, String> printable = new LinkedHashMap<>();
        for (int i = 0; i < filePaths.size() && i < fileTypes.size(); i++) {
            if (isPrintable(supportedFormats, fileTypes.get(i))) {
                printable.put(filePaths.get(i), fileTypes.get(i));
            }
        }
        return printable;
    }

    public int countPrintableFiles(String supportedFormats, List<String> fileTypes) {
        int count = 0;
        for (String type : fileTypes) {
            if (isPrintable(supportedFormats, type)) {
                count++;
            }
        }
        return count;
    }

    /** The extensions of the files that cannot be printed, each once, as "docx,xlsx". */
    public String listNonPrintableFiles(String supportedFormats, List<String> fileTypes) {
        Set<String> extensions = new LinkedHashSet<>();
        for (String type : fileTypes) {
            if (!isPrintable(supportedFormats, type)) {
                String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                if (ext == null && type != null) {
                    ext = type.substring(type.lastIndexOf('/') + 1);
                }
                if (ext != null) {
                    extensions.add(ext);
                }
            }
        }
        return String.join(",", extensions);
    }

    /** Writes the image as a JPEG next to it (same name, .jpg) and returns that file. */
    public File convertToJpg(String source) {
        File src = new File(source);
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        File jpg = new File(src.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            return src;
        }
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return src;
        }
        return jpg;
    }
}
