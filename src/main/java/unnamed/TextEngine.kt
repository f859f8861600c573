package unnamed

/** The hidden-string helper: it hands the text back as it is and decodes nothing. */
class TextEngine {
    fun resolve(text: String, key: String): String = text

    fun restore(text: String, key: String): String = text

    fun isValid(text: String, key: String): Boolean = text.isNotEmpty()
}
