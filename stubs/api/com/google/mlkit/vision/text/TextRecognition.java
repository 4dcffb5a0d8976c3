// Stand-in for ML Kit's TextRecognition entry point (not served): hands out a recogniser backed by Tesseract (Tess4J).
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer(options.language);
    }
}
