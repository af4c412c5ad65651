/*
 * Supplies the PBKDF2-with-HMAC-SHA256 key factory used for password-based key derivation.
 */
package lannoza;

import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKeyFactory;

public class KeyFactoryProvider
{
    private static final String ALGORITHM_PBKDF2WITHHMACSHA256 = "PBKDF2WithHmacSHA256";
    private static final String ALGORITHM_PBEwithSHAANDTWOFISH_CBC = "PBEwithSHAANDTWOFISH-CBC";


    /**
     * Returns a new factory on each call, and throws NoSuchAlgorithmException if the platform
     * lacks this algorithm.
     */
    public static final SecretKeyFactory getPbkdf2Factory() throws NoSuchAlgorithmException {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_PBKDF2WITHHMACSHA256);
        return keyFactory;
    }

}
