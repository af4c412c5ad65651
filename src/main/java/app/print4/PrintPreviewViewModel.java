/*
 * Holds the observable state for a print preview screen: title, message, description and
 * suggestion text, a decoded image preview, and visibility flags bound by the layout.
 * setPrintDocuments fills the header from a PrintRequest. When every file is printable it shows a
 * direct-print title; otherwise it shows an unsupported-files layout whose suggestion carries a
 * clickable supported-types link. setupPrintJob prepares the first input file: images are decoded
 * through the decoder field, PDFs are handed to a UriListener as a file URI, and anything else
 * shows the error state. Decoded images are rotated according to their EXIF tag, which also sets
 * orientation and isRotated, and clicks reach the view as SingleLiveEvent values.
 */
package app.print4;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.log.FileLogger;
import app.resources3.ColorRes;
import app.resources3.JobNameUtil;
import app.resources3.StringResources;
import app.util.UriHelper;

import formatting.TypeListFormatter;

import event.SingleLiveEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrintPreviewViewModel extends AndroidViewModel implements BitmapDecoder {
    private static final String TAG = "PrintPreviewViewModel";

    private static final String BMP_EXTENSION = "bmp";
    private static final String JPG_EXTENSION = "jpg";
    private static final String JPEG_EXTENSION = "jpeg";
    private static final String PNG_EXTENSION = "png";
    private static final String TIFF_EXTENSION = "tiff";
    private static final String TIF_EXTENSION = "tif";
    private static final String GIF_EXTENSION = "gif";
    private static final String PDF_EXTENSION = "pdf";

    /**
     * Set by setPrintDocuments and setupPrintJob. While it is still null, clicking the
     * supported-types link does nothing.
     */
    private String supportedTypes;

    public final ObservableField<String> filePath = new ObservableField<>();
    public final ObservableField<String> jobName = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<Spanned> description = new ObservableField<>();
    public final ObservableField<String> message = new ObservableField<>();

    /**
     * List built from the comma-separated non-printable extensions; it is exposed only through
     * getUnsupportedExtList.
     */
    private final ObservableField<List<String>> unsupportedExtList = new ObservableField<>();
    public final ObservableField<SpannableString> suggestion = new ObservableField<>();
    public final ObservableBoolean isMessageVisible = new ObservableBoolean();
    public final ObservableBoolean isPreviewLoaded = new ObservableBoolean();
    /**
     * Initial state: suggestion and placeholder are visible, while the error and rotation flags
     * are off.
     */
    public final ObservableBoolean isSuggestionVisible = new ObservableBoolean(true);
    public final ObservableBoolean isPreviewPlaceholderVisible = new ObservableBoolean(true);
    public final ObservableBoolean isErrorVisible = new ObservableBoolean(false);
    public final ObservableField<Bitmap> preview = new ObservableField<>();
    public final ObservableBoolean isRotated = new ObservableBoolean(false);
    /**
     * Holds one of the StringResources orientation constants, set by fixOrientation from the EXIF
     * tag and the bitmap's shape.
     */
    public final ObservableField<Integer> orientation = new ObservableField<>();


    private final SingleLiveEvent<Void> onClickEdit = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> onClickSupportedType = new SingleLiveEvent<>();

    /**
     * A single span instance is attached to every suggestion built here. Clicking it posts the
     * formatted supportedTypes to onClickSupportedType, and drawing it recolours the link with the
     * accent colour.
     */
    private ClickableSpan clickableSupportedType = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            if (supportedTypes != null) {
                TypeListFormatter spannable = new TypeListFormatter();
                PrintPreviewViewModel.this.onClickSupportedType.setValue(spannable.format(supportedTypes));
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getApplication().getResources().getColor(ColorRes.colorAccent));
        }
    };

    /**
     * Decoding goes through this field rather than through BitmapFactory directly; the constructor
     * sets it to this object.
     */
    private BitmapDecoder decoder;

    public PrintPreviewViewModel(Application application) {
        super(application);

        decoder = this;
    }

    /**
     * This is a reusable function to set link in the given span
     *
     * @param _spannableString given SpannableString
     * @param _textToApplyLink text to apply the link on
     * @param _onClickListener click listener to attach to the span
     */
    private void applyLinkSpan(
            SpannableString _spannableString,
            String _textToApplyLink,
            ClickableSpan _onClickListener) {
        // The link text must occur in the spannable: only its first occurrence gets the span. If
        // it is absent, indexOf returns -1 and setSpan rejects the negative start.
        String title = _spannableString.toString();
        int startIndex = title.indexOf(_textToApplyLink);
        _spannableString.setSpan(_onClickListener,
                startIndex,
                startIndex + _textToApplyLink.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Receives the total file count. It is appended to "" so the count is formatted as text; for
     * example, 3 files fill the title template with "3".
     */
    private void showDirectPrintTitle(int customFileSize) {
        FileLogger.verbose(TAG, "");

        String name = "";
        // Job name, message, description and suggestion are cleared below, and the suggestion is
        // hidden.
        String titleStr = String.format(
                getApplication().getString(StringResources.print_preview_title_with_doc_count_direct), customFileSize + "");

        SpannableString link = SpannableString.valueOf("");

        jobName.set(name);
        title.set(titleStr);
        message.set("");
        description.set(HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY));
        suggestion.set(link);
        isMessageVisible.set(true);
        isErrorVisible.set(false);
        isSuggestionVisible.set(false);
    }

    /**
     * Show the title and placeholder when not all of the files can be printed
     */
    private void showUnsupportedFiles(
            ArrayList<String> customFileNames,
            int printableFilesCount,
            String listOfNonPrintableExt,
            ClickableSpan clickableSupportedType) {
        FileLogger.verbose(TAG, "");

        // customFileSize counts the non-printable files. For example, 5 inputs with 3 printable
        // give 2, which selects the plural title and suggestion.
        int totalFiles = customFileNames.size();
        int totalPrintable = printableFilesCount;
        String titleStr = "";
        String messageStr = "";
        String descriptionStr = "";
        String suggestionStr;
        String supportedTypes = listOfNonPrintableExt;
        // The local supportedTypes holds the non-printable list and leaves the field of the same
        // name unchanged.
        int customFileSize = totalFiles - totalPrintable;

        // The description becomes plural only when more than one extension is listed. "doc,xls"
        // gives 2 entries and the plural text, while a single extension keeps the singular text
        // even for several files.
        String[] nonPrintableExt = supportedTypes.split(",");
        int nonPrintableLength = nonPrintableExt.length;

        Resources resources = getApplication().getResources();

        titleStr = resources.getString(StringResources.unsupported_file);
        suggestionStr = resources.getString(StringResources.convert_file_suggestion);
        if (customFileSize > 1) {
            titleStr = resources.getString(StringResources.unsupported_files);
            suggestionStr = resources.getString(StringResources.convert_files_suggestion);
        }
        descriptionStr = resources.getString(StringResources.cannot_print_file);
        if (nonPrintableLength > 1) {
            descriptionStr = resources.getString(StringResources.cannot_print_files);
        }

        // Filled with the printable count first and then the total, for example 3 and 5.
        messageStr = String.format(
                getApplication().getString(StringResources.printable_count), totalPrintable, totalFiles);

        String seeSupportedTypes = getApplication().getString(StringResources.see_supported_types);

        SpannableString suggestion;

        suggestion = SpannableString.valueOf(suggestionStr);
        applyLinkSpan(suggestion, seeSupportedTypes, clickableSupportedType);

        jobName.set("");
        title.set(titleStr);
        message.set(messageStr);
        description.set(HtmlCompat.fromHtml(descriptionStr, HtmlCompat.FROM_HTML_MODE_LEGACY));
        this.suggestion.set(suggestion);
        isMessageVisible.set(true);
        isSuggestionVisible.set(true);
    }

    /**
     * Show the title and placeholder for a file that cannot be printed
     */
    private void showUnsupportedFile(
            String customFileNames,
            ClickableSpan clickableSupportedType) {
        FileLogger.verbose(TAG, "");

        // The message shows the name passed in, which setupPrintJob derives from the output name
        // or the file path.
        String name = customFileNames;
        String titleStr = "";
        String messageStr = "";
        String descriptionStr = "";
        String suggestionStr;

        titleStr = getApplication().getString(StringResources.unsupported_file);
        messageStr = name;
        descriptionStr = getApplication().getString(StringResources.cannot_print_file);
        suggestionStr = getApplication().getString(StringResources.convert_file_suggestion);

        String seeSupportedTypes = getApplication().getString(StringResources.see_supported_types);

        SpannableString suggestion;

        suggestion = SpannableString.valueOf(suggestionStr);
        applyLinkSpan(suggestion, seeSupportedTypes, clickableSupportedType);

        jobName.set("");
        title.set(titleStr);
        message.set(messageStr);
        description.set(HtmlCompat.fromHtml(descriptionStr, HtmlCompat.FROM_HTML_MODE_LEGACY));
        this.suggestion.set(suggestion);
        isMessageVisible.set(true);
        isSuggestionVisible.set(true);
    }

    /**
     * Changes only the job name, title and two flags; message, description and suggestion text
     * keep their previous values.
     */
    public void showTitle(String titleStr) {
        FileLogger.verbose(TAG, "");
        jobName.set("");
        title.set(titleStr);
        isMessageVisible.set(true);
        isSuggestionVisible.set(false);
    }

    private boolean loadPreview(String filePath) {
        FileLogger.verbose(TAG, "");
        boolean status = false;
        try {
            Bitmap bitmap = null;

            // A sample size of 2 decodes at half the width and height, which is a quarter of the
            // pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;

            // decode returns null for an unreadable file. fixOrientation then throws on getWidth,
            // and the catch turns that into a false status.
            bitmap = decoder.decode(filePath, options);
            bitmap = fixOrientation(bitmap, filePath);

            preview.set(bitmap);

            status = true;
        } catch (Exception e) {
            // Failures are printed and reported only through the false return; preview keeps
            // whatever bitmap it had before.
            e.printStackTrace();
        }
        return status;
    }

    private Uri toFileUri(String inFileName) {
        FileLogger.verbose(TAG, "");
        Uri uri = null;

        try {
            // Any exception is swallowed and reported as a null Uri, which setupPrintJob treats as
            // no preview.
            uri = Uri.fromFile(new File(inFileName));
        } catch (Exception e) {
        }
        return uri;
    }

    public boolean isImageFile(String filePath) {
        // Matches on the suffix only, ignoring case: "SCAN.JPG" matches, and so does any name that
        // merely ends in one of these letter runs.
        String withLowerCase = filePath.toLowerCase();
        return withLowerCase.endsWith(TIFF_EXTENSION) ||
                withLowerCase.endsWith(TIF_EXTENSION) ||
                withLowerCase.endsWith(JPEG_EXTENSION) ||
                withLowerCase.endsWith(JPG_EXTENSION) ||
                withLowerCase.endsWith(BMP_EXTENSION) ||
                withLowerCase.endsWith(PNG_EXTENSION) ||
                withLowerCase.endsWith(GIF_EXTENSION);
    }

    public boolean isPdf(String filePath) {
        String withLowerCase = filePath.toLowerCase();
        // Checks the suffix only, without looking at the file's content.
        return withLowerCase.endsWith(PDF_EXTENSION);
    }

    public boolean areAllPdfs(Context context, Intent intent) {
        // The intent must carry a "uris" list. The loop stops at the first URI whose MIME type is
        // not application/pdf, so persistable permission is taken only up to and including that
        // URI; an empty list yields true.
        List<Uri> uris = intent.getParcelableArrayListExtra("uris");
        boolean isAllPdf = true;
        for (Uri uri : uris) {
            UriHelper.takePersistablePermission(context, uri);
            if (!"application/pdf".equals(UriHelper.getMimeType(context, uri))) {
                isAllPdf = false;
                break;
            }
        }
        return isAllPdf;
    }

    /**
     * Handles the orientation of the bitmap based on the Exif information, the scenario:
     * A picture taken with the phone turned (cw or ccw at 90 or 180 degrees) will not have the same width and height orientation as
     * projected on screen
     * <p>
     * This handles that orientation by comparing the Exif orientation and the image width/height.
     *
     * @param bitmap   the decoded image
     * @param filePath the path of the image
     * @return a bitmap of the right orientation when applied to the screen display
     * @throws IOException if the Exif data cannot be read
     */
    public Bitmap fixOrientation(Bitmap bitmap, String filePath) throws IOException {
        // A square bitmap counts as portrait because the comparison uses <=.
        int bitmapOrientation; // orientation by projected size on screen
        if (bitmap.getWidth() <= bitmap.getHeight()) {
            bitmapOrientation = StringResources.orientation_portrait;
        } else {
            bitmapOrientation = StringResources.orientation_landscape;
        }

        // Reads the file's tags; when the orientation tag is missing, the value falls back to
        // ORIENTATION_NORMAL.
        ExifInterface exif = new ExifInterface(filePath);
        // default to normal orientation
        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (exifOrientation) {
            // Turns of 90 and 270 swap width and height, so the reported orientation is the
            // opposite of the decoded shape. For example, a 4000x3000 landscape bitmap tagged
            // ROTATE_90 is reported as portrait.
            case ExifInterface.ORIENTATION_ROTATE_90: // bitmap image must be turned clockwise
                orientation.set(StringResources.orientation_portrait == bitmapOrientation ?
                        StringResources.orientation_landscape : StringResources.orientation_portrait);
                return rotateBitmap(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:// bitmap image must be turned clockwise twice
                // A half turn keeps the shape, so the decoded orientation is reported unchanged.
                orientation.set(bitmapOrientation);
                return rotateBitmap(bitmap, 180);

            case ExifInterface.ORIENTATION_ROTATE_270: // bitmap image must be turned clockwise thrice
                orientation.set(StringResources.orientation_portrait == bitmapOrientation ?
                        StringResources.orientation_landscape : StringResources.orientation_portrait);
                return rotateBitmap(bitmap, 270);
            // Any other tag value, including normal and the mirrored ones, leaves the bitmap
            // unrotated and isRotated as it was.
            default:
                // handles other rotations
                orientation.set(bitmapOrientation);
                return bitmap;
        }
    }

    /**
     * Update which representation should be shown as the primary visual representation
     * of the print job in the dialog.
     *
     * @param filePath path to the file
     */
    public void updatePreview(String filePath) {
        // Decodes the path as an image without checking its type. On failure the placeholder
        // shows, and the suggestion flag is left as it was.
        if (loadPreview(filePath)) {
            isPreviewLoaded.set(true);
            isPreviewPlaceholderVisible.set(false);
            isSuggestionVisible.set(false);
        } else {
            isPreviewLoaded.set(false);
            isPreviewPlaceholderVisible.set(true);
        }
    }

    public Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Float arithmetic: 90 gives 1 % 2 = 1 (true), 180 gives 2 % 2 = 0 (false), and 270 gives
        // 3 % 2 = 1 (true).
        isRotated.set(degree / 90 % 2 != 0);

        // Returns a new bitmap drawn through the rotation matrix, with filtering on.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }

    public void onEditClick() {
        // Fires the event with no value for the observing view.
        onClickEdit.call();
    }

    @Override
    public Bitmap decode(String filePath, BitmapFactory.Options options) {
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }

    public SingleLiveEvent<Void> getOnClickEdit() {
        return onClickEdit;
    }

    public SingleLiveEvent<String> getOnClickSupportedType() {
        return onClickSupportedType;
    }

    /**
     * Shows the direct print title when all the files are printable types,
     * otherwise {@link #showUnsupportedFiles(ArrayList, int, String, ClickableSpan)}.
     */
    public void setPrintDocuments(PrintRequest printRequest) {
        FileLogger.verbose(TAG, "");

        // Stored before branching, so the link click can format the list whichever layout is
        // shown.
        supportedTypes = printRequest.getListOfSupportedTypes();

        ArrayList<String> customFileNames = printRequest.getInputFiles();
        int printableFilesCount = printRequest.getPrintableFilesCount();
        String listOfNonPrintableExt = printRequest.getListOfNonPrintableExt();
        // Splitting an empty string gives one empty entry, so this list has size 1 even when no
        // extension is unsupported.
        unsupportedExtList.set(Arrays.asList(listOfNonPrintableExt.split(",")));

        // When every file is printable, the direct-print title shows the total count; otherwise
        // the unsupported layout is shown.
        if (printableFilesCount == customFileNames.size()) {
            showDirectPrintTitle(customFileNames.size());

        } else {
            showUnsupportedFiles(
                    customFileNames,
                    printableFilesCount,
                    listOfNonPrintableExt,
                    clickableSupportedType
            );
        }

    }

    public ObservableField<List<String>> getUnsupportedExtList() {
        return unsupportedExtList;
    }

    public void setupPrintJob(PrintRequest request, UriListener uriListener) {
        FileLogger.verbose(TAG, "");
        supportedTypes = request.getListOfSupportedTypes();
        String path = request.getFirstInputFile();
        String name = request.getOutputName();
        int printableFilesCount = request.getPrintableFilesCount();

        // Returns with only supportedTypes changed when the request has no first input file.
        if (path == null) {
            return;
        }

        // An empty output name falls back to a name derived from the file path.
        if (TextUtils.isEmpty(name)) {
            name = JobNameUtil.getNameFromPath(getApplication(), path);
        }

        // With no printable files, only the unsupported-file layout is shown, and filePath and
        // jobName keep their previous values.
        if (printableFilesCount == 0) {
            showUnsupportedFile(name, clickableSupportedType);
            return;
        }

        filePath.set(path);
        FileLogger.verbose(TAG, "job name: " + name);
        jobName.set(name);
        title.set("");
        isMessageVisible.set(true);
        isPreviewLoaded.set(false);

        // Same image steps as updatePreview, run only for paths with an image suffix.
        if (isImageFile(path)) {

            if (loadPreview(path)) {
                isPreviewLoaded.set(true);
                isPreviewPlaceholderVisible.set(false);
                isSuggestionVisible.set(false);

            } else {
                isPreviewLoaded.set(false);
                isPreviewPlaceholderVisible.set(true);
            }

        } else if (isPdf(path)) {
            // The file URI goes to the listener, and preview flags stay as set above, with
            // isPreviewLoaded false.
            Uri pdf = toFileUri(path);
            if (pdf != null) {
                uriListener.onUriReceived(pdf);
            } else {
                isPreviewLoaded.set(false);
                isPreviewPlaceholderVisible.set(true);
            }

        } else {
            // For a type that is neither an image nor a PDF, the error shows and the placeholder,
            // suggestion and preview are all hidden.
            isErrorVisible.set(true);
            isSuggestionVisible.set(false);
            isPreviewLoaded.set(false);
            isPreviewPlaceholderVisible.set(false);
        }
    }


}
