package androidutil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodes bytes as the lower-case hex of their MD5 digest (32 characters), as used for the nonce
 * of a pay request.
 */
public class ByteEncoder {
    public static String encode(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
