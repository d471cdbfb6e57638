package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.Logger;

/**
 * AES-GCM encryption of stored values.
 */
public final class CipherUtils {
    private static final String TAG = "CipherUtils";

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private CipherUtils() {
    }

    /**
     * Derives a 256-bit key (Base64) from the seed text and the certificate fingerprint, which may
     * be null. The seed is taken as text, so any seed works.
     */
    public static String deriveKey(String seed, String fingerprint) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(seed.getBytes(StandardCharsets.UTF_8));
            md.update((byte) 0);
            if (fingerprint != null) {
                md.update(fingerprint.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            Logger.e(TAG, "derive key failed. " + e.getMessage());
            return null;
        }
    }

    /**
     * Encrypts with a random IV; the result is Base64 of IV then ciphertext with its tag. Null when
     * plain or key is null or encryption fails.
     */
    public static String encrypt(String plain, String key) {
        if (plain == null || key == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"),
                    new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Logger.e(TAG, "encrypt failed. " + e.getMessage());
            return null;
        }
    }
}
