package com.bosch.visualconnectpro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bosch.visualconnectpro.databinding.FragmentFileViewBinding

/**
 * Shows the text of one raw resource file.
 */
class FileViewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentFileViewBinding.inflate(inflater, container, false).apply {
        textView.text = resources.openRawResource(requireArguments().getInt(ARG_FILE_RESOURCE_ID))
            .bufferedReader().use { it.readText() }
    }.root

    companion object {
        private const val ARG_FILE_RESOURCE_ID = "fileResourceId"

        fun newInstance(fileResourceId: Int) =
            FileViewFragment().apply { arguments = bundleOf(ARG_FILE_RESOURCE_ID to fileResourceId) }
    }
}
