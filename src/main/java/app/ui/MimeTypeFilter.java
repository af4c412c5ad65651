package app.ui;

/**
 * The document types the file picker offers: the ones the print path validates (images, PDF,
 * plain text).
 */
public class MimeTypeFilter {

    private final String[] _mimeTypes = {
            "application/pdf", "image/jpeg", "image/png", "image/gif", "image/bmp", "image/tiff", "text/plain"
    };

    public String[] getMimeTypes() {
        return _mimeTypes;
    }
}
