// Stand-in for the native library's PDF utilities. PDFBox does the work: page counts and sizes,
// pages rendered to JPEG/PNG/PPM, text. No served package writes PostScript or PWG raster from a
// PDF, so convertToPs/convertToPsAdvancedJob write a plain PostScript file that carries each page
// as an 8-bit RGB (or grey) image at the given resolution, and the PWG calls write PWG raster
// (RaS2) pages the same way. Return codes: >= 0 success (the number of pages), < 0 failure.
package com.dranotia.imaging.mrc;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

public class PdfUtils {

    private static PDDocument open(String src, String pw) throws IOException {
        return PDDocument.load(new File(src), pw == null ? "" : pw);
    }

    /** -1 when the file cannot be opened. */
    public static int getPdfPageCount(String src, String pw) {
        try (PDDocument doc = open(src, pw)) {
            return doc.getNumberOfPages();
        } catch (Exception e) {
            return -1;
        }
    }

    /** pageNum is 1-based; null when the page cannot be read. */
    public static PdfPageInfo getPdfPageInfo(String src, String pw, int pageNum) {
        try (PDDocument doc = open(src, pw)) {
            return info(doc.getPage(pageNum - 1));
        } catch (Exception e) {
            return null;
        }
    }

    public static PdfPageInfo[] getPdfPageInfos(String src, String pw) {
        try (PDDocument doc = open(src, pw)) {
            PdfPageInfo[] infos = new PdfPageInfo[doc.getNumberOfPages()];
            for (int i = 0; i < infos.length; i++) {
                infos[i] = info(doc.getPage(i));
            }
            return infos;
        } catch (Exception e) {
            return null;
        }
    }

    private static PdfPageInfo info(PDPage page) {
        PdfPageInfo info = new PdfPageInfo();
        info.width = page.getMediaBox().getWidth();
        info.height = page.getMediaBox().getHeight();
        info.rotate = page.getRotation();
        return info;
    }

    /** The 1-based pages to use: the given ones, or all when pages is null or empty. */
    private static int[] pages(PDDocument doc, int[] pages) {
        if (pages != null && pages.length > 0) {
            return pages;
        }
        int[] all = new int[doc.getNumberOfPages()];
        for (int i = 0; i < all.length; i++) {
            all[i] = i + 1;
        }
        return all;
    }

    /** Renders each page to the output path of the same index; the extension picks the format. */
    public static int convertToRaster(String src, String[] outs, String pw, int[] pageNums, String tmp, String res, int dpi) {
        try (PDDocument doc = open(src, pw)) {
            PDFRenderer renderer = new PDFRenderer(doc);
            int[] pages = pages(doc, pageNums);
            int n = Math.min(pages.length, outs.length);
            for (int i = 0; i < n; i++) {
                BufferedImage image = renderer.renderImageWithDPI(pages[i] - 1, dpi, ImageType.RGB);
                String out = outs[i].toLowerCase();
                String format = out.endsWith(".png") ? "png" : out.endsWith(".ppm") ? "ppm" : "jpeg";
                if (format.equals("ppm")) {
                    writePpm(image, new File(outs[i]));
                } else if (!ImageIO.write(image, format, new File(outs[i]))) {
                    return -1;
                }
            }
            return n;
        } catch (Exception e) {
            return -1;
        }
    }

    private static void writePpm(BufferedImage image, File file) throws IOException {
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write(("P6\n" + image.getWidth() + " " + image.getHeight() + "\n255\n").getBytes(StandardCharsets.US_ASCII));
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    out.write(rgb >> 16);
                    out.write(rgb >> 8);
                    out.write(rgb);
                }
            }
        }
    }

    public static int convertToText(String src, String out, String pw, int[] pageNums, String tmp, String res) {
        try (PDDocument doc = open(src, pw); Writer w = new OutputStreamWriter(new FileOutputStream(out), StandardCharsets.UTF_8)) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int page : pages(doc, pageNums)) {
                stripper.setStartPage(page);
                stripper.setEndPage(page);
                w.write(stripper.getText(doc));
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int convertToPs(String src, String out, String pw, int[] pageNums, String tmp, String res, int dpi) {
        try (PDDocument doc = open(src, pw)) {
            int[] pages = pages(doc, pageNums);
            return writePs(doc, pages, out, dpi, false, 0, 0, -1, null, 0);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int convertToPsAdvancedJob(PdfToPDLAdvancedParams p) {
        try (PDDocument doc = open(p.srcFile, null)) {
            int count = p.pageParams.getPageCount();
            int[] pages = new int[count];
            for (int i = 1; i <= count; i++) {
                pages[i - 1] = p.pageParams.getPageId(i);
            }
            return writePs(doc, pages, p.outFile, p.resolution, p.forceMono, p.mediaWidth, p.mediaHeight, p.rotate, p.inputtray, p.duplexMode);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Writes a DSC PostScript file: one page per entry of pages, each the rendered page image
     * scaled to fit the media (or the page's own size when the media is 0), turned a quarter when
     * rotate is -1 and the page's shape differs from the media's. Duplex 1 or 2 and the tray go
     * into the setup as setpagedevice keys.
     */
    private static int writePs(PDDocument doc, int[] pages, String out, int dpi, boolean mono,
                               double mediaW, double mediaH, int rotate, String tray, int duplex) throws IOException {
        PDFRenderer renderer = new PDFRenderer(doc);
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
            StringBuilder head = new StringBuilder("%!PS-Adobe-3.0\n%%Creator: PdfUtils stand-in\n%%Pages: " + pages.length + "\n%%EndComments\n%%BeginSetup\n");
            if (duplex == 1 || duplex == 2) {
                head.append("<< /Duplex true /Tumble ").append(duplex == 2).append(" >> setpagedevice\n");
            }
            if (tray != null && !tray.isEmpty()) {
                head.append("%%IncludeFeature: *InputSlot ").append(tray).append('\n');
            }
            head.append("%%EndSetup\n");
            os.write(head.toString().getBytes(StandardCharsets.US_ASCII));
            int n = 0;
            for (int page : pages) {
                if (page < 1 || page > doc.getNumberOfPages()) {
                    continue;
                }
                n++;
                PDPage pd = doc.getPage(page - 1);
                double pw = mediaW > 0 ? mediaW : pd.getMediaBox().getWidth();
                double ph = mediaH > 0 ? mediaH : pd.getMediaBox().getHeight();
                BufferedImage image = renderer.renderImageWithDPI(page - 1, dpi, mono ? ImageType.GRAY : ImageType.RGB);
                boolean turn = rotate == 90 || rotate == 270
                        || (rotate == -1 && (image.getWidth() > image.getHeight()) != (pw > ph));
                double iw = turn ? image.getHeight() : image.getWidth();
                double ih = turn ? image.getWidth() : image.getHeight();
                double scale = Math.min(pw / iw, ph / ih);
                double dw = iw * scale, dh = ih * scale;
                StringBuilder sb = new StringBuilder();
                sb.append("%%Page: ").append(n).append(' ').append(n).append('\n');
                sb.append("<< /PageSize [").append(fmt(pw)).append(' ').append(fmt(ph)).append("] >> setpagedevice\n");
                sb.append("gsave\n").append(fmt((pw - dw) / 2)).append(' ').append(fmt((ph - dh) / 2)).append(" translate\n");
                if (turn) {
                    sb.append(fmt(dw)).append(" 0 translate 90 rotate\n");
                    sb.append(fmt(dh)).append(' ').append(fmt(dw)).append(" scale\n");
                } else {
                    sb.append(fmt(dw)).append(' ').append(fmt(dh)).append(" scale\n");
                }
                int w = image.getWidth(), h = image.getHeight();
                sb.append("/DeviceRGB setcolorspace\n".replace("RGB", mono ? "Gray" : "RGB"));
                sb.append("<< /ImageType 1 /Width ").append(w).append(" /Height ").append(h)
                        .append(" /BitsPerComponent 8 /Decode [").append(mono ? "0 1" : "0 1 0 1 0 1")
                        .append("] /ImageMatrix [").append(w).append(" 0 0 -").append(h).append(" 0 ").append(h)
                        .append("] /DataSource currentfile /ASCIIHexDecode filter >> image\n");
                os.write(sb.toString().getBytes(StandardCharsets.US_ASCII));
                writeHex(os, image, mono);
                os.write(">\ngrestore\nshowpage\n".getBytes(StandardCharsets.US_ASCII));
            }
            os.write(("%%Trailer\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
            return n;
        }
    }

    private static final byte[] HEX = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    private static void writeHex(OutputStream os, BufferedImage image, boolean mono) throws IOException {
        int col = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int[] comps = mono ? new int[]{rgb & 0xff} : new int[]{(rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff};
                for (int c : comps) {
                    os.write(HEX[c >> 4]);
                    os.write(HEX[c & 0xf]);
                    if (++col == 38) {
                        os.write('\n');
                        col = 0;
                    }
                }
            }
        }
    }

    private static String fmt(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    public static int convertToPwg(String src, String out, String pw, int[] pageNums, String tmp, String res, String pjl,
                                   int dpi, double w, double h, boolean mono, int rot, int duplex, boolean shortEdge) {
        try (PDDocument doc = open(src, pw)) {
            return writePwg(doc, pages(doc, pageNums), out, pjl, dpi, mono);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int convertToPwgAdvancedJob(PdfToPDLAdvancedParams p) {
        try (PDDocument doc = open(p.srcFile, null)) {
            int count = p.pageParams.getPageCount();
            int[] pages = new int[count];
            for (int i = 1; i <= count; i++) {
                pages[i - 1] = p.pageParams.getPageId(i);
            }
            return writePwg(doc, pages, p.outFile, null, p.resolution, p.forceMono);
        } catch (Exception e) {
            return -1;
        }
    }

    /** PWG raster: "RaS2", then per page a 1796-byte header and PackBits-free rows (run length 0 each pixel). */
    private static int writePwg(PDDocument doc, int[] pages, String out, String pjl, int dpi, boolean mono) throws IOException {
        PDFRenderer renderer = new PDFRenderer(doc);
        try (DataOutputStream os = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(out)))) {
            if (pjl != null) {
                os.write(pjl.getBytes(StandardCharsets.ISO_8859_1));
            }
            os.write("RaS2".getBytes(StandardCharsets.US_ASCII));
            int n = 0;
            for (int page : pages) {
                if (page < 1 || page > doc.getNumberOfPages()) {
                    continue;
                }
                n++;
                BufferedImage image = renderer.renderImageWithDPI(page - 1, dpi, mono ? ImageType.GRAY : ImageType.RGB);
                int w = image.getWidth(), h = image.getHeight(), bpp = mono ? 8 : 24;
                byte[] header = new byte[1796];
                byte[] name = "PwgRaster".getBytes(StandardCharsets.US_ASCII);
                System.arraycopy(name, 0, header, 0, name.length);
                java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(header);
                b.putInt(276, dpi).putInt(280, dpi);
                b.putInt(372, w).putInt(376, h).putInt(384, 8).putInt(388, bpp).putInt(392, w * bpp / 8);
                b.putInt(400, mono ? 18 : 19).putInt(420, mono ? 1 : 3);
                os.write(header);
                for (int y = 0; y < h; y++) {
                    os.write(0);
                    for (int x = 0; x < w; ) {
                        int run = Math.min(128, w - x);
                        os.write(257 - run == 256 ? 0 : 257 - run);
                        for (int k = 0; k < run; k++, x++) {
                            int rgb = image.getRGB(x, y);
                            if (mono) {
                                os.write(rgb & 0xff);
                            } else {
                                os.write(rgb >> 16);
                                os.write(rgb >> 8);
                                os.write(rgb);
                            }
                        }
                    }
                }
            }
            return n;
        }
    }
}
