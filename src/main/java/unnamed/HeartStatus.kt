package unnamed

/**
 * A state the user was in while measuring (the record dialog's choices).
 */
data class HeartStatus(val name: String, var isSelected: Boolean)
