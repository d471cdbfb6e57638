/*
 * Computes an uppercase hex SHA-256 fingerprint of an installed package's signing certificate
 * through PackageManager. getCertFingerprint first reads the legacy signatures field. It falls
 * back to getSignatures, which reads SigningInfo on Android R and newer, only when that field is
 * null. Only the first certificate whose digest succeeds is returned, and lookup failures are
 * logged and yield null.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import app.log.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

public abstract class SignatureUtils {
    public SignatureUtils() {
    }

    /**
     * 获取Cert SHA256摘要
     */
    public static String getCertFingerprint(Context context, String packageName) {
        Logger.debug("ConfigUtils", "getCertFingerprint pkgName=" + packageName + "isOnlyOne=true");
        Signature[] signatures = null;

        ArrayList<String> certFingerprints = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        try {
            Logger.debug("ConfigUtils", "User old api get signatures");
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (pi != null) {
                signatures = pi.signatures;
            } else {
                Logger.warn("ConfigUtils", "Package Info is null");
            }

            // The fallback is skipped when the legacy array is non-null even if it is empty; an
            // empty array then reaches the no-signatures branch.
            if (signatures == null) {
                signatures = getSignatures(pm, packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves signatures null, so the method ends up returning null.
            Logger.error("ConfigUtils", "getCertFingerprint", e);
        }

        String signature = null;

        //isOnlyOne=true代表仅取第一个成功计算出的摘要
        if (signatures != null && signatures.length > 0) {
            int length = signatures.length;
            for (int i = 0; i < length; i++) {
                Signature signatureCert = signatures[i];
                byte[] signatureBytes = signatureCert.toByteArray();
                // Reset for each certificate so that a failed digest leaves null and the loop
                // moves on to the next certificate.
                signature = null;
                try {
                    // If this algorithm name is unavailable, the exception is logged and the next
                    // certificate is tried.
                    MessageDigest md = MessageDigest.getInstance("SHA256");
                    byte[] digestBytes = md.digest(signatureBytes);
                    StringBuilder sb = new StringBuilder();

                    for (byte digestByte : digestBytes) {
                        // Masking with 255 maps the signed byte to 0..255, and single-digit
                        // results get a leading zero: byte 0x0A gives "A", padded to "0A", and
                        // byte -1 gives "FF", so 32 digest bytes give 64 characters.
                        String hexstring = Integer.toHexString(digestByte & 255).toUpperCase(Locale.ENGLISH);
                        if (hexstring.length() == 1) {
                            sb.append("0");
                        }

                        sb.append(hexstring);
                    }

                    signature = sb.toString();
                } catch (NoSuchAlgorithmException e) {
                    Logger.error("ConfigUtils", "signatureToString", e);
                }

                if (signature != null) {
                    certFingerprints.add(signature);
                    // Stops at the first successful digest, so later certificates are never
                    // hashed.
                    break;
                }
            }
        } else {
            Logger.warn("ConfigUtils", "Package no signatures");
        }

        // The list holds at most one entry, so this returns that fingerprint or null.
        return !certFingerprints.isEmpty() ? certFingerprints.get(0) : null;
    }

    public static Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        Signature[] signatures = null;
        // Below Android R nothing is queried and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Logger.debug("ConfigUtils", "User new api get signatures");
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            if (pi != null) {
                SigningInfo signingInfo = pi.signingInfo;
                if (signingInfo != null) {
                    // With several signers the current content signers are used; with one signer
                    // the certificate history is used, which may include past certificates.
                    if (signingInfo.hasMultipleSigners()) {
                        Logger.debug("ConfigUtils", "Apk has multiple signers");
                        signatures = signingInfo.getApkContentsSigners();
                    } else {
                        Logger.debug("ConfigUtils", "Apk has single signers");
                        signatures = signingInfo.getSigningCertificateHistory();
                    }
                } else {
                    Logger.warn("ConfigUtils", "Package signingInfo is null");
                }
            } else {
                Logger.warn("ConfigUtils", "Package info is null");
            }
        }

        return signatures;
    }
}
