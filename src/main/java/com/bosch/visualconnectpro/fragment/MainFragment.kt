package com.bosch.visualconnectpro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bosch.visualconnectpro.databinding.FragmentMainBinding

/**
 * Code entry on the home screen; the connect button hands the typed code to the listener.
 */
class MainFragment : Fragment() {

    private var onConnectToSessionCode: ((String) -> Unit)? = null

    fun setOnConnectToSessionCode(listener: (String) -> Unit) {
        onConnectToSessionCode = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentMainBinding.inflate(inflater, container, false).apply {
        buttonConnect.setOnClickListener {
            onConnectToSessionCode?.invoke(editTextSessionCode.text.toString().trim())
        }
    }.root
}
