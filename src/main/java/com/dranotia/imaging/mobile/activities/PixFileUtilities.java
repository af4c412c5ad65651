/*
 * Rotates image files in place with Leptonica Pix objects. rotateFile reads the file, gets a
 * rotated copy from getRotatedImage, recycles the source, writes the copy back through
 * saveImageToJpeg and then recycles the copy. saveImageToJpeg writes in the format implied by the
 * file extension, switches .jpg to .png for depths JPEG cannot hold, and returns the written
 * file's Uri or null.
 */
package com.dranotia.imaging.mobile.activities;

import android.net.Uri;
import android.util.Log;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.googlecode.leptonica.android.Rotate;
import com.googlecode.leptonica.android.WriteFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class PixFileUtilities {
	private static final String tag = "PixFileUtilities";

	/**
	 * 90 and 270 degrees use rotateOrth with -1 and 1, and 180 uses a general rotate. Any other
	 * angle returns a clone, so the caller can recycle both the input and the result in every
	 * case.
	 */
	public static Pix getRotatedImage(Pix pix, int degree) {

		Pix result = null;

		if (degree == 90) {
			Log.d(tag, "Rotating 90 degrees counter-clockwise");

			result = Rotate.rotateOrth(pix, -1);

		} else if (degree == 180) {
			Log.d(tag, "Rotating 180 degrees");

			result = Rotate.rotate(pix, 180);

		} else if (degree == 270) {
			Log.d(tag, "Rotating 90 degrees clockwise");

			result = Rotate.rotateOrth(pix, 1);
		} else {
			result = pix.clone();
		}

		return result;

	}

	/**
	 * Returns false only for a missing or unreadable file; the outcome of the save is not
	 * reflected. A 1-bit image at a .jpg path is written to a .png path beside it, leaving the
	 * original file unchanged.
	 */
	public static boolean rotateFile(String path, int degree) {
		File f = new File(path);
		if (!(f.exists()))
			return false;

		Pix pix = ReadFile.readFile(f);

		if (pix == null)
			return false;

		Pix rotatedPix = getRotatedImage(pix, degree);
		pix.recycle();
		new PixFileUtilities().saveImageToJpeg(f.getPath(), rotatedPix);
		rotatedPix.recycle();

		return true;
	}

	public Uri saveImageToJpeg(String picturePath, Pix pixInput) {

		Uri savedFileUri = null;

		if (picturePath == null || pixInput == null) {
			Log.i(tag + ".saveImageToJpeg()",
					"Unable to save image: Null parameter(s) passed in");
			return savedFileUri;
		}

		Log.d(tag + ".saveImageToJpeg()", "Trying to save the file to "
				+ picturePath);

		int bitdepth = pixInput.getDepth();
		// picturePath must contain a dot, because both substrings are cut at the last one.
		int endindex = picturePath.lastIndexOf(".");
		String ext = picturePath.substring(picturePath.lastIndexOf("."))
				.toLowerCase(Locale.getDefault());
		String newLocation = picturePath.substring(0, endindex);

		// JPEG cannot hold other bit depths, so save those as PNG instead
		if ((bitdepth == 8 || bitdepth == 24 || bitdepth == 32) == false
				&& ext.equals(".jpg")) {
			// For example, a 1-bit image aimed at "scan.jpg" is saved as "scan.png".
			ext = ".png";
			picturePath = newLocation + ext;
		}

		File imageFileName = new File(picturePath);

		try {

			// Opening in append mode and writing zero bytes creates a missing file without
			// truncating an existing one. createNewFile below then returns false, and its result
			// is used only for logging.
			FileOutputStream fo = new FileOutputStream(imageFileName, true);
			fo.write(new byte[0]);
			fo.close();

		} catch (IOException ex) {

			ex.printStackTrace();
		}

		try {
			boolean fileExisted = imageFileName.exists();
			boolean created = imageFileName.createNewFile();

			if (created) {
				Log.d(tag + ".saveImageToJpeg()", "Created a new file "
						+ imageFileName.getAbsolutePath());
			} else {
				if (fileExisted == false)
					Log.d(tag + ".saveImageToJpeg()", "File "
							+ imageFileName.getAbsolutePath()
							+ "cannot be created");
			}

		} catch (IOException e) {
			Log.e(tag + ".saveImageToJpeg()",
					"IOException encountered while attempting to create file "
							+ imageFileName.getAbsolutePath());
			e.printStackTrace();
		}

		// The write uses quality 75. The Uri is returned only when the file is writable and the
		// write reports success.
		if (imageFileName.canWrite()
				&& WriteFile.writeImpliedFormat(pixInput, imageFileName, 75, false)) {

			savedFileUri = Uri.fromFile(imageFileName);

		} else {
			Log.d(tag + ".saveImageToJpeg()", "Cannot write to file "
					+ imageFileName.getAbsolutePath());
		}

		return savedFileUri;
	}

}
