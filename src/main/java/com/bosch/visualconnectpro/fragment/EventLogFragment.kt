package com.bosch.visualconnectpro.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bosch.visualconnectpro.R
import com.bosch.visualconnectpro.databinding.FragmentEventLogBinding
import com.bosch.visualconnectpro.helper.MailHelper
import com.ixnevan.libs.yal.Logging

/**
 * Shows the event log; its button mails the zipped log files to the recipient.
 */
class EventLogFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentEventLogBinding.inflate(inflater, container, false).apply {
        logsTextview.text = Logging.getLogContent()
        fab.setOnClickListener { sendEventLog() }
    }.root

    private fun sendEventLog() {
        val mail = MailHelper().createEventLogMail(
            requireContext(),
            requireArguments().getString(ARG_RECIPIENT),
            getString(R.string.event_log_mail_subject),
            getString(R.string.event_log_mail_body)
        )
        startActivity(Intent.createChooser(mail, getString(R.string.event_log_send)))
    }

    companion object {
        private const val ARG_RECIPIENT = "recipient"

        fun newInstance(recipient: String) =
            EventLogFragment().apply { arguments = bundleOf(ARG_RECIPIENT to recipient) }
    }
}
