/*
 * Loads remote pictures and animations into views. Glide handles still images, and the lowercased
 * URL suffix and the size arguments decide the disk cache strategy and any resize. Lottie handles
 * animations, which always play on infinite repeat. loadLottieWithCallback chooses between a
 * Lottie load of one URL and a Glide load of a second URL, and it reports either outcome to an
 * optional LoadCallback. preloadLottie starts an asynchronous fetch for a URL, and
 * showCachedLottie later fetches that URL synchronously and plays it. downloadLottie fetches on
 * AppExecutor and uses the response content type to choose between a zip stream and a plain URL
 * load. The only state is three constant suffixes.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import unnamed.AppExecutor;

/**
 * Using Glide to load the resource files
 */
public class ImageLoader {

    /**
     * Urls with this suffix are loaded with the DATA disk cache strategy
     */
    private static final String dataCacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Urls with this suffix are played as a Lottie animation
     */
    private static final String animationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Urls with this suffix are played as a Lottie animation as well
     */
    private static final String altAnimationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Loading network resource files and setting them into ImageView
     *
     * @param context   Context
     * @param imageView ImageView
     * @param url       Network resource file
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // Sizes of 0 leave the request without an override, so Glide sizes the image to the view.
        loadImageResized(context, imageView, url, 0, 0);
    }


    /**
     * Loading network resource files and setting them into ImageView
     *
     * @param context   Context
     * @param imageView ImageView
     * @param url       Network resource file
     * @param width     Target width, only used when both sizes are positive
     * @param height    Target height, only used when both sizes are positive
     */
    public static void loadImageResized(Context context, ImageView imageView, String url, int width, int height) {

        // An empty or null URL or a null view returns before any request, so the view keeps
        // whatever it showed before.
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        // The URL is lowercased only for the suffix test; Glide still loads the original string,
        // so case-sensitive paths are kept.
        String lowerCaseUrl = url.toLowerCase();
        if (lowerCaseUrl.endsWith(dataCacheSuffix)) {
            //Cache the source data on disk
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            // The resize applies only when both sizes are positive: width 200 with height 0 still
            // loads at the view's own size.
            if (width > 0 && height > 0) {
                requestOptions = requestOptions.override(width, height);
            }
            // Glide.with(context) ties the request to that context's lifecycle, so the load is
            // cancelled when it ends.
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            // URLs without the suffix keep Glide's default disk cache strategy.
            RequestOptions requestOptions = new RequestOptions();
            if (width > 0 && height > 0) {
                requestOptions = requestOptions.override(width, height);
            }
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Load image, showing the given drawable on error or when the url is missing.
     */
    public static void loadImageWithError(Context context, ImageView imageView, String url, int resId) {
        // An empty or null URL returns here without touching the view, so resId is applied only by
        // requests that get past this check.
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        String lowerCaseUrl = url.toLowerCase();
        if (lowerCaseUrl.endsWith(dataCacheSuffix)) {
            //Cache the source data on disk
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(resId).fallback(resId);
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            RequestOptions requestOptions = new RequestOptions().error(resId).fallback(resId);
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Loading network resource files. If the url has one of the animation suffixes, it is played as an animation.
     * Otherwise it is loaded as a picture through ImageView.
     *
     * @param context       Context
     * @param lottieLoading LottieAnimationView
     * @param url           Network resource file
     */
    public static void loadAnimation(Context context, LottieAnimationView lottieLoading, String url) {

        if (TextUtils.isEmpty(url) || lottieLoading == null) {
            return;
        }

        final String lowerCaseUrl = url.toLowerCase();

        // Both animation branches behave the same way; they differ only in the suffix they match.
        if (lowerCaseUrl.endsWith(animationSuffix)) {
            lottieLoading.setAnimationFromUrl(url);
            lottieLoading.setRepeatCount(LottieDrawable.INFINITE);
            lottieLoading.playAnimation();
        } else if (lowerCaseUrl.endsWith(altAnimationSuffix)) {
            lottieLoading.setAnimationFromUrl(url);
            lottieLoading.setRepeatCount(LottieDrawable.INFINITE);
            lottieLoading.playAnimation();
        } else {
            // A URL with neither suffix is loaded by Glide as a still image, which works because
            // LottieAnimationView is an ImageView.
            loadImage(context, lottieLoading, url);
        }
    }

    public static void loadLottieUrl(LottieAnimationView lottieAnimationView, String loadUrl) {

        // No listeners are attached, so the caller learns nothing about success or failure.
        playLottie(lottieAnimationView, loadUrl, null, null);
    }

    public static void loadLottie(LottieAnimationView lottieAnimationView, String loadUrl, String isJp) {

        // With a null callback, both branches below skip every notification.
        loadLottieWithCallback(lottieAnimationView,loadUrl,isJp,null);
    }

    public static void loadLottieWithCallback(LottieAnimationView lottieAnimationView, String loadUrl,
                                              String isJp, LoadCallback loadCallback) {


        // A non-empty loadUrl selects Lottie; otherwise isJp is loaded by Glide as a plain image
        // at IMMEDIATE priority.
        if (!TextUtils.isEmpty(loadUrl)) {

            // The lambdas adapt Lottie's listener types to LoadCallback's no-argument methods,
            // discarding the composition and the exception.
            playLottie(lottieAnimationView, loadUrl,
                    composition -> notifySuccess(loadCallback, composition), e -> notifyFailure(loadCallback, e));

        } else {

            // getContext is called before any null check, so lottieAnimationView must be non-null
            // on this branch.
            Glide.with(lottieAnimationView.getContext()).load(isJp).priority(Priority.IMMEDIATE).listener(new RequestListener() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                    if (loadCallback != null) {

                        loadCallback.onFailure();
                    }
                    // Returning false leaves Glide to run its own failure handling on the target,
                    // such as any error drawable; returning true would tell Glide that the
                    // listener has handled it.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                    if (loadCallback != null) {

                        loadCallback.onSuccess();
                    }
                    // Returning false lets Glide put the loaded resource into the view itself.
                    return false;
                }

            }).into(lottieAnimationView);
        }

    }

    /**
     * Both notify helpers check for null so that callers may pass no LoadCallback.
     */
    private static void notifySuccess(LoadCallback loadCallback, LottieComposition composition) {

        if (loadCallback != null) {

            loadCallback.onSuccess();
        }
    }

    private static void notifyFailure(LoadCallback loadCallback, Throwable e) {
        if (loadCallback != null) {

            loadCallback.onFailure();
        }
    }

    public static void playLottie(LottieAnimationView lottieAnimationView, String loadUrl,
                                  LottieOnCompositionLoadedListener successCallback,
                                  LottieListener<Throwable> failureCallback) {


        // With an empty URL or a null view, nothing is loaded and no listener is registered, so
        // neither callback ever fires.
        if (!TextUtils.isEmpty(loadUrl) && lottieAnimationView != null) {

            lottieAnimationView.setAnimationFromUrl(loadUrl);
            // setFailureListener replaces any earlier failure listener, but
            // addLottieOnCompositionLoadedListener adds one, so repeated calls on the same view
            // pile up success listeners.
            if (failureCallback != null) {
                lottieAnimationView.setFailureListener(failureCallback);
            }
            if (successCallback != null) {
                lottieAnimationView.addLottieOnCompositionLoadedListener(successCallback);
            }
            // The repeat count is set before playback starts, so the first run already loops.
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimationView.playAnimation();
        }

    }

    public static void preloadLottie(String url) {
        // The returned task is discarded; the fetch runs asynchronously, and the composition is
        // simply cached for later use.
        LottieCompositionFactory.fromUrl(AppHelper.getApplication(), url);
    }

    public static void showCachedLottie(LottieAnimationView animationView, String url) {

        try {
            // fromUrlSync runs the fetch on the calling thread, and getValue() is null when the
            // load failed; any exception is printed and swallowed, and nothing is played.
            LottieComposition composition = (LottieComposition) LottieCompositionFactory.fromUrlSync(AppHelper.getApplication(), url).getValue();
            animationView.setComposition(composition);
            animationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void downloadLottie(LottieAnimationView lottieAnimationView, String url) {
        // The network work runs on AppExecutor, off the calling thread.
        AppExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection;
                try {
                    URL urlReq = new URL(url);
                    connection = (HttpURLConnection) urlReq.openConnection();
                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    connection.connect();
                    // A non-null error stream ends the task before the response code is read.
                    InputStream errorStream = connection.getErrorStream();
                    if (errorStream != null) {
                        return;
                    }

                    int responseCode = connection.getResponseCode();
                    // Only a 200 response goes on; any other code ends the task with nothing
                    // played.
                    if (responseCode == 200) {
                        String contentType = connection.getContentType();
                        // The content type is tested against two decoded substrings, and the first
                        // match wins.
                        if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            final InputStream inputStream = connection.getInputStream();
                            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                            // A null cache key means the composition is parsed from the zip
                            // without being stored under any key.
                            LottieCompositionFactory.fromZipStream(zipInputStream, null).addListener(new LottieListener<LottieComposition>() {
                                @Override
                                public void onResult(LottieComposition result) {
                                    applyComposition(result);
                                }

                                // The zip stream, the input stream and the connection are closed
                                // only here, after the composition has been applied.
                                public void applyComposition(LottieComposition composition) {
                                    lottieAnimationView.setComposition(composition);
                                    lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                                    lottieAnimationView.playAnimation();
                                    try {
                                        zipInputStream.close();
                                        inputStream.close();
                                        connection.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // For this type, Lottie fetches the URL again by itself; this
                            // connection served only to read the type and is closed right away.
                            lottieAnimationView.setAnimationFromUrl(url);
                            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                            lottieAnimationView.playAnimation();
                            connection.disconnect();
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
