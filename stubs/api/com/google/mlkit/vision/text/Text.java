// Stand-in for ML Kit's Text result (not served): blocks of lines with their corner points, filled by TextRecognizer.
package com.google.mlkit.vision.text;

import android.graphics.Point;
import java.util.ArrayList;
import java.util.List;

public final class Text {
    private final List<TextBlock> textBlocks = new ArrayList<>();

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class Line {
        private final String text;
        private final Point[] cornerPoints;

        Line(String text, Point[] cornerPoints) {
            this.text = text;
            this.cornerPoints = cornerPoints;
        }

        public String getText() {
            return text;
        }

        /** Corners clockwise from top-left. */
        public Point[] getCornerPoints() {
            return cornerPoints;
        }
    }

    public static final class TextBlock extends Line {
        private final List<Line> lines = new ArrayList<>();

        TextBlock(String text, Point[] cornerPoints) {
            super(text, cornerPoints);
        }

        public List<Line> getLines() {
            return lines;
        }
    }
}
