/*
 * Builds the settings screen from the preferences XML and attaches click handlers to it. Six keys
 * open a FileViewActivity that shows a raw resource under a localized title, and the log file key
 * opens EventLogActivity. The handlers are attached after the XML is added, because findPreference
 * only finds preferences that are already loaded.
 */
package com.bosch.visualconnectpro.fragment

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.bosch.visualconnectpro.R
import com.bosch.visualconnectpro.activity.EventLogActivity
import com.bosch.visualconnectpro.activity.FileViewActivity
import com.ixnevan.libs.yal.Logging

/**
 * Settings screen; opens the file views and the event log on preference clicks.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    companion object {
        private const val TAG = "SettingsFragment"
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
        addPreferencesFileView(
            "KEY_CORPORATE_INFORMATION",
            R.string.settings_corporate_information,
            R.raw.corporate_information
        )
        addPreferencesFileView(
            "KEY_PRIVACY_NOTICE",
            R.string.settings_privacy_notice,
            R.raw.privacy_notice
        )
        addPreferencesFileView(
            "KEY_LEGAL_NOTICE",
            R.string.settings_legal_notice,
            R.raw.legal_notice
        )
        addPreferencesFileView(
            "KEY_COPYRIGHT",
            R.string.settings_copyright,
            R.raw.copyright_bosch
        )
        addPreferencesFileView(
            "KEY_EULA",
            R.string.settings_eula,
            R.raw.eula
        )
        addPreferencesFileView(
            "KEY_DPA",
            R.string.settings_dpa,
            R.raw.dpa
        )

        // Returning true marks the click as handled, so the preference's own intent or fragment,
        // if it has one, is not launched as well.
        findPreference<Preference>("KEY_LOG_FILE")?.setOnPreferenceClickListener {
            Logging.info(TAG, "Opening logs view")
            startActivity(Intent(requireContext(), EventLogActivity::class.java))
            true
        }
    }

    /**
     * A key that is absent from the XML makes findPreference return null, and that key is skipped
     * silently. The title is resolved with getString only when the preference is clicked. For
     * example, KEY_EULA opens a view titled with settings_eula that shows the raw eula resource.
     */
    private fun addPreferencesFileView(key: String, title: Int, file: Int) {
        findPreference<Preference>(key)?.setOnPreferenceClickListener {
            Logging.info(TAG, "Opening $key view")
            val start = FileViewActivity.createIntent(
                requireContext(),
                getString(title),
                file
            )
            startActivity(start)
            true
        }
    }
}
