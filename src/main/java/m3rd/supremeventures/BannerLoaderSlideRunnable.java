/*
 * Runs one slideshow step on the held BannerLoader, but only after at least one banner image has
 * been collected.
 */
package m3rd.supremeventures;

class BannerLoaderSlideRunnable implements Runnable {

	BannerLoaderSlideRunnable(BannerLoader bannerLoader) {
		this.bannerLoader = bannerLoader;
	}
	
	final private BannerLoader bannerLoader;

	public void run() {
		if (BannerLoader.bannerImages.size() > 0) {
			bannerLoader.AnimateandSlideShow();
		}
	}
};
