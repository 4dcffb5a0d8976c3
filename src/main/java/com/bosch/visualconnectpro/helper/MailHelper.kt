package com.bosch.visualconnectpro.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixnevan.libs.yal.Logging

/**
 * This class helps to create e-mails carrying the application logs.
 */
class MailHelper {

    companion object {
        private const val TAG = "MailHelper"
    }

    /**
     * Create an intent to send an e-mail with the zip file of all application logs.
     *
     * @param context It is needed to access the external storage directory. 
     * @param receiver The e-mail address of the receiver.
     * @param subject The title of the e-mail.
     * @param body The content of the e-mail.
     *
     * @return The intent for the mail.
     */
    fun createEventLogMail(
        context: Context,
        receiver: String?,
        subject: String,
        body: String
    ): Intent {
        Logging.info(TAG, "Create event log mail intent.")
        val logUri = FileManager().createAndPublishLogFilesZip(context, "files.zip")
        return getLogIntent(context, subject, body, receiver, logUri)
    }

    private fun getLogIntent(
        context: Context,
        subject: String,
        body: String,
        receiver: String?,
        logPackage: Uri?
    ): Intent {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/plain"

        if (receiver.isNullOrEmpty().not()) {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(receiver))
        }
        if (subject.isNotEmpty())
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (body.isNotEmpty())
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)

        if (logPackage != null) {
            val fileManager = FileManager()
            fileManager.grantReadAccess(context, emailIntent, logPackage)
            emailIntent.putExtra(Intent.EXTRA_STREAM, logPackage)
        }

        return emailIntent
    }
}
