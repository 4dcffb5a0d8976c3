/*
 * Bottom-sheet dialog that shows recognized text in an editable field and reports the user's
 * choice through ITextRecognitionDialogCallbacks: retry, send the edited text, cancel or dismiss.
 * The text arrives as a fragment argument set in newInstance, and callbacks come from
 * setTextRecognitionDialogCallbacks. Without callbacks, the buttons only close the sheet. Both
 * buttons call dismiss(), so onDismiss follows onSend or onRetry, and a cancel reports onCancel as
 * well as onDismiss.
 */
package com.ixnevan.pilotpresenterlib.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixnevan.pilotpresenterlib.databinding.TvFragmentTextRecognitionBinding

class TextRecognitionDialogFragment : BottomSheetDialogFragment() {

    /**
     * Held only in memory, so after recreation it is null until set again.
     */
    private var textRecognitionDialogCallbacks: ITextRecognitionDialogCallbacks? = null

    private var binding: TvFragmentTextRecognitionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TvFragmentTextRecognitionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.retryButton?.setOnClickListener {
            textRecognitionDialogCallbacks?.onRetry()
            dismiss()
        }
        binding?.sendButton?.setOnClickListener {
            // Sends the edited text rather than the original argument, with a trailing newline
            // added.
            textRecognitionDialogCallbacks?.onSend(binding?.textRecognitionEditTextView?.text.toString() + "\n")
            dismiss()
        }
        // Refills the field from the argument each time the view is created.
        binding?.textRecognitionEditTextView?.setText(arguments?.getString(EXTRA_TEXT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        textRecognitionDialogCallbacks?.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        textRecognitionDialogCallbacks?.onDismiss()
    }

    fun setTextRecognitionDialogCallbacks(callbacks: ITextRecognitionDialogCallbacks) {
        this.textRecognitionDialogCallbacks = callbacks
    }

    interface ITextRecognitionDialogCallbacks {
        fun onSend(text: String)
        fun onRetry()
        fun onDismiss()
        fun onCancel()
    }

    companion object {
        private const val TAG = "TextRecFragment"
        /**
         * Bundle key under which newInstance stores the recognized text.
         */
        private const val EXTRA_TEXT = "RecognizedText"

        fun newInstance(recognizedText: String): TextRecognitionDialogFragment {
            // Capacity is one because only the text is stored.
            val args = Bundle(1)
            args.putString(EXTRA_TEXT, recognizedText)

            return TextRecognitionDialogFragment().apply {
                arguments = args
            }
        }
    }

}
