/*
 * Timer callback that passes each tick to the given Handler by posting the update runnable, so the
 * runnable runs on the Handler's thread and not on the timer's thread.
 */
package m3rd.supremeventures;

import android.os.Handler;

import java.util.TimerTask;

class BannerLoaderTimerTask extends TimerTask {

	BannerLoaderTimerTask(BannerLoader bannerLoader, Handler mHandler,
			Runnable mUpdateResults) {
		this.bannerLoader = bannerLoader;
		this.mHandler = mHandler;
		this.mUpdateResults = mUpdateResults;
	}

	final private BannerLoader bannerLoader;
	final private Handler mHandler;
	final private Runnable mUpdateResults;

	@Override
	public void run() {
		synchronized (this) {
			mHandler.post(mUpdateResults);
		}

	}
}
