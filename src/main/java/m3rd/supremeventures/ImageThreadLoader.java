/*
 * Each loadImage call starts its own thread, which opens the address, decodes the stream into a
 * Bitmap and posts it to the listener through a main-looper Handler. Listeners are called in the
 * order the loads finish, not the order they were requested.
 */
package m3rd.supremeventures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads images from their addresses on a thread of their own and hands each Bitmap to a listener
 * on the main thread.
 */
public class ImageThreadLoader {

    public interface ImageLoadedListener {
        void imageLoaded(Bitmap imageBitmap);
    }

    /**
     * Because it is bound to the main looper, it works whichever thread builds the loader, and it
     * delivers callbacks where views may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Starts loading the image; an image that can't be loaded is left out. */
    public void loadImage(final String address, final ImageLoadedListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(address).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // decodeStream gives null when the bytes are not an image; such a load never
                    // reaches the listener, and neither does one that throws.
                    if (bitmap != null) {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                listener.imageLoaded(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
