package com.ixnevan.pilottoolbarlib.helper

interface IVoiceCommandHelper {
    // if true voice commands are supported and shown on this device
    fun voiceCommandsSupportedOnDevice(): Boolean

    // returns the text telling the user how to disable the numbers and show help
    fun getDisableNumbersAndShowHelpString(): String

    // Returns the voice command for the given speech description
    fun getVoiceCommand(speechDescription: String): String
}
