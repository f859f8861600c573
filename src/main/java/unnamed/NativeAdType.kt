package unnamed

/** The native ad slots: two center ones, two normal ones, and the one of the other screens. */
enum class NativeAdType(val desc: String, val defaultExtKey1: String? = null, val defaultExtKey2: String? = null) {
    COMMON_ONE("common_one"),
    COMMON_TWO("common_two"),
    COMMON_NORMAL_ONE("common_normal_one"),
    COMMON_NORMAL_TWO("common_normal_two"),
    OTHER_COMMON("other_common")
}
