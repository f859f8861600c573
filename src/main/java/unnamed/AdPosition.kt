package unnamed

/** Where an interstitial is shown: the common one, and the one that unlocks a locked view. */
enum class AdPosition(val locName: String, val extKey1: String? = null, val extKey2: String? = null) {
    COMMON("common"),
    COMMON_LOCK("common_lock")
}
