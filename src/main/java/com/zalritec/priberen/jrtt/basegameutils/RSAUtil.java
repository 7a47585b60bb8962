/*
 * RSA-encrypts a string with a public key given as Base64 text in one static call. Each call
 * builds a new KeyFactory and Cipher, so calls share no state.
 */
package com.zalritec.priberen.jrtt.basegameutils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    /**
     * publicKey is a Base64 X.509 key such as ZCActivity.global_strPublicKey. The UTF-8 bytes of data
     * are encrypted with PKCS#1 padding and returned as Base64 without line breaks. Throws when the
     * key is invalid or data is too long for it.
     */
    public static String encryptByPublicKey(String data, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        // The key must be in the DER SubjectPublicKeyInfo form that X509EncodedKeySpec reads; a
        // bare PKCS#1 RSA key makes generatePublic throw.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
