/*
 * Wraps the platform cipher APIs for a hybrid scheme: RSA with a fixed embedded public key for
 * short strings, and AES with either a per-process random key or a caller-supplied key for
 * payloads. Every public method takes and returns text, UTF-8 encoding the input and
 * Base64-encoding ciphertext without line breaks. Every public method also reports any failure by
 * logging it and returning null rather than throwing. The random key string is created once, when
 * the init block first reads aesKeyString, so the one-argument aesEncode and any RSA-wrapped copy
 * of aesKeyString use the same key for the life of the process.
 */
package com.caltenex.kjshenqi.request.base

import android.util.Base64
import com.blankj.utilcode.util.LogUtils
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object EncryptUtils {
    private val publickKeyString: String =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCYdL9Bi6R5uWrylJJKwvGqV12pr4FA9/tqoFRTU5ZD+I3iFxNe1wfXgy+oXiBoP9cAFFU74BwuyBFtzldh1Px/oxjuirkdV2UVbyMgL/TskuzwU5KypLOItUh8YyUZ11e/0o5td4HUVKoUYzUSObKVGc//ETOYz4sO5KzlF1ilGQIDAQAB"
    /**
     * Built on first RSA use from X.509 DER bytes; if parsing throws, it happens inside that
     * call's try, so the call returns null and the next access tries again.
     */
    private val publicKey: PublicKey by lazy {
        val keyFactory = KeyFactory.getInstance("RSA")
        val keySpec =
                X509EncodedKeySpec((Base64.decode(publickKeyString, Base64.NO_WRAP)));
        keyFactory.generatePublic(keySpec);
    }

    /**
     * Its 16 ASCII characters encode to 16 UTF-8 bytes, which gives an AES-128 key.
     */
    val aesKeyString: String by lazy {
        getRandomString()
    }

    private val aesKey: SecretKeySpec

    /**
     * The lazy aesKeyString is declared before this block, so its delegate already exists and this
     * read fixes the key string for every later access.
     */
    init {
        val keyBytes = aesKeyString.toByteArray(charset = Charset.forName("UTF8"));

        aesKey = SecretKeySpec(keyBytes, "AES");
    }

    /**
     * 用公钥加密输入字符串并返回
     * @param message 要加密的字符串
     *
     * @return 加密并BASE64编码后的字符串
     */
    fun rsaEncode(message: String): String? {
        try {
            // PKCS#1 v1.5 padding allows at most the key's modulus size minus 11 bytes per call,
            // so longer input makes doFinal throw and the method returns null.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(message.toByteArray(charset = Charset.forName("UTF8"))), Base64.NO_WRAP)
        } catch (e: Exception) {
            LogUtils.e(e)
            return null
        }
    }

    /**
     * 用公钥解密输入字符串并返回
     * @param encodedMessage 要解密的字符串
     *
     * @return 解密后的字符串
     */
    fun rsaDecode(encodedMessage: String): String? {
        try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            return String(cipher.doFinal((Base64.decode(encodedMessage, Base64.NO_WRAP))), charset = Charset.forName("UTF8"));
        } catch (e: Exception) {
            LogUtils.e(e)
            return null
        }
    }

    /**
     * aes 解密
     * @param encodedMessage 要解密的字符串
     *
     * @return 解密后的字符串
     */
    fun aesDecode(encodedMessage: String, aesDecrytpString: String): String? {
        try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // The string's UTF-8 bytes are the key as they are, so they must total 16, 24 or 32
            // bytes, or init throws and null is returned.
            val keyBytes = aesDecrytpString.toByteArray(charset = Charset.forName("UTF8"));

            val aesKey = SecretKeySpec(keyBytes, "AES");
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
            return String(cipher.doFinal((Base64.decode(encodedMessage, Base64.NO_WRAP))), charset = Charset.forName("UTF8"));
        } catch (e: Exception) {
            LogUtils.e(e)
            return null
        }
    }

    /**
     * aes 加密
     * @param message 要加密的字符串
     *
     * @return 加密并BASE64编码后的字符串
     */
    fun aesEncode(message: String): String? {
        try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")

            // Uses the key built from aesKeyString, so whoever decrypts needs that same string,
            // which the caller can send wrapped by rsaEncode.
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);
            return Base64.encodeToString(cipher.doFinal(message.toByteArray(charset = Charset.forName("UTF8"))), Base64.NO_WRAP)
        } catch (e: Exception) {
            LogUtils.e(e)
            return null
        }
    }

    /**
     * aes 加密，用给定的秘钥
     */
    fun aesEncode(message: String, aesEncryptString: String): String? {
        try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesEncryptString.toByteArray(charset = Charset.forName("UTF8")), "AES"))
            return Base64.encodeToString(cipher.doFinal(message.toByteArray(charset = Charset.forName("UTF8"))), Base64.NO_WRAP)
        } catch (e: Exception) {
            LogUtils.e(e)
            return null
        }
    }

    /**
     * Each of the length characters is drawn uniformly from 36 lowercase letters and digits, so
     * the default 16 draws give 36^16 possible strings.
     */
    private fun getRandomString(length: Int = 16): String {
        val base = "abcdefghijklmnopqrstuvwxyz0123456789";
        val random = SecureRandom();
        val sb = StringBuffer();
        for (i in 0 until length) {
            val number = random.nextInt(base.length);
            sb.append(base.get(number));
        }
        return sb.toString()
    }
}
