package unnamed

/** Where a banner is shown. */
enum class BannerLocation {
    COMMON;

    fun getLocName(): String = name.lowercase()
    fun getDefaultExtKey1(): String? = null
    fun getDefaultExtKey2(): String? = null
}
