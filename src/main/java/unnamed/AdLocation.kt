package unnamed

/** Where a splash (app-open) ad is shown. */
enum class AdLocation(val label: String) {
    COMMON("common");

    fun defaultExtKey1(): String? = null
    fun defaultExtKey2(): String? = null
}
