/*
 * Implements the image-loading strategy with Glide. Each method starts an asynchronous request
 * tied to the given context, may fix the decode size with override, may apply a transformation
 * such as rounded corners, circle crop, a border or blur, and loads the result into the view. The
 * video-frame helpers request a single frame at a time offset. The cache helpers clear Glide's
 * memory or disk cache, or measure the disk cache folder. Every method returns before the image is
 * shown.
 */
package com.app.common_sdk.imageLoader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.common_sdk.imageLoader.ImageLoaderStrategy;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/** Glide实现的图片加载 */
public class GlideImageLoaderStrategy implements ImageLoaderStrategy {

    @Override
    public void loadImage(Context context, String imgUrl, ImageView view) {
        // Glide.with ties the request to the lifecycle of the context it is given. An activity
        // context pauses or clears the request with that activity, while the application context
        // keeps it for the whole app.
        Glide.with(context).load(imgUrl).into(view);
    }

    @Override
    public void loadImage(Context context, String imgUrl, int width, int height, ImageView view) {
        // override decodes at the given pixel size instead of the view's measured size. Glide also
        // caches that size under its own key.
        Glide.with(context).load(imgUrl).override(width, height).into(view);
    }

    @Override
    public void loadImage(Context context, Uri uri, ImageView view) {
        Glide.with(context).load(uri).into(view);
    }

    @Override
    public void loadImage(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }

    @Override
    public void loadRoundImage(Context context, String imgUrl, int radius, ImageView view) {
        // CenterCrop runs before RoundedCorners, so the image first fills the bounds and then has
        // its corners clipped by radius pixels. An explicit transform replaces the crop Glide
        // would otherwise choose from the ImageView's scale type.
        Glide.with(context).load(imgUrl).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }

    @Override
    public void loadRoundImage(Context context, String imgUrl, int width, int height, int radius, ImageView view) {
        Glide.with(context).load(imgUrl).override(width, height).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }

    @Override
    public void loadRoundImage(Context context, int resId, int radius, ImageView view) {
        Glide.with(context).load(resId).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }

    @Override
    public void loadCircleImage(Context context, String imgUrl, ImageView view) {
        // circleCrop center-crops to a square and then masks the result to a circle.
        Glide.with(context).load(imgUrl).circleCrop().into(view);
    }

    @Override
    public void loadCircleImage(Context context, String imgUrl, int width, int height, ImageView view) {
        Glide.with(context).load(imgUrl).override(width, height).circleCrop().into(view);
    }

    @Override
    public void loadCircleImage(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).circleCrop().into(view);
    }

    @Override
    public void loadCircleBorderImage(Context context, String imgUrl, float borderWidth, int color, ImageView view) {
        // The cast truncates borderWidth, so a width of 2.7 becomes a border of 2.
        Glide.with(context).load(imgUrl).transform(new CropCircleWithBorderTransformation((int) borderWidth, color)).into(view);
    }

    @Override
    public void loadCircleBorderImage(Context context, String imgUrl, int width, int height, float borderWidth, int color, ImageView view) {
        Glide.with(context).load(imgUrl).override(width, height)
                .transform(new CropCircleWithBorderTransformation((int) borderWidth, color)).into(view);
    }

    @Override
    public void loadBlurryImage(Context context, String imgUrl, int radius, ImageView view) {
        // A larger radius blurs more. The blur runs on the decoded bitmap, so the override
        // overload below also reduces the work.
        Glide.with(context).load(imgUrl).transform(new BlurTransformation(radius)).into(view);
    }

    @Override
    public void loadBlurryImage(Context context, String imgUrl, int width, int height, int radius, ImageView view) {
        Glide.with(context).load(imgUrl).override(width, height).transform(new BlurTransformation(radius)).into(view);
    }

    @Override
    public void loadBlurryImage(Context context, int resId, int radius, ImageView view) {
        Glide.with(context).load(resId).transform(new BlurTransformation(radius)).into(view);
    }

    @Override
    public void loadGifImage(Context context, String imgUrl, ImageView view) {
        // asGif must come before load. A source that is not a GIF fails to load rather than
        // showing a still image.
        Glide.with(context).asGif().load(imgUrl).into(view);
    }

    @Override
    public void loadGifImage(Context context, String imgUrl, int width, int height, ImageView view) {
        Glide.with(context).asGif().load(imgUrl).override(width, height).into(view);
    }

    @Override
    public void loadGifImage(Context context, int resId, ImageView view) {
        Glide.with(context).asGif().load(resId).into(view);
    }

    /** frameTime为毫秒，帧图下载进磁盘缓存 */
    @Override
    public void startDownFrame(Context context, String url, int frameTime) {
        // frameOf takes microseconds, so frameTime is multiplied by 1000; for example, 5000 ms
        // becomes 5000000. The L suffix does the multiply in long, because an int product would
        // overflow above 2147483 ms. submit runs the request with no view attached, so the frame
        // is fetched but not shown.
        Glide.with(context).asBitmap().load(url).apply(RequestOptions.frameOf(frameTime * 1000L)).submit();
    }

    /** time为微秒 */
    @Override
    public void showPreView(Context context, String url, ImageView imageView, long time, GlideLoadListener glideLoadListener) {
        // Unlike startDownFrame, time goes to frameOf unchanged.
        Glide.with(context).load(url).apply(RequestOptions.frameOf(time)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                glideLoadListener.onLoadFailed(e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                glideLoadListener.onResourceReady(resource);
                return false;
            }
        }).into(imageView);
    }

    /** 须在主线程调用 */
    @Override
    public void clearImageMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    /** 须在子线程调用 */
    @Override
    public void clearImageDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    @Override
    public String getCacheSizeByString(Context context) {
        // Formats the total with one decimal place; for example, 1572864 bytes gives 1.5MB.
        return ConvertUtils.byte2FitMemorySize(getCacheSizeByLong(context), 1);
    }

    @Override
    public long getCacheSizeByLong(Context context) {
        // Counts only Glide's photo cache directory on disk. The memory cache is not included.
        return folderSize(Glide.getPhotoCacheDir(context));
    }

    /**
     * Sums file sizes recursively. A null or missing path counts 0, a plain file counts its length
     * and a directory counts the sum of its children. listFiles returns null on an I/O error, and
     * that case counts as empty.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
