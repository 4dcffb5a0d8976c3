/*
 * Hosts a DeliverFileBrowserFragment in a single-fragment layout with a toolbar whose up arrow
 * acts as back. The activity gives the fragment a handler that copies the current directory name
 * into the title and closes the activity when a directory cannot be accessed. Back presses go
 * first to the fragment's navigateUp, and the activity itself goes back only when that reports
 * nothing handled. The handler is set on both fresh and restored fragments, because it belongs to
 * this activity instance.
 */
package com.ixnevan.sdk.assistarsessionui.internal

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.ixnevan.arsessioncommonlib.WindowExtension
import com.ixnevan.pilotpresenterlib.fragment.DeliverFileBrowserFragment
import com.ixnevan.pilotsessionlib.databinding.TvActivitySingleFragmentBinding
import com.ixnevan.pilotsessionlib.helper.loadTo
import com.ixnevan.sdk.assistarsessionui.a.R

internal class DeliverFileBrowserActivity : AppCompatActivity() {

    /**
     * Calls back into this activity instance, so each new instance has to pass its own handler to
     * the fragment.
     */
    private val directoryHandler: DeliverFileBrowserFragment.DirectoryHandler =
        object : DeliverFileBrowserFragment.DirectoryHandler {

            override fun setDirectoryTitle(title: String) {
                setTitle(title)
            }

            override fun onDirectoryAccessFailed() {
                finish()
            }
        }

    private lateinit var deliverFileBrowserFragment: DeliverFileBrowserFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainBinding = TvActivitySingleFragmentBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)

        setSupportActionBar(mainBinding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The fragment is created and added only on a fresh start; after recreation the fragment
        // manager has already restored it under the same tag.
        if (savedInstanceState == null) {
            deliverFileBrowserFragment = DeliverFileBrowserFragment()
            deliverFileBrowserFragment.setDirectoryHandler(directoryHandler)
            deliverFileBrowserFragment.loadTo(
                R.id.fragment_container,
                supportFragmentManager,
                BROWSER_FRAGMENT_TAG,
            )
        } else {
            // The cast to a non-null type throws if no fragment is found under
            // BROWSER_FRAGMENT_TAG.
            deliverFileBrowserFragment =
                supportFragmentManager.findFragmentByTag(BROWSER_FRAGMENT_TAG)
                        as DeliverFileBrowserFragment
            deliverFileBrowserFragment.setDirectoryHandler(directoryHandler)
        }

        with(WindowExtension) {
            window.addLightNavigationBarFlag()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Sends the toolbar up arrow through the same fragment-first navigation as the
                // back key.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // When navigateUp returns false, the default back behaviour runs and normally finishes the
        // activity.
        val isHandled = deliverFileBrowserFragment.navigateUp()

        if (!isHandled) {
            @Suppress("deprecation") super.onBackPressed()
        }
    }

    companion object {

        private const val BROWSER_FRAGMENT_TAG = "DELIVER_FILE_BROWSER_FRAGMENT_TAG"
    }
}
