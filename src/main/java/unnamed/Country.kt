package unnamed

/**
 * A language row of the language picker; checks marks the chosen one.
 */
data class Country(
    var checks: Boolean,
    val countryId: Int,
    val countryName: String,
    val languageCode: String
)
