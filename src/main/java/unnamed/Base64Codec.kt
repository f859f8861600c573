/*
 * All four calls use Android Base64 with NO_WRAP. decodeBase64 treats null as empty input, and
 * decode turns the decoded bytes into text in the named charset.
 */
package unnamed

import android.util.Base64

/** Base64 without line breaks. */
object Base64Codec {
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
    fun decode(text: String, charset: String): String = String(Base64.decode(text, Base64.NO_WRAP), charset(charset))
    fun encodeBase64(bytes: ByteArray): String = encode(bytes)
    fun decodeBase64(text: String?): ByteArray = Base64.decode(text ?: "", Base64.NO_WRAP)
}
