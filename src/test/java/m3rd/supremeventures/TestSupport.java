package m3rd.supremeventures;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.ResultsServer;

/** What the tests share: the results server stand-in on the app's port, and waiting. */
final class TestSupport {

    /** The port that the app's addresses name. */
    static final int PORT = 8765;

    private TestSupport() {
    }

    /** Writes the files (name, content, name, content...) into a new data folder and serves it. */
    static HttpServer serve(String... namesAndContents) throws IOException {
        Path data = Files.createTempDirectory("results");
        for (int i = 0; i < namesAndContents.length; i += 2) {
            Path file = data.resolve(namesAndContents[i]);
            Files.createDirectories(file.getParent());
            Files.write(file, namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return ResultsServer.start(data, PORT);
    }

    /** Runs the main looper until the condition holds, for at most the given time. */
    static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The intent that a ShareActionProvider of this activity was given (its default history). */
    static Intent sharedIntent(Context context) throws Exception {
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        Method get = model.getDeclaredMethod("get", Context.class, String.class);
        get.setAccessible(true);
        Method getIntent = model.getDeclaredMethod("getIntent");
        getIntent.setAccessible(true);
        return (Intent) getIntent.invoke(get.invoke(null, context, "share_history.xml"));
    }
}
