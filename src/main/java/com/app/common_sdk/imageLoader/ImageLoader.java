package com.app.common_sdk.imageLoader;

import com.app.common_sdk.imageLoader.glide.GlideImageLoaderStrategy;

/**
 * One instance per process; the strategy defaults to Glide.
 */
public class ImageLoader {

    /** The singleton instance*/
    private static final ImageLoader IMAGE_LOADER = new ImageLoader();

    /** The image loading strategy.*/
    private volatile ImageLoaderStrategy imageLoaderStrategy;

    /**
     * Returns the singleton instance.
     */
    public static ImageLoader getInstance() {
        return IMAGE_LOADER;
    }

    /**
     * Initialize the {@link #imageLoaderStrategy}
     */
    private ImageLoader() {
        initImageLoader();
    }

    /**
     * Initialize the {@link #imageLoaderStrategy}
     */
    private synchronized void initImageLoader() {
        // Synchronized so concurrent first calls install only one default strategy.
        if (this.imageLoaderStrategy == null) {
            //Glide
            setImageLoaderStrategy(new GlideImageLoaderStrategy());
        }
    }

    /**
     * Set the image-loading-strategy.
     * Invoke this method if you want to set your strategy.
     */
    public void setImageLoaderStrategy(ImageLoaderStrategy imageLoaderStrategy) {
        // Not synchronized; the volatile field makes the new strategy visible to other threads.
        this.imageLoaderStrategy = imageLoaderStrategy;
    }

    /** The image-loading-strategy.*/
    public ImageLoaderStrategy getImageLoaderStrategy() {
        // Passing null to setImageLoaderStrategy puts Glide back on the next call here.
        if (this.imageLoaderStrategy == null) {
            initImageLoader();
        }
        return imageLoaderStrategy;
    }

}
