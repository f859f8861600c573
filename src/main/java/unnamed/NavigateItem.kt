package unnamed

/**
 * A bottom tab: its title, its icon and the icon shown while it is selected.
 */
data class NavigateItem(
    val title: String,
    val iconRes: Int,
    val selectedIconRes: Int,
    var isSelected: Boolean
)
