/*
 * Static helpers that load an image from a URL string, a Uri or a resource id into a view through
 * Glide. Each method builds its own RequestOptions with disk caching off, so every load goes back
 * to the source; Glide's memory cache is left as it is. The variants differ in placeholder and
 * error image and in whether the image is cut to a circle or has rounded corners. One loads an
 * animated GIF, and one decodes a bitmap into a custom target that sets a fallback image itself
 * when loading fails.
 */
package com.nordeza.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordeza.R;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class ImageLoader {
    public static void load(Context context, String url, ImageView imageView) {

        // A color placeholder is shown while loading, and icon_fale is shown when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.color_f6)
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // Glide.with ties the request to the context's lifecycle; the cross-fade animates the
        // change from placeholder to image.
        Glide.with(context)
                .load(url).apply(options)
                .transition(withCrossFade())
                .into(imageView);
    }


    /**
     * Same options as the String overload, but loads from a Uri.
     */
    public static void load(Context context, Uri uri, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.color.color_f6)
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(uri).apply(options)
                .transition(withCrossFade())
                .into(imageView);
    }


    /**
     * Uses the same options and call as the first String overload.
     */
    public static void load(Context context, String url, ImageView imageView,boolean ff) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.color.color_f6)
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(url).apply(options)
                .transition(withCrossFade())
                .into(imageView);
    }

    /**
     * The caller chooses the error image, and no placeholder is set.
     */
    public static void load(Context context, String url, ImageView imageView,int connectRes) {

        RequestOptions options = new RequestOptions()
                .error(connectRes)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(url).apply(options)
                .transition(withCrossFade())
                .into(imageView);
    }

    /**
     * circleCrop masks the image to a circle; there is no placeholder.
     */
    public static void loadCircle(Context context, String url, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(url).apply(options)
                .transition(withCrossFade())
                .into(imageView);
    }

    /**
     * Loads a local resource as a circle into an ImageButton.
     */
    public static void loadCircle(Context context, int resId, ImageButton imageBtn) {

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(resId).apply(options)
                .transition(withCrossFade())
                .into(imageBtn);
    }

    /**
     * asGif decodes the resource as an animated GIF; a resource that is not a GIF fails and shows
     * the error image.
     */
    public static void loadGif(Context context, int resId, ImageView imageBtn) {

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context).asGif()
                .load(resId).apply(options)
                .transition(withCrossFade())
                .into(imageBtn);
    }

    /**
     * Circular load in which the caller supplies the error image.
     */
    public static void loadCircle(Context context, String url, ImageView imageView,int conncet) {

        RequestOptions options = new RequestOptions()
                .error(conncet)
                .centerCrop()
                .fitCenter()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(url).apply(options)
                .transition(withCrossFade())
                .into(imageView);
    }

    /**
     * Loads a local resource with the default error image and no placeholder.
     */
    public static void load(Context context, int resId, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(resId).apply(options)
                .transition(withCrossFade())
                .into(imageView);
    }

    /**
     * Decodes to a Bitmap and sets it on the view by hand, so no cross-fade runs and no error
     * option is set.
     */
    public static void loadCircle(Context context, int resId, ImageView iv) {

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .fitCenter()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .asBitmap()
                .load(resId).apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // Called on the main thread once the circular bitmap is ready.
                        iv.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure, the default head portrait replaces whatever the view showed.
                        iv.setImageResource(R.mipmap.icon_head_portrait_default);
                    }
                });
    }

    /**
     * Builds the same options as the three-argument resource overload.
     */
    public static void load(Context context, int resId, ImageView imageView, int placeHolderResId) {

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(resId).apply(options)
                .transition(withCrossFade())
                .into(imageView);
    }

    /**
     * GlideRoundTransform is built with the context and 5 and is applied after the crop options.
     */
    public static void loadRoundCornor(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_fale)
                .centerCrop()
                .fitCenter()
                .transform(new GlideRoundTransform(context, 5))
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(url).apply(options)
                .transition(withCrossFade())
                .into(imageView);
    }

}
