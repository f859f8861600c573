/*
 * Checks that StringResources reads the code under key_select_language_code, falls back to English
 * for a code with no table, and returns an empty string for an unknown key.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringResourcesTest {

    @Test
    fun followsChosenLanguageAndFallsBackToEnglish() {
        assertEquals("Home", StringResources.getString("tab1"))

        PreferenceStore.put("key_select_language_code", "es")
        assertEquals("Inicio", StringResources.get("tab1"))

        // a language the file has no table for
        PreferenceStore.put("key_select_language_code", "fil")
        assertEquals("Home", StringResources.getString("tab1"))
        assertEquals("", StringResources.getString("no_such_key"))
    }
}
