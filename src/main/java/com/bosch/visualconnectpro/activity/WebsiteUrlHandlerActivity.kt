/*
 * Handles each incoming intent in onCreate and never stays on screen. It wraps the intent in
 * SessionCodeIntent and starts MainActivity, with the session code or without one depending on
 * isExpectedIntent, then finishes. The class also implements SessionCodeIntent's
 * manifest-declaration verifier and passes that check on to IntentFilterHelper.
 */
package com.bosch.visualconnectpro.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bosch.visualconnectpro.helper.IntentFilterHelper
import com.bosch.visualconnectpro.helper.SessionCodeIntent
import com.ixnevan.libs.yal.Logging

/**
 * Activity that handles website URLs and forwards the session code to MainActivity.
 * @see MainActivity
 */
class WebsiteUrlHandlerActivity : Activity(), SessionCodeIntent.IntentManifestDeclarationVerifier {

    companion object {
        private const val TAG = "WebUrlHandlerActivity"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sessionCodeIntent = SessionCodeIntent(
            this,
            intent
        )

        // MainActivity is started either way; an unrecognized intent only loses its session code.
        if (sessionCodeIntent.isExpectedIntent()) {
            Logging.info(TAG, "Starting Helpdesk Viewer with session code")
            startActivity(
                MainActivity
                    .createSessionCodeIntent(sessionCodeIntent.sessionCode)
            )
        } else {
            Logging.error(TAG, "Received unknown intent.")
            startActivity(MainActivity.createMainActivityIntent())
        }

        // Finishes in both cases, so this activity does not remain on the back stack.
        finish()
    }

    /**
     * Uses the application context's content resolver and passes this class's tag along to the
     * helper.
     */
    override fun doesIntentMatchSessionCodeManifestDeclaration(intent: Intent): Boolean =
        IntentFilterHelper.doesIntentMatchSessionCodeManifestDeclaration(
            contentResolver = applicationContext.contentResolver,
            intent = intent,
            tag = TAG
        )
}
