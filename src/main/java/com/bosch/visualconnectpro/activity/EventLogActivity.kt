/*
 * Hosts the event log screen in a single-fragment layout. onCreate sets the layout, may lock the
 * screen to portrait, installs the toolbar as the action bar with a back indicator, and on first
 * creation adds the log fragment with a recipient string from resources. The toolbar's home button
 * finishes the activity.
 */
package com.bosch.visualconnectpro.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.bosch.visualconnectpro.R
import com.bosch.visualconnectpro.fragment.EventLogFragment
import com.google.android.material.appbar.MaterialToolbar

class EventLogActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_single_fragment)
    // The lock is a resource flag, so it can differ by device configuration.
    if (resources.getBoolean(R.bool.portrait_only)) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    initToolbar()
    initFragment(savedInstanceState)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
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

  private fun initFragment(savedInstanceState: Bundle?) {
    // Runs only without saved state, because after recreation the fragment manager restores the
    // existing fragment and adding it again would duplicate it.
    if (savedInstanceState == null) {
      val recipientAddress = getString(R.string.crash_report_email_recipient)
      supportFragmentManager.beginTransaction()
        .replace(
          R.id.fragment_container,
          EventLogFragment.newInstance(recipientAddress)
        )
        .commit()
    }
  }
}
