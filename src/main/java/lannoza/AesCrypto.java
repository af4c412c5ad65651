/*
 * Encrypts and decrypts strings with AES in CBC mode under a PBKDF2-derived key, and packs the
 * result as Base64 fields joined by a delimiter. deriveKey turns a password and a fresh random
 * salt into a 256-bit AES key. encryptText draws a random IV on each call and emits
 * salt]iv]ciphertext. decryptText splits that text back apart and hands the IV and ciphertext to
 * the cipher. One SecureRandom is shared by IV and salt generation.
 */
package lannoza;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto
{
    private static final String ALGORITHM_AES = "AES";
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
    /**
     * Base64 output never contains this character, so splitting on it cannot cut through a field.
     */
    private static final String DELIMITER = "]";
    private static final int ITERATION_COUNT = 1000;
    /**
     * Derived key length in bits; 256 bits gives a 32-byte AES-256 key.
     */
    private static final int OUTPUT_KEY_LENGTH = 256;
    private static final int PKCS5_SALT_LENGTH = 8;

    private static SecureRandom random = new SecureRandom();

    /**
     * Builds a password from fixed text followed by the app's package name, so the result differs
     * between apps but is the same on every call within one app.
     */
    static String buildSeed(Context context)
    {
        return "Version 1.3.2" +
                "Please Try Again" +
                "26-12-2012" +
                "Mobile Print solution" +
                "Mobile Feedback" + context.getPackageName();
    }

    /**
     * Decrypts with the IV read from the stored text. A wrong key or damaged ciphertext usually
     * fails the padding check, and any such GeneralSecurityException reaches the caller as an
     * unchecked RuntimeException.
     */
    private static String decryptToString(byte[] cipherText,
                                          SecretKey secretKey, byte[] iv)
    {
        try
        {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(
                                iv));
            byte[] plainText = cipher.doFinal(cipherText);
            return new String(plainText, StandardCharsets.UTF_8);
        }
        catch (GeneralSecurityException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Decrypt a string, decode the base64 and return the string
     *
     * @param base64Text
     * @param secretKey
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String decryptText(byte[] base64Text,
                                     SecretKey secretKey) throws UnsupportedEncodingException
    {
        // ISO-8859-1 maps each byte to one char, so the ASCII text written by encryptText comes
        // back unchanged.
        String s = new String(base64Text, "ISO-8859-1");
        String[] fields = s.split(DELIMITER);
        // Exactly three fields are required: salt, IV and ciphertext. The salt in field 0 is
        // passed over and not used here.
        if (fields.length != 3)
        {
            throw new IllegalArgumentException("Invalid encrypted text format");
        }
        byte[] iv = base64Decode(fields[1]);
        byte[] cipherText = base64Decode(fields[2]);
        return decryptToString(cipherText, secretKey, iv);
    }

    /**
     * encrypt the given text and encode the encrypted text
     *
     * @param plainText
     * @param secretKey
     * @param salt
     * @return encrypted text encoded in Base64
     */
    public static byte[] encryptText(String plainText,
                                     SecretKey secretKey, byte[] salt)
    {
        try
        {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // A fresh random IV of one block (16 bytes for AES) on each call means the same
            // plaintext encrypts differently each time.
            byte[] iv = randomBytes(cipher.getBlockSize());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey,
                        new IvParameterSpec(iv));
            byte[] cipherText = cipher.doFinal(plainText
                    .getBytes(StandardCharsets.UTF_8));
            // Worked sizes for "hello" with an 8-byte salt: the salt encodes to 12 chars, the
            // 16-byte IV to 24, and the 16-byte padded ciphertext to 24, giving 12+1+24+1+24 = 62
            // chars. Without a salt only the IV and ciphertext fields are written.
            String retString = salt == null ?
                    String.format("%s%s%s", base64Encode(iv), DELIMITER,
                                  base64Encode(cipherText)) :
                    String.format("%s%s%s%s%s", base64Encode(salt), DELIMITER,
                                  base64Encode(iv), DELIMITER,
                                  base64Encode(cipherText));
            byte[] bytes = salt == null ? retString.getBytes() : retString.getBytes("ISO-8859-1");
            return bytes;
        }
        catch (GeneralSecurityException | UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
    }
    private static byte[] randomBytes(int numBytes)
    {
        byte[] bytes = new byte[numBytes];
        random.nextBytes(bytes);
        return bytes;
    }


    /**
     * Each call draws a new random salt and then discards it. Two calls with the same password
     * therefore give different keys, and a key cannot be derived again later, so callers must keep
     * the returned key itself.
     */
    public static SecretKey deriveKey(char[] pass)
            throws NoSuchAlgorithmException, InvalidKeySpecException
    {
        byte[] salt = randomSalt();
        return deriveKeyWithSalt(pass, salt);
    }

    private static SecretKey deriveKeyWithSalt(char[] pass, byte[] saltBytes)
            throws NoSuchAlgorithmException, InvalidKeySpecException
    {
        PBEKeySpec ks = new PBEKeySpec(pass, saltBytes, ITERATION_COUNT,
                                       OUTPUT_KEY_LENGTH);
        // generateSecret runs PBKDF2 for ITERATION_COUNT rounds. The raw bytes are rewrapped as an
        // AES key so that Cipher accepts them for AES.
        SecretKeyFactory skf = KeyFactoryProvider.getPbkdf2Factory();
        byte[] keyBytes = skf.generateSecret(ks).getEncoded();
        return new SecretKeySpec(keyBytes, ALGORITHM_AES);
    }

    /**
     * Eight random bytes from the same shared generator that produces the IVs.
     */
    public static byte[] randomSalt()
    {
        byte[] bytes = new byte[PKCS5_SALT_LENGTH];
        random.nextBytes(bytes);
        return bytes;
    }

    private static byte[] base64Decode(String s)
    {
        return Base64.decode(s, Base64.NO_WRAP);
    }

    private static String base64Encode(byte[] bytes)
    {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

}
