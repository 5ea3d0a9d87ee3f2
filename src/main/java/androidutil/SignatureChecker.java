/*
 * Compares the SHA-1 of the app's first signing certificate with an expected value the caller
 * supplies. The constructor computes the actual value at once through computeSignature, which
 * reads the package's signatures from PackageManager, parses the first as X.509, digests its
 * encoded form and formats the digest as uppercase hex pairs joined by colons. isSignatureValid
 * then compares the two strings after trimming both.
 */
package androidutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureChecker {
    public Context context = null;
    /**
     * 发布时访问的真实的签名的 SHA-1 值.
     */
    public String expectedSignature = null;
    /**
     * 实际的签名 SHA-1 计算值.
     */
    public String actualSignature = null;

    /**
     * 构造函数, 完成真实签名信息的设置以及当前应用签名的计算.
     *
     * @param context
     * @param expectedSignature 发布时的真实的签名的 SHA-1 值
     */
    public SignatureChecker(Context context, String expectedSignature) {
        this.context = context;
        this.expectedSignature = expectedSignature;
        // computeSignature reads the context field, so that field must be assigned first, as
        // above.
        this.actualSignature = computeSignature();
    }

    /**
     * 把字节数组转化为可阅读的十六进制字符串, 大写并以冒号分隔
     */
    public final String bytesToHex(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF keeps negative bytes in 0 to 255, so the byte 0xAB gives the
            // digits A and B from its high and low four bits rather than a sign-extended value.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        StringBuilder hexStrBuilder = new StringBuilder();
        for (int i = 0; i < hexChars.length; i++) {
            hexStrBuilder.append(hexChars[i]);
            // A colon follows every odd index except the last, that is after each pair: bytes
            // {0x0A, 0xFF} give "0A:FF", and an empty array gives "".
            if (i % 2 == 1 && i != hexChars.length - 1) {
                hexStrBuilder.append(':');
            }
        }
        return hexStrBuilder.toString();
    }

    /**
     * 验证当前应用的签名是否 真实的签名
     */
    public boolean isSignatureValid() {
        if (null != expectedSignature) {
            // Both values are trimmed and stored back, so surrounding whitespace doesn't cause a
            // mismatch; equals is case-sensitive, so the expected value must use the uppercase
            // colon format of bytesToHex.
            actualSignature = actualSignature.trim();
            expectedSignature = expectedSignature.trim();
            return actualSignature.equals(expectedSignature);
        } else {
            Log.e("SignCheck", "未给定真实的签名 SHA-1 值");
        }
        return false;
    }

    /**
     * 获取应用签名的 SHA1 值
     */
    public String computeSignature() {
        String sha1 = null;
        // 获得包管理器
        PackageManager pm = context.getPackageManager();
        // 获得应用包名
        String packageName = context.getPackageName();
        // 获得package信息，加了GET_SIGNATURES flag获得签名
        PackageInfo packageInfo = null;
        // packageInfo 里面包含了签名信息
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the first signature in the array is hashed.
        byte[] cert = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream input = new ByteArrayInputStream(cert);
        // 获得CertificateFactory
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获得X509证书
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获得证书的 SHA-1 摘要
        try {
            // The digest covers the whole encoded certificate, not only its public key.
            byte[] publicKey = MessageDigest.getInstance("SHA1").digest(
                    c.getEncoded());
            sha1 = bytesToHex(publicKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        // Stays null if the digest algorithm or the certificate encoding fails.
        return sha1;
    }
}
