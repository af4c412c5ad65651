/*
 * Sniffs a stream's format by comparing its leading bytes with fixed per-type signature lists,
 * then records one extension and MIME type. isValidFile wraps the stream so mark and reset work,
 * detectType marks the start, and every matchSignature call rewinds to that mark and rereads from
 * byte zero, so each type is tested on the same header. Results live in fields of one shared
 * instance from getInstance, so getFileExtension reports the last recognized type and is
 * meaningful only after isValidFile returned true.
 */
package fileutil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

///
/// FileValidator class is used to validate and find mime type of the image
///

public class FileValidator {
    /**
     * Mark limit for the header; the longest read after a rewind is the 513-byte null scan, which
     * stays within it so reset keeps working.
     */
    private static final int MAX_FILE_HEADER_TO_READ = 1024;
    /**
     * Created lazily by getInstance and shared by all callers, together with the result fields
     * below.
     */
    private static FileValidator instance = null;
    private final String TAG = "FileValidator";

    /**
     * Set on every detection to whether a JPEG, GIF, PNG, BMP or PDF list matched; TIFF and text
     * matches alone leave it false.
     */
    private Boolean _isLMPSupportedImages;


    /**
     * Each list holds byte checks that must all pass for its type; the constructor fills them
     * once.
     */
    private ArrayList<Signature2> arrJpeg = new ArrayList<Signature2>();
    private ArrayList<Signature2> arrGif = new ArrayList<Signature2>();
    private ArrayList<Signature2> arrTiffMotorola = new ArrayList<Signature2>();
    private ArrayList<Signature2> arrTiffIntel = new ArrayList<Signature2>();
    private ArrayList<Signature2> arrPng = new ArrayList<Signature2>();
    private ArrayList<Signature2> arrBmp = new ArrayList<Signature2>();
    private ArrayList<Signature2> arrTxt = new ArrayList<Signature2>();
    private ArrayList<Signature2> arrPdf = new ArrayList<Signature2>();
    private ArrayList<Signature2> arrTxtUtf16L = new ArrayList<Signature2>();
    private ArrayList<Signature2> arrTxtUtf16B = new ArrayList<Signature2>();

    /**
     * Extension without a dot, such as "jpg", and MIME type of the last matched stream; both start
     * as "" and stay unchanged when a detection matches nothing.
     */
    private String fileExtension = "";
    private String fileMime = "";

    private final String[] aSupportedFile = {
            "jpg", "jpeg", "txt", "png", "pdf",
            "tif", "tiff", "bmp", "html", "htm","gif"
    };

    private String[] aSupportedFileLMPImages = {
            "jpg", "jpeg", "png",  "pdf", "bmp","gif"
    };

    private Boolean detectType(InputStream theInputStream) {

        // Marks the stream start so matchSignature can rewind to it before each list.
        theInputStream.mark(MAX_FILE_HEADER_TO_READ);
        Boolean isJpeg = matchSignature(theInputStream, arrJpeg);  // Is it a Jpeg?
        Boolean isGif = matchSignature(theInputStream, arrGif);
        Boolean isPng = matchSignature(theInputStream, arrPng);
        Boolean isBmp = matchSignature(theInputStream, arrBmp);

        Boolean isTiffIntel = matchSignature(theInputStream, arrTiffIntel);
        Boolean isTiffMotorola = matchSignature(theInputStream, arrTiffMotorola);
        Boolean isPdf = matchSignature(theInputStream, arrPdf);

        /* check for txt files */
        Boolean isUTF16L = matchSignature(theInputStream, arrTxtUtf16L);
        Boolean isUTF16B = matchSignature(theInputStream, arrTxtUtf16B);
        // All ten checks run even after one matches; the branches below then pick one type in
        // fixed order, so a header matching both an image signature and the null-free text test is
        // reported as the image.
        Boolean isTxt = matchSignature(theInputStream, arrTxt);

        // Set mime type and file extension of valid file
        if (isJpeg) {
            fileExtension = "jpg";
            fileMime = "image/jpeg";
        } else if (isGif) {
            fileExtension = "gif";
            fileMime = "image/gif";
        } else if (isPng) {
            fileExtension = "png";
            fileMime = "image/png";
        } else if (isBmp) {
            fileExtension = "bmp";
            fileMime = "image/bmp";
        } else if (isTiffIntel || isTiffMotorola) {
            fileExtension = "tif";
            fileMime = "image/tiff";
        } else if (isPdf) {
            fileExtension = "pdf";
            fileMime = "application/pdf";
        } else if (isUTF16B) {
            fileExtension = "txt";
            fileMime = "text/plain";
        } else if (isTxt) {
            // Like the Unix utility "File", I call this one an Ascii text file: (which it likely is)
            fileExtension = "txt";
            fileMime = "text/plain";

        } else if (isUTF16L) {
            // Reached only when the null-byte scan failed, so little-endian text ranks after plain
            // text.
            fileExtension = "txt";
            fileMime = "text/plain";

        }
        // Any single match makes the stream valid, including text matches that leave the LMP flag
        // false.
        Boolean isValid = isJpeg || isGif || isPng || isBmp ||
                isTiffIntel || isTiffMotorola || isTxt || isPdf || isUTF16B||isUTF16L;

        //Set LMP Support
        setLmpSupported(isJpeg || isGif || isPng || isBmp || isPdf);
        return isValid;
    }

    /**
     * Builds the single instance on first call; later calls return the same object and its stored
     * results.
     */
    public static FileValidator getInstance() {
        if (instance == null) {
            instance = new FileValidator();
        }
        return instance;
    }

    private FileValidator() {

        // Signature lists are filled only here, so every detection matches against the same fixed
        // data.
        initSignatures();

    }

    private void initSignatures() {
        // Assemble a list of all our signatures:
        initJpegSignatures();
        initGifSignatures();
        initPngSignatures();
        initBmpSignatures();
        initTiffIntelSignatures();
        initTiffMotorolaSignatures();
        initPdfSignatures();
        initUtf16LSignatures();
        initUtf16BSignatures();
        // Fill order has no effect on results; precedence between types comes only from the branch
        // order in detectType.
        initTxtSignatures();
    }

    /**
     * Returns true when no check in the list fails, including for an empty list. currentPos counts
     * bytes consumed since the rewind, so a fixed-address check skips only the gap from there to
     * its offset.
     */
    private Boolean matchSignature(InputStream theInputStream, ArrayList theSignatures) {

        Boolean signatureMatchHasFailed = false;
        long currentPos = 0;
        long extraOffsetToFirstByte = 0;
        long offset = 0;
        byte[] buff = new byte[1];

        try {
            // Rewinds to detectType's mark; if that fails the checks continue from wherever the
            // stream is.
            theInputStream.reset();
        } catch (IOException ioe) {
            System.out.println("Error" + ioe.getMessage());
        }

        // Attempt to match all the signatures for this file type:
        for (int i = 0; i < theSignatures.size(); i++) {
            Signature2 theSignature = new Signature2();
            theSignature = (Signature2) theSignatures.get(i);

            // Based on the type of check for each signature:

            switch (theSignature.checkType) {
                case UseSuppliedAddress: {
                    // Our signature is of the standard type (fixed
                    // address, fixed value)
                    System.out.print("UseSuppliedAddress");
                    try {
                        offset = theSignature.offset;
                        // Lists are built with rising consecutive offsets: after checking offset
                        // 0, currentPos is 1, so the check at offset 1 skips 0 bytes and reads the
                        // next one.
                        if (offset == currentPos) {
                            // FileStream is already positioned at
                            // requested address
                            extraOffsetToFirstByte = 0;
                        } else {

                            // Calculate adjustment to reach first byte of
                            // this signature:
                            extraOffsetToFirstByte = offset - currentPos;
                        }
                        // Jump to start of signature:
                        currentPos += theInputStream.skip(extraOffsetToFirstByte);
                        // Get the byte in the signature at this position:
                        theInputStream.read(buff, 0, 1);
                        currentPos += 1;
                        // Both sides are Java bytes, so a table value like (byte) 255 is stored as
                        // -1 and compared with the signed byte read from the stream.
                        if (theSignature.expectedByte != buff[0]) {
                            // We have failed:
                            signatureMatchHasFailed = true;
                            // Pushing i to the list size ends the for loop at the first mismatched
                            // byte.
                            i = theSignatures.size(); // exit loop
                        }

                    } catch (IOException ioe) {
                        // An I/O error here is printed and does not mark the list as failed.
                        System.out.println("Validation Fail:" + ioe.getMessage());
                    }
                    break;
                }

                case TraverseToAddress: {
                    System.out.print("TraverseToAddress");
                    break;
                }

                case CheckForNullFirst512Bytes:

                    // This signature checks for NULL characters in the
                    // first 512 bytes:
                    for (int j = 0; j <= 512; j++) {
                        try {
                            // read() yields -1 at end of stream, cast to byte -1, which never
                            // equals the zero this list expects, so a short file with no zero byte
                            // passes.
                            buff[0] = (byte) theInputStream.read();
                        } catch (IOException ex) {
                            System.out.print("EndOfFileRead");
                        }

                        // If the loaded byte matches the characters we
                        // are searching for:
                        if (theSignature.expectedByte == buff[0]) {
                            signatureMatchHasFailed = true;
                            // Setting j to 512 ends the loop after the increment once a matching
                            // byte is found.
                            j = 512; // Finish the search
                        }
                    }
                    break;

            }

        }

        return !signatureMatchHasFailed;
    }

    private void initBmpSignatures() {

        long offsetBmp = 0;

        // Two checks at offsets 0 and 1; both bytes must match for a BMP result.
        arrBmp.add(new Signature2("SOIBmp1stByte", offsetBmp, (byte) 66, CheckType.UseSuppliedAddress));
        arrBmp.add(new Signature2("SOIBmp2ndByte", (offsetBmp + 1), (byte) 77, CheckType.UseSuppliedAddress));

    }

    private void initGifSignatures() {
        long offsetGif = 0;
        arrGif.add(new Signature2("SOIGif1stByte", offsetGif, (byte) 71, CheckType.UseSuppliedAddress));
        arrGif.add(new Signature2("SOIGif2ndByte", (offsetGif + 1), (byte) 73, CheckType.UseSuppliedAddress));
        arrGif.add(new Signature2("SOIGif3rdByte", (offsetGif + 2), (byte) 70, CheckType.UseSuppliedAddress));
        arrGif.add(new Signature2("SOIGif4thByte", (offsetGif + 3), (byte) 56, CheckType.UseSuppliedAddress));

    }

    private void initJpegSignatures() {

        long offsetJpeg = 0;
        arrJpeg.add(new Signature2("SOIJpeg1stByte", offsetJpeg, (byte) 255,
                CheckType.UseSuppliedAddress));
        arrJpeg.add(new Signature2("SOIJpeg2ndByte", (offsetJpeg + 1), (byte) 216,
                CheckType.UseSuppliedAddress));
    }

    private void initPdfSignatures() {

        long offsetPdf = 0;
        arrPdf.add(new Signature2("SOFPdf1stByte", offsetPdf, (byte) 37, CheckType.UseSuppliedAddress));
        arrPdf.add(new Signature2("SOFPdf2ndByte", (offsetPdf + 1), (byte) 80, CheckType.UseSuppliedAddress));
        arrPdf.add(new Signature2("SOFPdf3rdByte", (offsetPdf + 2), (byte) 68, CheckType.UseSuppliedAddress));
        arrPdf.add(new Signature2("SOFPdf4thByte", (offsetPdf + 3), (byte) 70, CheckType.UseSuppliedAddress));

    }

    private void initPngSignatures() {
        long offsetPng = 0;
        arrPng.add(new Signature2("SOIPng1stByte", offsetPng, (byte) 137,
                CheckType.UseSuppliedAddress));

        arrPng.add(new Signature2("SOIPng2ndByte", (offsetPng + 1), (byte) 80,
                CheckType.UseSuppliedAddress));

        arrPng.add(new Signature2("SOIPng3rdByte", (offsetPng + 2), (byte) 78,
                CheckType.UseSuppliedAddress));

        arrPng.add(new Signature2("SOIPng4thByte", (offsetPng + 3), (byte) 71,
                CheckType.UseSuppliedAddress));

    }

    private void initUtf16BSignatures() {

        long offsetUtf16 = 0;

        // The two UTF-16 lists use the same two byte values in opposite order, so for any stream
        // at most one of them matches.
        arrTxtUtf16B
                .add(new Signature2("SOIUTF16LittleEndian", offsetUtf16, (byte) 254,
                        CheckType.UseSuppliedAddress));

        arrTxtUtf16B.add(new Signature2("SOIUTF16LittleEndian", (offsetUtf16 + 1), (byte) 255,
                CheckType.UseSuppliedAddress));

    }

    private void initUtf16LSignatures() {

        long offsetUtf16 = 0;

        arrTxtUtf16L
                .add(new Signature2("SOIUTF16LittleEndian", offsetUtf16, (byte) 255,
                        CheckType.UseSuppliedAddress));

        arrTxtUtf16L.add(new Signature2("SOIUTF16LittleEndian", (offsetUtf16 + 1), (byte) 254,
                CheckType.UseSuppliedAddress));
    }

    private void initTiffIntelSignatures() {

        long offsetTiffIntel = 0;

        // Both TIFF lists check three bytes at offsets 0 to 2; detectType treats a match of either
        // as the same tif type.
        arrTiffIntel.add(new Signature2("SOITif1stByte", offsetTiffIntel, (byte) 73,
                CheckType.UseSuppliedAddress));

        arrTiffIntel.add(new Signature2("SOITif2ndByte", (offsetTiffIntel + 1), (byte) 73,
                CheckType.UseSuppliedAddress));

        arrTiffIntel.add(new Signature2("SOITif3rdByte", (offsetTiffIntel + 2), (byte) 42,
                CheckType.UseSuppliedAddress));
    }

    private void initTiffMotorolaSignatures() {

        long offsetTiffMotorola = 0;
        arrTiffMotorola.add(new Signature2("SOITIF1stByte", offsetTiffMotorola, (byte) 77,
                CheckType.UseSuppliedAddress));
        arrTiffMotorola.add(new Signature2("SOITIF2ndByte", (offsetTiffMotorola + 1), (byte) 77,
                CheckType.UseSuppliedAddress));
        arrTiffMotorola.add(new Signature2("SOITIF3rdByte", (offsetTiffMotorola + 2), (byte) 0,
                CheckType.UseSuppliedAddress));
    }

    public Boolean isValidFile(InputStream theData) throws IOException {

        // Wrapping supplies the mark and reset support that detectType and matchSignature rely on;
        // a stream already buffered is used as given.
        if (!(theData instanceof BufferedInputStream)) {
            theData = new BufferedInputStream(theData);
        }

        boolean res = detectType(theData);
        try {
            // Rewinds to the mark after detection so the buffered stream sits back at the header.
            theData.reset();
        } catch (IOException e) {
            System.out.print("fail to reset");
        }
        return res;
    }

    public enum CheckType {

        UseSuppliedAddress, // 0
        TraverseToAddress, // 1
        CheckForNullFirst512Bytes
    }

    /**
     * One expected byte at an offset, tested in the way its checkType selects; label names the
     * check.
     */
    private class Signature2 {
        public long offset;
        public byte expectedByte;
        public String label;
        public CheckType checkType;

        public Signature2() {
        }

        public Signature2(String label, long address, byte byteValue, CheckType checkType) {
            this.label = label;
            this.offset = address;
            this.expectedByte = byteValue;
            this.checkType = checkType;
        }
    }


    private void setLmpSupported( Boolean _isLMPSupportedImages){
        this._isLMPSupportedImages = _isLMPSupportedImages;
    }


    /*
    * Adding Txt Signatures
    * */
    private void initTxtSignatures() {
        long offsetTxt = 0;
        // A single null-scan check expecting zero: the stream counts as text when no zero byte
        // shows up among the scanned header bytes.
        arrTxt.add(new Signature2("IfNoNullFoundItIsAText", offsetTxt, (byte) 0,
                CheckType.CheckForNullFirst512Bytes));
    }

    /**
     * Extension without a dot from the last successful detection, or "" before any.
     */
    public String getFileExtension() {
        return fileExtension;
    }

}
