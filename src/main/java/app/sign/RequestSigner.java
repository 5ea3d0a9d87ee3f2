/*
 * Builds the two pieces of a signed read: a random nonce string, and a SHA-256 signature over the
 * sorted parameters plus userId, timestamp, nonce and the secret read through SPUtil. Both methods
 * are static and share no state except the one SecureRandom.
 */
package app.sign;

import android.content.Context;

import cn.wellevio.com.wxapk.others.utils.SPUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signature and nonce for the signed reads of ApiClient.
 */
public class RequestSigner {
    private static final String DIGITS = "0123456789";
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * A single SecureRandom serves every call, and nextInt(bound) picks each index uniformly from
     * the chosen alphabet.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * length random characters: digits only when numeric, else letters and digits.
     */
    public static String randomString(boolean numeric, int length) {
        // There are ten candidate characters when numeric and sixty-two otherwise; a length of 0
        // yields an empty string.
        String chars = numeric ? DIGITS : LETTERS + DIGITS;
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * SHA-256 (lower-case hex) of the params sorted by key as "k=v&...", followed by userId,
     * timestamp, nonce and the stored secret.
     */
    public static String sign(Context context, Map params, String userId, String timestamp, String nonce) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts by key, so the same parameters always give the same string: {b=2, a=1}
        // becomes "a=1&b=2&". Keys must be mutually comparable and non-null.
        for (Object o : new TreeMap<Object, Object>(params).entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("userId=").append(userId).append("&timestamp=").append(timestamp)
                .append("&nonce=").append(nonce).append("&secret=").append(SPUtil.getInstance(context).getSecret());
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // With %02x a byte prints as its unsigned value in two digits, so the 32 digest
                // bytes give 64 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
