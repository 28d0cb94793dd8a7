// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// The app's AES parameters (untils/CryptUtil): AES/CBC/PKCS5Padding, UTF-8 key and IV, lowercase hex text.
package watcher.stub;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Aes {
    private Aes() {
    }

    /** Decrypts hex text; IllegalArgumentException for text that is not hex, GeneralSecurityException for a wrong key. */
    public static String decryptHex(String hex, String key, String iv) throws GeneralSecurityException {
        if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]*")) {
            throw new IllegalArgumentException("Not hex text");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
    }
}
