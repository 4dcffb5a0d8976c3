// Stand-in for ML Kit's on-device text recogniser (not served): runs Tesseract (Tess4J over Debian's libtesseract) on the frame's pixels.
package com.google.mlkit.vision.text;

import android.graphics.Point;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import net.sourceforge.tess4j.ITessAPI.TessPageIteratorLevel;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;

public final class TextRecognizer {
    static final String TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";

    private final String language;

    TextRecognizer(String language) {
        this.language = language;
    }

    /** Recognises the text on the calling thread; the listeners run on the main thread. */
    public Task<Text> process(InputImage image) {
        try {
            BufferedImage upright = upright(image);
            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath(TESSDATA);
            tesseract.setLanguage(language);
            Text text = new Text();
            for (Word block : tesseract.getWords(upright, TessPageIteratorLevel.RIL_BLOCK)) {
                text.getTextBlocks().add(new Text.TextBlock(block.getText().trim(), corners(block.getBoundingBox())));
            }
            for (Word line : tesseract.getWords(upright, TessPageIteratorLevel.RIL_TEXTLINE)) {
                Rectangle box = line.getBoundingBox();
                for (Text.TextBlock block : text.getTextBlocks()) {
                    Point[] c = block.getCornerPoints();
                    if (new Rectangle(c[0].x, c[0].y, c[2].x - c[0].x, c[2].y - c[0].y).contains(box.getCenterX(), box.getCenterY())) {
                        block.getLines().add(new Text.Line(line.getText().trim(), corners(box)));
                        break;
                    }
                }
            }
            return new Task<>(text, null);
        } catch (Exception | LinkageError e) {
            return new Task<>(null, e instanceof Exception ? (Exception) e : new IllegalStateException(e));
        }
    }

    /** Each process call makes and drops its own Tesseract, so there is nothing left to release. */
    public void close() {
    }

    private static BufferedImage upright(InputImage image) {
        BufferedImage frame = new BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB);
        frame.setRGB(0, 0, image.width, image.height, image.pixels, 0, image.width);
        if (image.rotationDegrees % 360 == 0) return frame;
        boolean quarter = image.rotationDegrees % 180 != 0;
        int w = quarter ? image.height : image.width, h = quarter ? image.width : image.height;
        AffineTransform turn = new AffineTransform();
        turn.translate(w / 2.0, h / 2.0);
        turn.rotate(Math.toRadians(image.rotationDegrees));
        turn.translate(-image.width / 2.0, -image.height / 2.0);
        return new AffineTransformOp(turn, AffineTransformOp.TYPE_NEAREST_NEIGHBOR).filter(frame, new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB));
    }

    /** Corners clockwise from top-left. */
    private static Point[] corners(Rectangle r) {
        return new Point[] {new Point(r.x, r.y), new Point(r.x + r.width, r.y),
            new Point(r.x + r.width, r.y + r.height), new Point(r.x, r.y + r.height)};
    }
}
