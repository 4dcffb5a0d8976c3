package com.ixnevan.sdk.screensharing.internal;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScrollHandler extends LoggingComponent {

    public final int scrollStep;
    public final InputEventSender sink;

    public final ExecutorService executor = Executors.newSingleThreadExecutor(task -> new Thread(task, "ScrollHandler"));

    public ScrollHandler(Context context, InputEventSender sink, InternalLogger logger) {
        super(logger);
        this.sink = sink;

        float ydpi = 160.0f;
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                ydpi = displayMetrics.ydpi;
            }
        }
        scrollStep = (int)(ydpi * 30.0f / 160.0f);
    }

    public void sendScrollEvent(ScrollGesture gesture) {
        executor.execute(new ScrollTask(sink, gesture, scrollStep));
    }

    public void shutdown() {
        executor.shutdown();
    }

    public enum ScrollDirection {
        Up,
        Down,
        Left,
        Right
    }

    public static class ScrollGesture {
        public int pointerId;
        public int x;
        public int y;
        public ScrollDirection direction;
        public ScrollGesture(int pointerId, int x, int y, ScrollDirection direction) {
            this.pointerId = pointerId;
            this.x = x;
            this.y = y;
            this.direction = direction;
        }
    }

    public static class ScrollTask implements Runnable {
        public final InputEventSender sink;
        public final ScrollGesture gesture;
        public final int distance;

        public ScrollTask(InputEventSender sink, ScrollGesture gesture, int distance) {
            this.sink = sink;
            this.gesture = gesture;
            this.distance = distance;
        }

        @Override
        public void run() {
            if (sink == null || gesture == null) {
                return;
            }

            final int steps = 2;

            switch (gesture.direction) {
                case Up:
                    sink.sendMultiTouch(gesture.pointerId, gesture.x, gesture.y);
                    for (int i = 1; i <= steps; i++) {
                        sink.sendPointerEventAt(gesture.pointerId, TouchAction.Move, gesture.x, gesture.y + distance * i, 30 * i);
                    }
                    sink.sendPointerEventAt(gesture.pointerId, TouchAction.Up, gesture.x, gesture.y + distance * steps, 30 * steps + 10);
                    break;
                case Down:
                    sink.sendMultiTouch(gesture.pointerId, gesture.x, gesture.y);
                    for (int i = 1; i <= steps; i++) {
                        sink.sendPointerEventAt(gesture.pointerId, TouchAction.Move, gesture.x, gesture.y - distance * i, 30 * i);
                    }
                    sink.sendPointerEventAt(gesture.pointerId, TouchAction.Up, gesture.x, gesture.y - distance * steps, 30 * steps + 10);
                    break;
                case Left:
                    sink.sendMultiTouch(gesture.pointerId, gesture.x, gesture.y);
                    for (int i = 1; i <= steps; i++) {
                        sink.sendPointerEventAt(gesture.pointerId, TouchAction.Move, gesture.x - distance * i, gesture.y, 30 * i);
                    }
                    sink.sendPointerEventAt(gesture.pointerId, TouchAction.Up, gesture.x - distance * steps, gesture.y, 30 * steps + 10);
                    break;
                case Right:
                    sink.sendMultiTouch(gesture.pointerId, gesture.x, gesture.y);
                    for (int i = 1; i <= steps; i++) {
                        sink.sendPointerEventAt(gesture.pointerId, TouchAction.Move, gesture.x + distance * i, gesture.y, 30 * i);
                    }
                    sink.sendPointerEventAt(gesture.pointerId, TouchAction.Up, gesture.x + distance * steps, gesture.y, 30 * steps + 10);
                    break;
                default:
                    break;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException ignore) {
            }
        }
    }

}
