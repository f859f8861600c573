/*
 * Builds a fixed list of twelve language entries, each pairing a flag drawable, a display name
 * from resources and a language code, and marks the entry whose code matches the saved preference.
 * init fills the list once when the model is created, and getCountryList hands that same list out.
 * initCountryList is public and only appends, so each further call adds another twelve entries
 * with freshly read checks.
 */
package com.health.care.follower.ui.model

import androidx.lifecycle.ViewModel
import com.health.care.follower.App
import com.health.care.follower.R
import unnamed.Country
import unnamed.PreferenceStore

class SelectLanguageViewModel : ViewModel() {

    private val _countryList = mutableListOf<Country>()

    init {
        initCountryList()
    }

    /**
     * Reads the stored code with "en" as the default, so with nothing saved only the English entry
     * is checked. A stored "pt" checks only the Portuguese entry, and a code matching none of the
     * twelve leaves every entry unchecked.
     */
    private fun checkLanguage(languageCode: String) =
        PreferenceStore.getString("key_select_language_code", "en") == languageCode

    /**
     * Returns the backing list itself, not a copy, typed as List so callers can't add through this
     * reference.
     */
    fun getCountryList():List<Country> = _countryList

    /**
     * Display names are read from App.instance resources during this call and stored in each
     * entry, so a later locale change doesn't update them.
     */
    fun initCountryList(){
        val context = App.instance
        // The order of these add calls is the order the list has, with English first.
        _countryList.add(
            Country(
                checks = checkLanguage("en"),
                countryId = R.drawable.flag_en,
                countryName = context.getString(R.string.lang_en),
                languageCode = "en"
            )
        )
        _countryList.add(
            Country(
                checks = checkLanguage("hi"),
                countryId = R.drawable.flag_hi,
                countryName = context.getString(R.string.lang_hi),
                languageCode = "hi"
            )
        )
        _countryList.add(
            Country(
                checks = checkLanguage("pt"),
                countryId = R.drawable.flag_pt,
                countryName = context.getString(R.string.lang_pt),
                languageCode = "pt"
            )
        )
        _countryList.add(
            Country(
                checks = checkLanguage("ru"),
                countryId = R.drawable.flag_ru,
                countryName = context.getString(R.string.lang_ru),
                languageCode = "ru"
            )
        )
        _countryList.add(
            Country(
                checks = checkLanguage("in"),
                countryId = R.drawable.flag_in,
                countryName = context.getString(R.string.lang_in),
                languageCode = "in"
            )
        )
        _countryList.add(
            Country(
                checks = checkLanguage("es"),
                countryId = R.drawable.flag_es,
                countryName = context.getString(R.string.lang_es),
                languageCode = "es"
            )
        )
        _countryList.add(
            Country(
                checks = checkLanguage("ko"),
                countryId = R.drawable.flag_ko,
                countryName = context.getString(R.string.lang_ko),
                languageCode = "ko"
            )
        )
        _countryList.add(
            Country(
                checks = checkLanguage("de"),
                countryId = R.drawable.flag_de,
                countryName = context.getString(R.string.lang_de),
                languageCode = "de"
            )
        )
        _countryList.add(
            Country(
                checks = checkLanguage("it"),
                countryId = R.drawable.flag_it,
                countryName = context.getString(R.string.lang_it),
                languageCode = "it"
            )
        )
        _countryList.add(
            Country(
                checks = checkLanguage("fr"),
                countryId = R.drawable.flag_fr,
                countryName = context.getString(R.string.lang_fr),
                languageCode = "fr"
            )
        )
        _countryList.add(
            Country(
                checks = checkLanguage("ja"),
                countryId = R.drawable.flag_ja,
                countryName = context.getString(R.string.lang_ja),
                languageCode = "ja"
            )
        )
        // Last of the twelve entries: a new language needs a flag drawable, a lang_ string and a
        // code here.
        _countryList.add(
            Country(
                checks = checkLanguage("tl"),
                countryId = R.drawable.flag_tl,
                countryName = context.getString(R.string.lang_tl),
                languageCode = "tl"
            )
        )
    }

}
