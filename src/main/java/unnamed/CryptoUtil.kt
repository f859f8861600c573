/*
 * Provides public-key and symmetric encryption helpers whose algorithm names, charsets and
 * built-in key material all come from B.a. The public key is decoded from Base64 once and cached
 * in publicKey, and getEncryptCipher and encryptRsa both use it. aesEncrypt and aesDecrypt build a
 * fresh cipher on each call from string key and IV bytes and pass data through Base64Codec.
 * Failures in the symmetric paths are caught and turned into fallback return values instead of
 * being thrown.
 */
package unnamed

import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.internal.connection.B

object CryptoUtil {
    @JvmField
    val defaultKey: String = B.a("")

    @JvmField
    val defaultSecret: String = B.a("")

    @JvmField
    val defaultIv: String = B.a("")

    @JvmField
    val defaultPayload: String = B.a("")

    // Lazily created RSA public key, cached after the first call to getPublicKey()
    @JvmField
    var publicKey: PublicKey? = null

    /**
     * A new Cipher is created on every call and set up for encryption with the key from
     * getPublicKey, which decodes the key on first use.
     */
    fun getEncryptCipher(): Cipher {
        val cipher = Cipher.getInstance(B.a(""))
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey())
        return cipher
    }

    fun decodeBase64(key: String): ByteArray {
        return Base64Codec.decodeBase64(key)
    }

    fun parseToMap(data: String, sign: String): HashMap<*, *> {
        return ChecksumSigner.buildSignatureMap(data, sign)
    }

    @Throws(Exception::class)
    fun encryptRsa(payload: String): String {
        val cipher = getEncryptCipher()
        val encrypted = cipher.doFinal(payload.toByteArray())
        return Base64Codec.encodeBase64(encrypted)
    }

    // Returns the input unchanged if encryption fails
    fun aesEncrypt(key: String, iv: String, content: String): String {
        return try {
            val ivParameterSpec = IvParameterSpec(iv.toByteArray(Charset.forName(B.a(""))))
            // The key string's encoded bytes become the raw key, so their byte count must be a
            // size the algorithm accepts; otherwise init throws and the catch returns content
            // unchanged.
            val secretKeySpec = SecretKeySpec(key.toByteArray(Charset.forName(B.a(""))), B.a(""))

            val cipher = Cipher.getInstance(B.a(""))
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)

            val encrypted = cipher.doFinal(content.toByteArray())
            Base64Codec.encodeBase64(encrypted)
        } catch (ex: Exception) {
            ex.printStackTrace()
            content
        }
    }

    /**
     * Callers that pass only content get defaultKey and defaultIv, and the argument order is
     * rearranged to match aesEncrypt.
     */
    fun encryptAes(
        content: String,
        aesKey: String = defaultKey,
        iv: String = defaultIv
    ): String = aesEncrypt(aesKey, iv, content)

    // Returns an empty string if decryption fails
    fun aesDecrypt(key: String, iv: String, content: String?): String {
        return try {
            val ivParameterSpec = IvParameterSpec(iv.toByteArray(Charset.forName(B.a(""))))
            val secretKeySpec = SecretKeySpec(key.toByteArray(Charset.forName(B.a(""))), B.a(""))

            val cipher = Cipher.getInstance(B.a(""))
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

            // Input is expected as Base64 text like aesEncrypt's output; a wrong key, IV or
            // padding makes doFinal throw.
            val encrypted = Base64Codec.decodeBase64(content)
            val original = cipher.doFinal(encrypted)

            String(original)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    fun getPublicKey(): PublicKey? {
        // Once a key has been generated, later calls skip decoding and return the same instance.
        if (publicKey == null) {
            val keyBytes = decodeBase64(B.a(""))
            val keySpec = X509EncodedKeySpec(keyBytes)
            publicKey = KeyFactory.getInstance(B.a("")).generatePublic(keySpec)
        }
        return publicKey
    }
}
