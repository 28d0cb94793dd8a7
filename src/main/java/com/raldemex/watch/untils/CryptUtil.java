/*
 * AES in CBC mode with PKCS5 padding, plus hex conversion helpers. encrypt takes UTF-8 text and
 * returns raw cipher bytes; callers turn them to hex with byteToHexString, and decrypt expects
 * that hex, converting it back with hexStringToBytes before deciphering, as main shows. The same
 * key bytes and IV string must be used on both sides. The AES size follows the key array's length:
 * 16, 24 or 32 bytes give AES-128, 192 or 256.
 */
package com.raldemex.watch.untils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC 加解密工具
 */
public class CryptUtil {

    // 加密算法
    private static String Algorithm = "AES";

    // 加密算法提供者
    private static String AlgorithmProvider = "AES/CBC/PKCS5Padding";

    /**
     * 生成密钥
     *
     * @return
     * @throws NoSuchAlgorithmException
     */
    public static byte[] generatorKey() throws NoSuchAlgorithmException {
        // 生成key
        KeyGenerator keygenerator = KeyGenerator.getInstance(Algorithm);
        // 获取256长度的key
        keygenerator.init(256);
        // init(256) asks for a 256-bit key, so getEncoded returns 32 bytes.
        SecretKey key = keygenerator.generateKey();
        return key.getEncoded();
    }

    /**
     * 转化为IvParameterSpec
     * 偏移
     *
     * @param iv
     * @return
     */
    public static IvParameterSpec getIv(String iv) throws UnsupportedEncodingException {
        // CBC needs a 16-byte IV, so the string must encode to exactly 16 UTF-8 bytes, such as 16
        // ASCII digits; any other length makes cipher.init throw
        // InvalidAlgorithmParameterException.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("utf-8"));
        return ivParameterSpec;
    }

    /**
     * 加密
     *
     * @param content
     * @param encryptKey 密钥
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws InvalidKeyException
     * @throws IllegalBlockSizeException
     * @throws InvalidAlgorithmParameterException
     * @throws UnsupportedEncodingException
     * @throws BadPaddingException
     */
    public static byte[] encrypt(String content, byte[] encryptKey, String Iv) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidAlgorithmParameterException {
        SecretKeySpec sKeySpec = new SecretKeySpec(encryptKey, Algorithm);
        IvParameterSpec iv = getIv(Iv);
        Cipher cipher = Cipher.getInstance(AlgorithmProvider);
        cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, iv);
        // PKCS5 padding rounds the output up to whole 16-byte blocks and always adds at least one
        // pad byte: a 20-byte plaintext yields 32 bytes, and a 16-byte one also yields 32.
        byte[] encode = cipher.doFinal(content.getBytes(Charset.forName("utf-8")));
        return encode;
    }

    /**
     * 解密
     *
     * @param content      十六进制字符串
     * @param encryptKey   密钥
     * @param encryptOFSet 偏移
     * @throws Exception
     */
    public static byte[] decrypt(String content, byte[] encryptKey, String encryptOFSet) throws Exception {
        SecretKeySpec sKeySpec = new SecretKeySpec(encryptKey, Algorithm);
        IvParameterSpec iv = getIv(encryptOFSet);
        Cipher cipher = Cipher.getInstance(AlgorithmProvider);
        cipher.init(Cipher.DECRYPT_MODE, sKeySpec, iv);
        // The content is hex text, not raw bytes; a wrong key or IV usually surfaces here as
        // BadPaddingException.
        return cipher.doFinal(hexStringToBytes(content));
    }

    /**
     * byte 转 String
     *
     * @param bytes
     * @return String
     */
    public static String byteToHexString(byte[] bytes) {

        StringBuilder string = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 gives "ff" rather
            // than a negative number's hex.
            String hexString = Integer.toHexString(0xFF & bytes[i]);
            // Single-digit values are left-padded, e.g. 10 gives "a" and is written as "0a",
            // keeping every byte at two characters.
            if (hexString.length() < 2)
                string.append(0);
            string.append(hexString);
        }
        return string.toString();
    }


    public static byte[] hexStringToBytes(String hexString) {
        // byteToHexString emits lowercase, and charToByte only knows A-F, so uppercasing lets the
        // two round-trip.
        hexString = hexString.toUpperCase();
        // Each byte takes two characters; an odd-length string drops its final character.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte bytes[] = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // High nibble shifted left four bits, low nibble ORed in, e.g. "3F" gives 3<<4 | 15 =
            // 63.
            bytes[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return bytes;
    }

    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Demonstration run that prints the JSON payload, the hex of the IV and key, and then encrypts
     * the payload and decrypts the hex it gives.
     */
    public static void main(String[] args) {

        String content = null;
        String password = null;
        try {
            String Iv = "1022122950988973";
            password = "AES_KEY_16_CHARS";

            //真正的加密数据列子
            Map param = new HashMap<>();
            param.put("runId", 1);
            param.put("date", "2020-08-03T01:00:00+0100");
            param.put("targetDate", "2020-08-11T12:22:48+0100");

            Gson gson = new Gson();
            // HashMap key order is not fixed, so the printed JSON field order can vary between
            // runs.
            content = gson.toJson(param);

            System.out.println(content);

            System.out.println("偏移:" + byteToHexString(Iv.getBytes()));//byte
            System.out.println("密钥:" + byteToHexString(password.getBytes("utf-8")));

            System.out.println("==================================");
            //加密
            String encrypted = byteToHexString(encrypt(content, password.getBytes("utf-8"), Iv));
            System.out.println("加密：" + encrypted);

            //解密
            System.out.println("解密：" + new String(decrypt(encrypted, password.getBytes("utf-8"), Iv), "utf-8"));

        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
