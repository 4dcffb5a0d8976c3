/*
 * Builds a TranslationViewModel when invoked, from the voice translation server view model fetched
 * for the stored session id, and passes the stored Context through unchanged.
 */
package com.ixnevan.pilotpresenterlib.viewmodel.factory

import android.content.Context

import androidx.lifecycle.ViewModel

import com.ixnevan.pilotpresenterlib.viewmodel.TranslationViewModel
import com.ixnevan.pilotsessionlib.swig.viewmodel.sessionwindow.CommonSessionWindowViewModelFactory

/**
 * The Context stays held for as long as this creator object lives.
 */
internal class TranslationViewModelCreator(private val sessionId: Int, private val context: Context) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val voiceTranslationServerViewModel = CommonSessionWindowViewModelFactory.getVoiceTranslationServerViewModel(sessionId)
        return TranslationViewModel(voiceTranslationServerViewModel, context)
    }
}
