/*
 * Appends every bitmap the image loader reports to the shared static BannerLoader.bannerImages
 * list, which the slideshow runnable reads.
 */
package m3rd.supremeventures;

import android.graphics.Bitmap;

class BannerLoaderImageListener implements ImageThreadLoader.ImageLoadedListener {

	BannerLoaderImageListener(BannerLoader bannerLoader) {
		this.bannerLoader = bannerLoader;
	}
	
	final private BannerLoader bannerLoader;

	public void imageLoaded(Bitmap imageBitmap) {
		BannerLoader.bannerImages.add(imageBitmap);
	}
}
