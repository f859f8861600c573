package unnamed

/**
 * A tracker banner of the home screen: title, button text, background and button icon.
 */
data class TrackerItem(
    val title: String,
    val jumpText: String,
    val bgRes: Int,
    val jumpIconRes: Int
)
