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
        public int x;
        public int y;
        public int distance;
        public ScrollDirection direction;
        public ScrollGesture(int x, int y, int distance, ScrollDirection direction) {
            this.x = x;
            this.y = y;
            this.distance = distance;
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
                    sink.sendMultiTouch(gesture.x, gesture.y, gesture.distance);
                    for (int i = 1; i <= steps; i++) {
                        sink.sendPointerEventAt(gesture.x, TouchAction.Move, gesture.y, gesture.distance + distance * i, 30 * i);
                    }
                    sink.sendPointerEventAt(gesture.x, TouchAction.Up, gesture.y, gesture.distance + distance * steps, 30 * steps + 10);
                    break;
                case Down:
                    sink.sendMultiTouch(gesture.x, gesture.y, gesture.distance);
                    for (int i = 1; i <= steps; i++) {
                        sink.sendPointerEventAt(gesture.x, TouchAction.Move, gesture.y, gesture.distance - distance * i, 30 * i);
                    }
                    sink.sendPointerEventAt(gesture.x, TouchAction.Up, gesture.y, gesture.distance - distance * steps, 30 * steps + 10);
                    break;
                case Left:
                    sink.sendMultiTouch(gesture.x, gesture.y, gesture.distance);
                    for (int i = 1; i <= steps; i++) {
                        sink.sendPointerEventAt(gesture.x, TouchAction.Move, gesture.y - distance * i, gesture.distance, 30 * i);
                    }
                    sink.sendPointerEventAt(gesture.x, TouchAction.Up, gesture.y - distance * steps, gesture.distance, 30 * steps + 10);
                    break;
                case Right:
                    sink.sendMultiTouch(gesture.x, gesture.y, gesture.distance);
                    for (int i = 1; i <= steps; i++) {
                        sink.sendPointerEventAt(gesture.x, TouchAction.Move, gesture.y + distance * i, gesture.distance, 30 * i);
                    }
                    sink.sendPointerEventAt(gesture.x, TouchAction.Up, gesture.y + distance * steps, gesture.distance, 30 * steps + 10);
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
