/*
 * Shows the intro screen by placing the intro fragment in its container on first creation only, so
 * a recreated activity keeps the restored fragment. The screen is locked to portrait when the
 * resource flag asks for it.
 */
package com.bosch.visualconnectpro.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bosch.visualconnectpro.R
import com.bosch.visualconnectpro.fragment.IntroFragment
import com.ixnevan.libs.yal.Logging

class IntroActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_intro)
    Logging.info(TAG, "Show Intro")
    if (savedInstanceState == null) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.intro_main_content, IntroFragment.newInstance())
            .commit()
    }

    if (resources.getBoolean(R.bool.portrait_only)) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
  }

  companion object {
    private const val TAG = "IntroActivity"
  }
}
