// Host launcher (not a test): starts the app's launcher activity under Robolectric as the launcher would, prints the
// visible texts of its window and, where the machine's graphics allow (linux x86_64), writes a PNG of the window.
package standin.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bosch.visualconnectpro.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(StartApp.Runner.class)
public class StartApp {

    /** Native graphics (real pixels) exist for linux x86_64 only; elsewhere the launcher prints the texts alone. */
    static final boolean NATIVE_GRAPHICS = System.getProperty("os.name").toLowerCase().contains("linux")
            && (System.getProperty("os.arch").equals("amd64") || System.getProperty("os.arch").equals("x86_64"));

    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(chooseGraphics(testClass));
        }

        private static Class<?> chooseGraphics(Class<?> testClass) {
            if (NATIVE_GRAPHICS) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
            return testClass;
        }
    }

    @Test
    public void start() throws Exception {
        // frames come as the host's clock moves on
        ShadowChoreographer.setPaused(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        controller.windowFocusChanged(true);
        // the panorama image is read off the main thread
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(10);
        }

        View window = controller.get().getWindow().getDecorView();
        System.out.println("== Visible texts of " + MainActivity.class.getName());
        printTexts(window);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("== It then started " + next.getComponent().getClassName());
        }
        if (NATIVE_GRAPHICS) {
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File("target/start/MainActivity.png").getAbsoluteFile();
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== PNG of the window: " + png);
        } else {
            System.out.println("== No PNG: native graphics need linux x86_64");
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        CharSequence text = null;
        if (view instanceof TextInputLayout) {
            text = ((TextInputLayout) view).getHint();
        } else if (view instanceof TextView) {
            text = ((TextView) view).getText();
        }
        if (text != null && text.length() > 0) {
            System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
