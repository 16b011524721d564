/*
 * Encrypts and decrypts byte arrays with one fixed AES key and a fresh IV per message. init builds
 * the key and the random source once. Every other call checks through key() that init ran, and
 * throws IllegalStateException otherwise. decryptData and decryptAESData accept the same format.
 */
package com.crypt;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the backend protocol and for the encrypted assets.
 *
 * Format (backend bodies and the assets "vps" and "vpn" alike): a random 16-byte IV followed by
 * the AES-128/CBC/PKCS5Padding ciphertext of the payload under {@link #KEY}. An empty input stays
 * empty. To make an asset: {@code encryptAESData(plainBytes)} and ship the bytes as they are.
 */
public final class CryptUtils {
    private static final byte[] KEY = {
            0x62, 0x6A, 0x65, 0x4E, 0x32, 0x27, 0x50, 0x73, 0x63, 0x47, 0x06, 0x1e, 0x1D, 0x05, 0x69, 0x7B
    };
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_SIZE = 16;

    private static SecretKeySpec keySpec;
    private static SecureRandom random;

    private CryptUtils() {}

    /** Prepares the key; App calls it before any network call or asset read. */
    public static synchronized void init(Context context) {
        // A second init is a no-op, and the class lock keeps two threads from building them twice.
        if (keySpec == null) {
            keySpec = new SecretKeySpec(KEY, "AES");
            random = new SecureRandom();
        }
    }

    public static byte[] encryptAESData(byte[] data) throws GeneralSecurityException {
        if (data == null || data.length == 0) {
            return data;
        }
        // A new random IV on each call, so the same input encrypts to different bytes every time.
        byte[] iv = new byte[IV_SIZE];
        random().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        // copyOf puts the IV first and leaves room that the ciphertext then fills. A 20-byte
        // payload pads to 32 bytes of ciphertext, 48 in all, and a 16-byte payload also gives 48.
        byte[] out = Arrays.copyOf(iv, IV_SIZE + encrypted.length);
        System.arraycopy(encrypted, 0, out, IV_SIZE, encrypted.length);
        return out;
    }

    /** Throws GeneralSecurityException when the data is not in the format above or not under the key. */
    public static byte[] decryptAESData(byte[] data) throws GeneralSecurityException {
        if (data == null || data.length == 0) {
            return data;
        }
        // Even an empty payload pads to one 16-byte block, so anything shorter than the IV plus
        // one block cannot be valid.
        if (data.length < IV_SIZE * 2) {
            throw new GeneralSecurityException("encrypted data too short: " + data.length + " bytes");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, IV_SIZE));
        // A wrong key or damaged bytes usually surface here as BadPaddingException.
        return cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE);
    }

    /** Decrypts an encrypted asset ("vps", "vpn"). */
    public static byte[] decryptData(byte[] data) throws GeneralSecurityException {
        return decryptAESData(data);
    }

    private static synchronized SecretKeySpec key() {
        if (keySpec == null) {
            throw new IllegalStateException("CryptUtils.init was not called");
        }
        return keySpec;
    }

    private static synchronized SecureRandom random() {
        // Called only for its check that init has run.
        key();
        return random;
    }
}
