/*
 * Shows a single file, identified by a resource id, in a fragment below a toolbar. Callers build
 * the launch intent with createIntent, which stores the title and resource id as extras. onCreate
 * reads them back, applies the title, and on first creation passes the id to the fragment.
 */
package com.bosch.visualconnectpro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.bosch.visualconnectpro.R
import com.bosch.visualconnectpro.fragment.FileViewFragment
import com.google.android.material.appbar.MaterialToolbar

class FileViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)

        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The title is set only when the extra is present; otherwise the activity keeps its
        // default title.
        intent.getStringExtra(EXTRA_TITLE)?.let {
            title = it
        }
        // Falls back to 0 when the extra is missing, and the fragment receives that value as is.
        val fileResourceId = intent.getIntExtra(EXTRA_FILE_RESOURCE_ID, 0);

        initToolbar()
        initFragment(savedInstanceState, fileResourceId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow only finishes, returning to whichever screen launched this one.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun initToolbar() {
        val settingsToolbar = findViewById<MaterialToolbar>(R.id.settings_toolbar)
        setSupportActionBar(settingsToolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon)
        }
    }

    private fun initFragment(savedInstanceState: Bundle?, fileResourceId: Int) {
        // Skipped on recreation so a restored fragment is not replaced by a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    FileViewFragment.newInstance(fileResourceId)
                )
                .commit()
        }
    }

    companion object {

        private const val EXTRA_TITLE = "title"
        private const val EXTRA_FILE_RESOURCE_ID = "fileResourceId"

        /**
         * Keeps the extra keys in one place so they match the reads in onCreate.
         */
        fun createIntent(context: Context, title: String, fileResource: Int): Intent {
            val result = Intent(context, FileViewActivity::class.java)
            result.putExtra(EXTRA_TITLE, title)
            result.putExtra(EXTRA_FILE_RESOURCE_ID, fileResource)
            return result
        }
    }
}
