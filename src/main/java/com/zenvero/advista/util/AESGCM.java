package com.zenvero.advista.util;

import com.zenvero.advista.log.LogUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESGCM {

    // Encrypt bytes with AES-GCM ; Result format: base64_encrypted_data (nonce prepended). Returns empty string when key or plainData is null/empty.
    public static String encryptBytes(String key, byte[] plainData) throws Exception {
        if (key == null || key.isEmpty()) {
            return "";
        }
        
        // Empty input yields "" rather than a ciphertext, unlike encryptString, which encrypts an
        // empty string.
        if (plainData == null || plainData.length == 0) {
            return "";
        }
        
        try {
            // The key string's bytes are used directly as the AES key, so they must be 16, 24 or
            // 32 bytes long. Any other length makes cipher.init throw InvalidKeyException, which
            // is reported as "Encryption failed".
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A fresh random nonce on every call matters because GCM must never reuse a nonce with
            // the same key.
            byte[] nonce = new byte[12]; // 96-bit nonce
            SecureRandom random = new SecureRandom();
            random.nextBytes(nonce);
            
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, nonce);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmSpec);
            
            // The output carries a 16-byte tag after the ciphertext. For 5 input bytes, the result
            // is 12 + 5 + 16 = 33 bytes, which encode to 44 Base64 characters.
            byte[] encryptedData = cipher.doFinal(plainData);
            // Prepend nonce to encrypted data
            byte[] result = new byte[nonce.length + encryptedData.length];
            System.arraycopy(nonce, 0, result, 0, nonce.length);
            System.arraycopy(encryptedData, 0, result, nonce.length, encryptedData.length);
            
            // Return as Base64 encoded string
            return android.util.Base64.encodeToString(result, android.util.Base64.NO_WRAP);
        } catch (IllegalArgumentException iae) {
            LogUtils.reportException("AESGCM", iae);
            throw new Exception("Invalid encryption parameters: " + iae.getMessage(), iae);
        } catch (Exception e) {
            LogUtils.reportException("AESGCM", e);
            throw new Exception("Encryption failed: " + e.getMessage(), e);
        }
    }

    // Decrypt bytes with AES-GCM; Expects format: base64_encrypted_data (nonce prepended). Returns empty array when key or encryptedData is null/empty.
    public static byte[] decryptBytes(String key, String encryptedData) throws Exception {
        if (key == null || key.isEmpty()) {
            return new byte[0];
        }
        
        if (encryptedData == null || encryptedData.isEmpty()) {
            return new byte[0];
        }
        
        try {
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            
            // Decode from Base64
            byte[] encryptedDataBytes = android.util.Base64.decode(encryptedData, android.util.Base64.NO_WRAP);
            
            // Data must be longer than the nonce
            if (encryptedDataBytes.length <= 12) {
                // Inputs of 13 to 27 bytes pass this check but are shorter than nonce plus tag.
                // They fail in doFinal and surface as "Decryption failed".
                throw new Exception("Invalid encrypted data length");
            }
            
            // Extract nonce (first 12 bytes)
            byte[] nonce = new byte[12];
            System.arraycopy(encryptedDataBytes, 0, nonce, 0, 12);
            
            // Extract encrypted payload (remaining bytes)
            byte[] payload = new byte[encryptedDataBytes.length - 12];
            System.arraycopy(encryptedDataBytes, 12, payload, 0, payload.length);
            
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, nonce);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);
            
            // doFinal verifies the tag first. A wrong key, altered bytes or a mismatched nonce
            // throws AEADBadTagException, and no partial plaintext is returned.
            return cipher.doFinal(payload);
        } catch (IllegalArgumentException iae) {
            // Malformed Base64 lands here, because Base64.decode throws IllegalArgumentException.
            LogUtils.reportException("AESGCM", iae);
            throw new Exception("Invalid decryption parameters: " + iae.getMessage(), iae);
        } catch (Exception e) {
            LogUtils.reportException("AESGCM", e);
            throw new Exception("Decryption failed: " + e.getMessage(), e);
        }
    }

    // Encrypt string with AES-GCM (convenience wrapper). Result format: base64_encrypted_data (nonce prepended).
    public static String encryptString(String key, String plainText) throws Exception {
               
        if (key == null || key.isEmpty()) {
            return "";
        }
        
        // Unlike encryptBytes, an empty string is encrypted. It produces 28 bytes, which are the
        // nonce and the tag, and this round-trips back to "".
        if (plainText == null) {
            return "";
        }
        
        try {
            // Use key bytes directly
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            
            // Use AES-GCM
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            
            // Generate random 12-byte nonce for GCM mode
            byte[] nonce = new byte[12];
            SecureRandom random = new SecureRandom();
            random.nextBytes(nonce);
            
            // Create GCMParameterSpec with 128-bit tag length
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, nonce);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmSpec);
            
            // getBytes() and new String() in decryptString both use the platform default charset,
            // so both ends must share it.
            byte[] encryptedData = cipher.doFinal(plainText.getBytes());
            
            // Prepend nonce to encrypted data
            byte[] result = new byte[nonce.length + encryptedData.length];
            System.arraycopy(nonce, 0, result, 0, nonce.length);
            System.arraycopy(encryptedData, 0, result, nonce.length, encryptedData.length);
            
            // Return as Base64 encoded string
            return android.util.Base64.encodeToString(result, android.util.Base64.NO_WRAP);
        } catch (IllegalArgumentException iae) {
            LogUtils.reportException("AESGCM", iae);
            throw new Exception("Invalid encryption parameters: " + iae.getMessage(), iae);
        } catch (Exception e) {
            LogUtils.reportException("AESGCM", e);
            throw new Exception("Encryption failed: " + e.getMessage(), e);
        }
    }

    // Decrypt AES-GCM encrypted string (convenience wrapper). Expects format: base64_encrypted_data (nonce prepended).
    public static String decryptString(String key, String encryptedData) throws Exception {

        if (key == null || key.isEmpty()) {
            return "";
        }
        
        if (encryptedData == null || encryptedData.isEmpty()) {
            return "";
        }
        
        try {
            // Use key bytes directly
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            
            // Decode from Base64
            byte[] encryptedDataBytes = android.util.Base64.decode(encryptedData, android.util.Base64.NO_WRAP);
            
            // Data must be longer than the nonce
            if (encryptedDataBytes.length <= 12) {
                throw new Exception("Invalid encrypted data length");
            }
            
            // Extract nonce (first 12 bytes)
            byte[] nonce = new byte[12];
            System.arraycopy(encryptedDataBytes, 0, nonce, 0, 12);
            
            // Extract encrypted payload (remaining bytes)
            byte[] payload = new byte[encryptedDataBytes.length - 12];
            System.arraycopy(encryptedDataBytes, 12, payload, 0, payload.length);
            
            // Use AES-GCM
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            
            // Create GCMParameterSpec with 128-bit tag length
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, nonce);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);
            
            // Decrypting a ciphertext of an empty string returns an empty array here, so the
            // result is "".
            byte[] decryptedData = cipher.doFinal(payload);
            
            // Convert the decrypted bytes to string
            return new String(decryptedData);
        } catch (IllegalArgumentException iae) {
            LogUtils.reportException("AESGCM", iae);
            throw new Exception("Invalid decryption parameters: " + iae.getMessage(), iae);
        } catch (Exception e) {
            LogUtils.reportException("AESGCM", e);
            throw new Exception("Decryption failed: " + e.getMessage(), e);
        }
    }

    // Native accessor for the secret key
    public static native String getSecretKey();

    public static native String getTestSecretKey();
}
