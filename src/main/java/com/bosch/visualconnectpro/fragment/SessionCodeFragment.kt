/*
 * Shows the session code held by the view model and lets the user leave the screen. Both the close
 * button and a back press call the view model's abort method, so leaving always goes through one
 * path.
 */
package com.bosch.visualconnectpro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bosch.visualconnectpro.R
import com.bosch.visualconnectpro.helper.IInterceptBack
import com.bosch.visualconnectpro.viewmodel.SessionCodeViewModel
import com.bosch.visualconnectpro.viewmodel.ViewModelsFactory
import com.google.android.material.button.MaterialButton

class SessionCodeFragment : Fragment(), IInterceptBack {

	/**
	 * Created on first use, which may come from onViewCreated or from a back press, and then kept
	 * for the life of this fragment instance.
	 */
	private val viewModel: SessionCodeViewModel by lazy {
		ViewModelsFactory().getSessionCodeViewModel(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_session_code, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val sessionCode = viewModel.sessionCode
		// The layout inflated in onCreateView must contain both ids, because a missing view makes
		// the non-null assertion throw.
		this.view?.findViewById<TextView>(R.id.session_code_textview)!!.text = sessionCode
		this.view?.findViewById<MaterialButton>(R.id.session_code_close)!!
			.setOnClickListener { closeSessionCode() }
	}

	private fun closeSessionCode() {
		viewModel.abortConnectionToSessionCode()
	}

	override fun onBackPressed(): Boolean {
		// A back press aborts the connection just like the close button does.
		closeSessionCode()
		return true
	}
}
