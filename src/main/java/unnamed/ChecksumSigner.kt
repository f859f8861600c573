package unnamed

/** Signs a host with a token: the headers that carry it. */
object ChecksumSigner {
    fun buildSignatureMap(data: String, sign: String): HashMap<String, String> =
        hashMapOf("host" to data, "sign" to KeyHasher.hash(data + sign))
}
