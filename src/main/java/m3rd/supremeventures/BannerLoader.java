/*
 * Loads every address in the banner_images array through ImageThreadLoader, with each load
 * reporting to a BannerLoaderImageListener on the main thread. Then it starts a repeating timer
 * that shows the banner's bitmaps one after another in the ImageView, fading each one in. Images
 * may still be arriving after the timer starts, because every load runs on its own thread.
 */
package m3rd.supremeventures;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Loads the banner images named by the banner_images array, then shows them in turn in the
 * banner view, the next one every few seconds.
 */
class BannerLoader extends AsyncTask<Void, Void, Void> {

	static ArrayList<Bitmap> bannerImages = new ArrayList<Bitmap>();

	private static final long SLIDE_PERIOD_MS = 4000;

	private final ImageView banner;
	private int current = 0;

	BannerLoader(View bannerView) {
		banner = (ImageView) bannerView;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ImageThreadLoader loader = new ImageThreadLoader();
		for (String address : banner.getResources().getStringArray(R.array.banner_images)) {
			// loadImage only starts a thread and returns, so this loop and doInBackground finish
			// before any image has loaded.
			loader.loadImage(address, new BannerLoaderImageListener(this));
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The timer has no initial delay and fires every SLIDE_PERIOD_MS; the true flag makes it a
		// daemon thread, so it does not hold the process open.
		new Timer(true).schedule(new BannerLoaderTimerTask(this, new Handler(Looper.getMainLooper()),
				new BannerLoaderSlideRunnable(this)), 0, SLIDE_PERIOD_MS);
	}

	/** Shows the next banner image, fading it in. */
	void AnimateandSlideShow() {
		// The modulo wraps the counter round the list: with two images, current 0, 1, 2, 3 shows
		// images 0, 1, 0, 1.
		banner.setImageBitmap(bannerImages.get(current++ % bannerImages.size()));
		banner.startAnimation(AnimationUtils.loadAnimation(banner.getContext(), android.R.anim.fade_in));
	}
}
