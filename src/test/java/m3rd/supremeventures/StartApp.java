package m3rd.supremeventures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.ResultsServer;

/**
 * Starts the app under Robolectric, its host here, against the results server stand-in on
 * stubs/data: the splash, then the main screen, whose texts it prints and whose picture it writes
 * to target/start-screen.png. Run: mvn -q test-compile exec:java
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        ResultsServer.start(Paths.get("stubs/data"), TestSupport.PORT);
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Activity splash = Robolectric.buildActivity(Splashactivity.class).setup().get();
            Intent[] next = new Intent[1];
            TestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 5000);
            System.out.println("Splash started: " + next[0].getAction());
            // The host resolves the action to the activity that answers it.
            Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
            TestSupport.waitFor(() -> MainActivity.RESULT_DATA != null, 5000);
            View root = main.getWindow().getDecorView();
            System.out.println("Title: " + main.getTitle());
            print(root);
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start-screen.png");
        }

        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
