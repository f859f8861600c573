package unnamed

import java.security.MessageDigest

/** Hashes a key (MD5, hex) so stored names don't show what they hold. */
object KeyHasher {
    fun hash(input: String): String =
        MessageDigest.getInstance("MD5").digest(input.toByteArray()).joinToString("") { "%02x".format(it) }
}
