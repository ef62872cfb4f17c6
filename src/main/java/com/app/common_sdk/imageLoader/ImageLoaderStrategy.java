/*
 * Declares the image operations a loading backend must provide: plain, rounded, circular,
 * bordered, blurred and GIF loads into an ImageView from a URL, a resource ID or, for plain loads,
 * a Uri. Most loads also come in a form that takes a target width and height. It further declares
 * fetching a video frame, showing a video preview, clearing caches and reporting cache size.
 * Callers work against this interface, so a backend is swapped by supplying another
 * implementation.
 */
package com.app.common_sdk.imageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

/**
 * Load overloads differ only in their source type or in an added width and height, and each one
 * writes into the ImageView it is passed.
 */
public interface ImageLoaderStrategy {


    /**
     * 加载网络路径图片
     */
    void loadImage(Context context, String imgUrl, ImageView view);

    /**
     * 加载网络路径图片
     */
    void loadImage(Context context, String imgUrl, int width, int height, ImageView view);

    /**
     * 加载网络路径图片
     */
    void loadImage(Context context, Uri uri, ImageView view);

    /**
     * 加载资源ID图片
     */
    void loadImage(Context context, int resId, ImageView view);

    /**
     * 加载网络路径圆角图片
     */
    void loadRoundImage(Context context, String imgUrl, int radius, ImageView view);

    /**
     * 加载网络路径圆角图片
     */
    void loadRoundImage(Context context, String imgUrl, int width, int height, int radius, ImageView view);

    /**
     * 加载资源ID圆角图片
     */
    void loadRoundImage(Context context, int resId, int radius, ImageView view);

    /**
     * 加载委托网络路径圆图片
     */
    void loadCircleImage(Context context, String imgUrl, ImageView view);

    /**
     * 加载委托网络路径圆图片
     */
    void loadCircleImage(Context context, String imgUrl, int width, int height, ImageView view);

    /**
     * 加载委托资源ID圆图片
     */
    void loadCircleImage(Context context, int resId, ImageView view);

    /**
     * 加载委托网络路径圆边框图片
     */
    void loadCircleBorderImage(Context context, String imgUrl, float borderWidth, @ColorInt int color, ImageView view);

    /**
     * 加载委托网络路径圆边框图片
     */
    void loadCircleBorderImage(Context context, String imgUrl, int width, int height, float borderWidth, @ColorInt int color, ImageView view);

    /**
     * 加载委托网络路径模糊图片
     */
    void loadBlurryImage(Context context, String imgUrl, int radius, ImageView view);

    /**
     * 加载委托网络路径模糊图片
     */
    void loadBlurryImage(Context context, String imgUrl, int width, int height, int radius, ImageView view);

    /**
     * 加载委托资源ID模糊图片
     */
    void loadBlurryImage(Context context, int resId, int radius, ImageView view);

    /**
     * 加载委托网络路径GIF图片
     */
    void loadGifImage(Context context, String imgUrl, ImageView view);

    /**
     * 加载委托网络路径GIF图片
     */
    void loadGifImage(Context context, String imgUrl, int width, int height, ImageView view);

    /**
     * 加载委托本地Resource Id路径GIF图片
     */
    void loadGifImage(Context context, int resId, ImageView view);


    /**
     * 下载指定网络地址视频某帧画面
     * @param frameTime 帧时间
     */
    void startDownFrame(Context context, String url,int frameTime);

    /**
     * 显示视频预览图
     * */
    void showPreView(Context context, String url, ImageView imageView, long time,GlideLoadListener glideLoadListener);

    /**
     * Memory and disk caches are cleared by separate calls, so a full clear needs both this and
     * clearImageDiskCache.
     */
    void clearImageMemoryCache(Context context);

    void clearImageDiskCache(Context context);

    /**
     * Cache size is reported two ways: as display text here and as a raw long from
     * getCacheSizeByLong.
     */
    String getCacheSizeByString(Context context);

    long getCacheSizeByLong(Context context);


    /**
     * Passed to showPreView so the caller learns the outcome of the preview load through one of
     * its two methods.
     */
    public interface GlideLoadListener {
        void onLoadFailed(Exception e);
        void onResourceReady(Drawable resource);
    }

}
