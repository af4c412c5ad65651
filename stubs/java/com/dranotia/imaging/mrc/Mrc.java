// Stand-in for the vendor's native MRC imaging library (JNI, not available here). The calls do
// their work with the JDK's image I/O and PDFBox: mrcpdf makes a PDF (or an image) from images,
// white-balanced to the -w white point when one is given, jpegToJpeg re-encodes, measureSharpness measures the mean gradient of a region.
package com.dranotia.imaging.mrc;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.googlecode.leptonica.android.Rotate;
import com.googlecode.leptonica.android.WriteFile;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class Mrc {
    public static String mrcVersion() {
        return "standin-1.0";
    }

    /**
     * Command-line style: options first (each starting with '-'; --compat and --title take the next
     * word), then the input images, the output path last. The output's extension picks the format:
     * .pdf gets one page per input (page size from -tW,H in inches, else the image at 150 dpi),
     * any other gets the first input as an image, cut to the last -C/-T crop given. -E3/-E6/-E8 turn
     * the next inputs as EXIF does; -wL,a,b scales the inputs' colours so that white point becomes white.
     * Returns 0, or -1 when nothing could be written.
     */
    public static int mrcpdf(String[] argv) {
        List<String> files = new ArrayList<>();
        List<Integer> turns = new ArrayList<>();
        List<float[]> sizes = new ArrayList<>();
        String title = null;
        String crop = null;
        String[] white = null;
        int turn = 0;
        float[] size = null;
        for (int i = 0; i < argv.length; i++) {
            String a = argv[i];
            if (a.equals("--compat")) {
                i++;
            } else if (a.equals("--title")) {
                title = i + 1 < argv.length ? argv[++i] : null;
            } else if (a.startsWith("-E")) {
                turn = a.equals("-E6") ? 1 : a.equals("-E3") ? 2 : a.equals("-E8") ? 3 : 0;
            } else if (a.startsWith("-w")) {
                white = a.substring(2).split(",");
            } else if (a.startsWith("-C") || a.startsWith("-T")) {
                crop = a;
            } else if (a.startsWith("-t") && a.contains(",")) {
                String[] wh = a.substring(2).split(",");
                size = new float[]{Float.parseFloat(wh[0]), Float.parseFloat(wh[1])};
            } else if (!a.startsWith("-")) {
                files.add(a);
                turns.add(turn);
                sizes.add(size);
            }
        }
        if (files.size() < 2) {
            return -1;
        }
        File out = new File(files.remove(files.size() - 1));
        try {
            if (!out.getName().toLowerCase().endsWith(".pdf")) {
                Pix pix = crop(read(files.get(0), turns.get(0), white), crop);
                return pix != null && WriteFile.writeImpliedFormat(pix, out, 90, false) ? 0 : -1;
            }
            try (PDDocument doc = new PDDocument()) {
                for (int i = 0; i < files.size(); i++) {
                    Pix pix = read(files.get(i), turns.get(i), white);
                    if (pix == null) {
                        continue;
                    }
                    BufferedImage image = pix.getImage();
                    float[] sz = sizes.get(i);
                    float w = sz != null ? points(sz[0]) : image.getWidth() * 72f / 150f;
                    float h = sz != null ? points(sz[1]) : image.getHeight() * 72f / 150f;
                    PDPage page = new PDPage(new PDRectangle(w, h));
                    doc.addPage(page);
                    PDImageXObject xo = image.getColorModel().hasAlpha()
                            ? LosslessFactory.createFromImage(doc, image)
                            : JPEGFactory.createFromImage(doc, image, 0.9f);
                    float scale = Math.min(w / image.getWidth(), h / image.getHeight());
                    float dw = image.getWidth() * scale, dh = image.getHeight() * scale;
                    try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                        cs.drawImage(xo, (w - dw) / 2, (h - dh) / 2, dw, dh);
                    }
                }
                if (doc.getNumberOfPages() == 0) {
                    return -1;
                }
                if (title != null) {
                    PDDocumentInformation info = doc.getDocumentInformation();
                    info.setTitle(title);
                }
                doc.save(out);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Applies a crop option to an image: -Cx0,y0,x1,y1,x2,y2,x3,y3[,w,h] (corner fractions, top left,
     * bottom left, bottom right, top right; the quad is straightened and, when w,h follow, scaled to
     * w x h) or -Tx,y,w,h (a rectangle in fractions).
     */
    private static Pix crop(Pix pix, String crop) {
        if (pix == null || crop == null) {
            return pix;
        }
        String[] v = crop.substring(2).split(",");
        float[] f = new float[v.length];
        for (int i = 0; i < v.length; i++) {
            f[i] = Float.parseFloat(v[i].trim());
        }
        int w = pix.getWidth(), h = pix.getHeight();
        if (crop.startsWith("-T")) {
            return com.googlecode.leptonica.android.Clip.clipRectangle(pix, Math.round(f[0] * w), Math.round(f[1] * h), Math.max(1, Math.round(f[2] * w)), Math.max(1, Math.round(f[3] * h)));
        }
        Pix out = Crop.cropCorners(pix, f[0] * w, f[1] * h, f[6] * w, f[7] * h, f[2] * w, f[3] * h, f[4] * w, f[5] * h);
        if (f.length >= 10 && f[8] >= 1 && f[9] >= 1) {
            out = com.googlecode.leptonica.android.Scale.scaleToSize(out, Math.round(f[8]), Math.round(f[9]), com.googlecode.leptonica.android.Scale.ScaleType.FILL, com.googlecode.leptonica.android.Scale.ScaleMethod.PixScaleSmooth);
        }
        return out;
    }

    private static float points(float v) {
        return v <= 100 ? v * 72f : v;
    }

    private static Pix read(String path, int turn, String[] white) {
        Pix pix = ReadFile.readFile(new File(path));
        if (pix != null && white != null) {
            pix = whiteBalance(pix, Double.parseDouble(white[1]), Double.parseDouble(white[2]));
        }
        return pix == null || turn == 0 ? pix : Rotate.rotateOrth(pix, turn);
    }

    /** The image with each channel scaled by WhiteBalance's gains for the white point a, b. */
    private static Pix whiteBalance(Pix pix, double a, double b) {
        BufferedImage in = pix.getImage();
        int w = in.getWidth(), h = in.getHeight();
        int[] px = in.getRGB(0, 0, w, h, null, 0, w);
        WhiteBalance.adapt(px, a, b);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return new Pix(out);
    }

    /** Mean absolute horizontal and vertical grey step inside the region (fractions of the image), 0..1. */
    public static float measureSharpness(Pix pix, boolean useRegion, float x, float y, float w, float h) {
        BufferedImage image = pix.getImage();
        int x0 = 0, y0 = 0, x1 = image.getWidth(), y1 = image.getHeight();
        if (useRegion) {
            x0 = (int) (x * x1);
            y0 = (int) (y * y1);
            x1 = Math.min(x1, x0 + Math.max(2, (int) (w * image.getWidth())));
            y1 = Math.min(y1, y0 + Math.max(2, (int) (h * image.getHeight())));
        }
        long sum = 0, n = 0;
        for (int j = y0; j < y1 - 1; j++) {
            for (int i = x0; i < x1 - 1; i++) {
                int g = grey(image.getRGB(i, j));
                sum += Math.abs(g - grey(image.getRGB(i + 1, j))) + Math.abs(g - grey(image.getRGB(i, j + 1)));
                n += 2;
            }
        }
        return n == 0 ? 0f : sum / (255f * n);
    }

    private static int grey(int rgb) {
        return (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
    }

    /** Makes a Pix from 8-bit grey (w*h bytes, such as the Y plane of a preview frame). */
    public static Pix bytesToPix(byte[] data, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        image.getRaster().setDataElements(0, 0, w, h, java.util.Arrays.copyOf(data, w * h));
        return new Pix(image, 8);
    }

    /** Re-encodes the first len bytes of a JPEG at the given quality; argv may hold -E rotation. */
    public static byte[] jpegToJpeg(byte[] jpeg, int len, int quality, String[] argv) {
        try {
            Pix pix = ReadFile.readMem(java.util.Arrays.copyOf(jpeg, len));
            if (pix == null) {
                return null;
            }
            for (String a : argv) {
                int turn = a.equals("-E6") ? 1 : a.equals("-E3") ? 2 : a.equals("-E8") ? 3 : 0;
                if (turn != 0) {
                    pix = Rotate.rotateOrth(pix, turn);
                }
            }
            File tmp = File.createTempFile("mrc", ".jpg");
            WriteFile.writeImpliedFormat(pix, tmp, quality, false);
            byte[] out = java.nio.file.Files.readAllBytes(tmp.toPath());
            tmp.delete();
            return out;
        } catch (IOException e) {
            return null;
        }
    }
}
