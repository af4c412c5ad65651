/*
 * Encrypts or decrypts, in the background, the thumbnail, original and scaled image files of one
 * MobileImagingParms, using AES in CBC mode with PKCS5 padding and the SecretKey given to the
 * constructor. Each file named under the keys thumbUri, origFileURL and scaledFileURL is streamed
 * through a CipherOutputStream into a new file. The source is then deleted, and the parms URI is
 * updated and saved before the next key is handled. loadInBackground picks the operation and turns
 * any exception into a false result, which wasOpSuccessful reports.
 */
package com.dranotia.imaging.mobile.activities.background;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dranotia.imaging.mobile.activities.MobileImagingParms;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Separate thread to encrypt or decrypt images
 */
public class CryptoLoader extends androidx.loader.content.AsyncTaskLoader<Boolean> {
    /**
     * With NO_OP, loadInBackground does nothing and returns false.
     */
    public enum CryptoOperation {
        ENCRYPT_OP,
        DECRYPT_OP,
        NO_OP
    }

    private final static String tag = "CryptoLoader";
    private MobileImagingParms mParms = null;
    private SecretKey mKey = null;
    private CryptoOperation mCryptoOp = CryptoOperation.NO_OP;
    /**
     * False until an operation finishes without an exception. onStartLoading reuses only a true
     * value, so a failed or NO_OP loader runs again on each start.
     */
    private boolean mResult = false;

    public CryptoLoader(Context context, MobileImagingParms parms, CryptoOperation cryptoOp,
            SecretKey key) {
        super(context);
        mParms = parms;
        mCryptoOp = cryptoOp;
        mKey = key;
    }

    private void decrypt() throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IOException {
        Log.d(tag, "decrypt");
        FileInputStream inputStream;
        FileOutputStream outputStream;
        CipherOutputStream cOutputStream;
        String[] uriKeys = { "thumbUri", "origFileURL", "scaledFileURL" };
        File outFile;
        for (int i = 0; i < uriKeys.length; i++) {
            Uri fileUri = mParms.getUri(uriKeys[i]);
            // Keys with no URI are skipped, so parms with only some of the three images set are
            // still handled.
            if (fileUri != null) {
                String encryptedFileName = fileUri.getPath();
                inputStream = new FileInputStream(encryptedFileName);
                outputStream = null;
                try {
                    // Drops the last four characters of the path, which are the .enc suffix that
                    // encrypt adds, to name the plain output file.
                    String decryptedFileName = encryptedFileName.substring(0,
                            encryptedFileName.length() - 4);
                    outputStream = new FileOutputStream(decryptedFileName);
                    byte[] iv = new byte[16];
                    // The first 16 bytes of the file are read as the IV and are not passed to the
                    // cipher. Only the bytes after them go through the cipher stream.
                    inputStream.read(iv, 0, iv.length);
                    IvParameterSpec paramSpec = new IvParameterSpec(iv);
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, mKey, paramSpec);
                    cOutputStream = new CipherOutputStream(outputStream, cipher);
                    int nRead = 0;
                    byte[] buffer = new byte[8];
                    while ((nRead = inputStream.read(buffer)) != -1) {
                        cOutputStream.write(buffer, 0, nRead);
                    }
                    // Closing the cipher stream completes the final padded block. The source file
                    // is deleted only after that.
                    cOutputStream.flush();
                    cOutputStream.close();
                    inputStream.close();
                    File inputFile = new File(encryptedFileName);
                    inputFile.delete();
                    outFile = new File(decryptedFileName);
                    mParms.setUri(uriKeys[i], Uri.fromFile(outFile));
                    mParms.saveParms();
                } finally {
                    inputStream.close();
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
        }
    }

    private void encrypt() throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException, IOException,
            InvalidAlgorithmParameterException {
        Log.d(tag, "encrypt");
        FileInputStream inputStream;
        FileOutputStream outputStream;
        CipherOutputStream cOutputStream;
        String[] uriKeys = { "thumbUri", "origFileURL", "scaledFileURL" };
        File outFile;
        for (int i = 0; i < uriKeys.length; i++) {
            Uri fileUri = mParms.getUri(uriKeys[i]);
            if (fileUri != null) {
                String decryptedFileName = fileUri.getPath();
                inputStream = new FileInputStream(decryptedFileName);
                outputStream = null;
                try {
                    // The encrypted copy sits next to the source with .enc appended, which decrypt
                    // strips again.
                    String encryptedFileName = decryptedFileName + ".enc";
                    outputStream = new FileOutputStream(encryptedFileName);
                    // Each file gets a fresh random IV of 16 bytes, the AES block size.
                    SecureRandom srand = SecureRandom.getInstance("SHA1PRNG");
                    byte[] iv = new byte[16];
                    srand.nextBytes(iv);
                    IvParameterSpec paramSpec = new IvParameterSpec(iv);
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, mKey, paramSpec);
                    cOutputStream = new CipherOutputStream(outputStream, cipher);
                    cOutputStream.write(iv, 0, iv.length);
                    int nRead = 0;
                    byte[] buffer = new byte[8];
                    while ((nRead = inputStream.read(buffer)) != -1) {
                        cOutputStream.write(buffer, 0, nRead);
                    }
                    cOutputStream.flush();
                    cOutputStream.close();
                    inputStream.close();
                    File inputFile = new File(decryptedFileName);
                    inputFile.delete();
                    outFile = new File(encryptedFileName);
                    mParms.setUri(uriKeys[i], Uri.fromFile(outFile));
                    mParms.saveParms();
                } finally {
                    inputStream.close();
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
        }
    }

    @Override
    protected void onStartLoading() {
        if (mResult) {
            deliverResult(mResult);
        } else {
            forceLoad();
        }
    }

    @Override
    public Boolean loadInBackground() {
        Log.d(tag, "loadInBackground");
        // An exception in any file stops the loop and gives false. Files handled before it have
        // already been replaced and their URIs saved, so the parms can be left holding a mix of
        // encrypted and plain files.
        if (mCryptoOp == CryptoOperation.ENCRYPT_OP) {
            try {
                encrypt();
                mResult = true;
            } catch(Exception e) {
                mResult = false;
            }
        } else if (mCryptoOp == CryptoOperation.DECRYPT_OP) {
            try {
                decrypt();
                mResult = true;
            } catch(Exception e) {
                mResult = false;
            }
        }
        return mResult;
    }

    public String getHandle() {
        return mParms.getHandle();
    }

    public boolean wasOpSuccessful() {
        return mResult;
    }

}
