/*
 * Wraps xUtils (x.http() and x.image()) for string GET and POST requests, multipart upload, file
 * download and image binding. The request methods set a 10-second connect timeout and pass each
 * response to a UtilHttpListenerInterface. They report failures to onFailed with a code and two
 * strings, using the same three error branches. The static sbCookie buffer is the shared session
 * state. Only the four-argument sendPost writes it, from the JSESSIONID kept in CacheUtil; sendGet
 * and the two-argument sendPost copy it into a Cookie header, so they carry a session only after
 * that call has filled it. Image URLs pass through convertUrl first.
 */
package com.torvevik.android.tools;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.torvevik.android.Interface.UtilHttpListenerInterface;
import com.torvevik.android.R;

import java.io.File;
import java.net.ConnectException;
import java.net.HttpCookie;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 网络请求工具类
 */

public class HttpUtil {
    /**
     * Cookie header text shared by the request methods; it starts empty. Only the four-argument
     * sendPost clears and rebuilds it, so until that runs, sendGet and the two-argument sendPost
     * send an empty Cookie header.
     */
    private static StringBuilder sbCookie = new StringBuilder();

    /**
     * get方式提交参数，返回JSON
     *
     * @param params
     * @param listener
     */
    public static void sendGet(RequestParams params, final UtilHttpListenerInterface listener) {
        // Copies the buffer's text at call time, so a session stored later does not reach this
        // request.
        params.addHeader("Cookie", "" + sbCookie.toString());
        // 1000 * 10 ms gives a 10-second connect timeout.
        params.setConnectTimeout(1000 * 10);
        // The request runs asynchronously; this method returns before onSucceed or onFailed is
        // called.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSucceed(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // HTTP errors and every other failure of the request reach onFailed. Cancellation is silent.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    // The server answered with an error status, so its code, message and response
                    // body are passed on unchanged.
                    listener.onFailed(httpEx.getCode(), httpEx.getMessage(), httpEx.getResult());
                } else if (ex instanceof ConnectException || ex instanceof NoRouteToHostException || ex instanceof SocketTimeoutException) {
                    // Connection refused, no route to host or a socket timeout are reported with
                    // code -1 and fixed text.
                    listener.onFailed(-1, "net exception", "net exception");
                } else if (!isOnCallback) {
                    // Any other exception is reported only when isOnCallback is false. When it is
                    // true, no listener method is called.
                    listener.onFailed(-1, "net exception", "net exception");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * post方式提交参数，返回JSON
     *
     * @param params
     * @param listener
     */
    public static void sendPost(RequestParams params, final UtilHttpListenerInterface listener) {
        params.addHeader("Cookie", "" + sbCookie.toString());
        params.setConnectTimeout(1000 * 10);
        // Serialises the query-string parameter list with Gson only for the log line. Nothing here
        // changes what params sends.
        List<KeyValue> bodyParams = params.getQueryStringParams();
        String toJson = new Gson().toJson(bodyParams);
        // Logged at error level on every call, parameter values included.
        Log.e("请求参数", "toJson: " + toJson);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSucceed(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same failure mapping as sendGet: HTTP errors keep their status code, and network
                // errors and other non-callback errors use -1.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    listener.onFailed(httpEx.getCode(), httpEx.getMessage(), httpEx.getResult());
                } else if (ex instanceof ConnectException || ex instanceof NoRouteToHostException || ex instanceof SocketTimeoutException) {
                    listener.onFailed(-1, "net exception", "net exception");
                } else if (!isOnCallback) {
                    listener.onFailed(-1, "net exception", "net exception");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * post方式提交参数，返回JSON
     *
     * @param params
     * @param listener
     * @param isSaveCookie 是否保存session（是否保存cookie）
     */
    public static void sendPost(final Context context, RequestParams params, final boolean isSaveCookie, final UtilHttpListenerInterface listener) {
        // The session is added only when a cached JSESSIONID exists. Each call replaces the
        // shared buffer with this one cookie entry.
        if (!CacheUtil.getString(context, "JSESSIONID", "").equals("")) {
            sbCookie.setLength(0);
            // Example: a cached value abc builds the header JSESSIONID=abc; path=/; domain=DOMAIN.
            sbCookie.append("JSESSIONID").append("=").append(CacheUtil.getString(context, "JSESSIONID", ""))
                    .append("; path=/; domain=").append("DOMAIN");
            // With no cached JSESSIONID no Cookie header is added at all, unlike sendGet, which
            // always adds one even when it is empty.
            params.addHeader("Cookie", "" + sbCookie.toString());
        }
        params.setConnectTimeout(1000 * 10);
        // The body parameters are turned into text only for the log below.
        List<KeyValue> bodyParams = params.getBodyParams();
        String s = bodyParams.toString();
        Log.e("请求参数", "参数s: " + s);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // With isSaveCookie false, the cookie store is not read and the cache and buffer
                // stay as they were.
                if (isSaveCookie) {
                    // Reads every cookie the xUtils database cookie store holds, so cookies kept
                    // from earlier requests are saved as well.
                    DbCookieStore cookieStoreInstance = DbCookieStore.INSTANCE;
                    List<HttpCookie> cookies = cookieStoreInstance.getCookies();
                    // With an empty cookie list the loop never runs, so neither the cache nor
                    // sbCookie changes.
                    for (int i = 0; i < cookies.size(); i++) {
                        HttpCookie cookie = cookies.get(i);
                        // If several JSESSIONID cookies are stored, each one overwrites the cache
                        // in turn and the last in list order wins.
                        if (cookie.getName() != null && cookie.getName().equals("JSESSIONID")) {
                            CacheUtil.putString(context, "JSESSIONID", cookie.getValue());
                        }
                        // SESSION is cached under its own key but is never written into sbCookie.
                        if (cookie.getName() != null && cookie.getName().equals("SESSION")) {
                            CacheUtil.putString(context, "SESSION", cookie.getValue());
                        }
                        // Runs once for every stored cookie, whatever its name. Each time it
                        // replaces the buffer with the currently cached JSESSIONID.
                        sbCookie.setLength(0);
                        sbCookie.append("JSESSIONID").append("=").append(CacheUtil.getString(context, "JSESSIONID", ""))
                                .append("; path=/; domain=").append("DOMAIN");
                    }
                }
                // Called after the cookies are cached, so the listener can already read the new
                // session values.
                listener.onSucceed(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    listener.onFailed(httpEx.getCode(), httpEx.getMessage(), httpEx.getResult());
                } else if (ex instanceof ConnectException || ex instanceof NoRouteToHostException || ex instanceof SocketTimeoutException) {
                    listener.onFailed(-1, "net exception", "net exception");
                } else if (!isOnCallback) {
                    listener.onFailed(-1, "net exception", "net exception");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 文件上传
     *
     * @param params
     * @param listener
     */
    public static void UploadFile(RequestParams params, final UtilHttpListenerInterface listener) {
        // Forces a multipart form body so that file parameters in params are sent as separate
        // parts.
        params.setMultipart(true);
        params.setConnectTimeout(1000 * 10);
        // Unlike the other request methods, no Cookie header is added here, so uploads carry
        // nothing from sbCookie.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSucceed(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    listener.onFailed(httpEx.getCode(), httpEx.getMessage(), httpEx.getResult());
                } else if (ex instanceof ConnectException || ex instanceof NoRouteToHostException || ex instanceof SocketTimeoutException) {
                    listener.onFailed(-1, "net exception", "net exception");
                } else if (!isOnCallback) {
                    listener.onFailed(-1, "net exception", "net exception");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 文件下载
     *
     * @param params
     */
    public static void DownloadFile(RequestParams params) {
        params.setConnectTimeout(1000 * 10);
        // Takes no listener and every callback below is empty, so the caller receives no progress,
        // no resulting File and no error.
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }
        });
    }

    public static String convertUrl(String url) {
        String newUrl = "";
        if (url.startsWith("http")) {
            int start = Math.max(url.lastIndexOf("http://"), url.lastIndexOf("https://"));
            newUrl = start < 0 ? url : url.substring(start);
        }
        return newUrl;
    }

    /**
     * 加载图片
     *
     * @param img
     * @param pic_url
     */
    public static void LoadImageByUrl(Context context, ImageView img, String pic_url, int desWidth, int desHeight) {
        // A null URL skips the loader and shows image_not_found directly. A URL that convertUrl
        // turns into an empty string is still handed to the loader.
        if (pic_url == null) {
            img.setImageResource(R.drawable.image_not_found);//图片加载失败
        } else {
            String newUrl = convertUrl(pic_url);
            // The image is requested at desWidth by desHeight and shown with FIT_CENTER;
            // image_not_found serves as both the loading and the failure image.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setSize(desWidth, desHeight)//图片大小
                    .setPlaceholderScaleType(ImageView.ScaleType.FIT_CENTER)
                    .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                    .setLoadingDrawableId(R.drawable.image_not_found)//加载中默认显示图片
                    .setFailureDrawableId(R.drawable.image_not_found)//加载失败后默认显示图片
                    .setUseMemCache(true)//使用内存缓存
                    .setIgnoreGif(false)//加载gif图
                    .build();
            // bind starts an asynchronous load into img, which shows the loading drawable until
            // the load finishes or fails.
            x.image().bind(img, newUrl, imageOptions);
        }
    }

    /**
     * 加载图片-自定义默认图片
     *
     * @param img
     * @param pic_url
     */
    public static void LoadImageByUrl(Context context, ImageView img, String pic_url, int desWidth, int desHeight, int def) {
        // Even with a custom def drawable, a null URL still shows image_not_found; def is used
        // only by the loader, for loading and failure.
        if (pic_url == null) {
            img.setImageResource(R.drawable.image_not_found);//图片加载失败
        } else {
            String newUrl = convertUrl(pic_url);
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setSize(desWidth, desHeight)//图片大小
                    .setPlaceholderScaleType(ImageView.ScaleType.FIT_CENTER)
                    .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                    .setLoadingDrawableId(def)//加载中默认显示图片
                    .setFailureDrawableId(def)//加载失败后默认显示图片
                    .setUseMemCache(true)//使用内存缓存
                    .setIgnoreGif(false)//加载gif图
                    .build();
            x.image().bind(img, newUrl, imageOptions);
        }
    }

    /**
     * 加载图片-自定义加载缩放类型
     *
     * @param img
     * @param pic_url
     */
    public static void LoadImageByUrl(Context context, ImageView img, String pic_url, int desWidth, int desHeight, int def, ImageView.ScaleType scaleType) {
        // As in the def overload, but the given scaleType applies to both the placeholder and the
        // loaded image. A null URL again shows image_not_found rather than def.
        if (pic_url == null) {
            img.setImageResource(R.drawable.image_not_found);//图片加载失败
        } else {
            String newUrl = convertUrl(pic_url);
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setSize(desWidth, desHeight)//图片大小
                    .setPlaceholderScaleType(scaleType)
                    .setImageScaleType(scaleType)
                    .setLoadingDrawableId(def)//加载中默认显示图片
                    .setFailureDrawableId(def)//加载失败后默认显示图片
                    .setUseMemCache(true)//使用内存缓存
                    .setIgnoreGif(false)//加载gif图
                    .build();
            x.image().bind(img, newUrl, imageOptions);
        }
    }

    /**
     * 加载图片-自定义加载缩放类型
     *
     * @param img
     * @param pic_url
     */
    public static void LoadImageByUrl(Context context, ImageView img, String pic_url, int desWidth, int desHeight, ImageView.ScaleType scaleType) {
        if (pic_url == null) {
            img.setImageResource(R.drawable.image_not_found);//图片加载失败
        } else {
            String newUrl = convertUrl(pic_url);
            // Uses the caller's scaleType together with the default image_not_found drawables.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setSize(desWidth, desHeight)//图片大小
                    .setPlaceholderScaleType(scaleType)
                    .setImageScaleType(scaleType)
                    .setLoadingDrawableId(R.drawable.image_not_found)//加载中默认显示图片
                    .setFailureDrawableId(R.drawable.image_not_found)//加载失败后默认显示图片
                    .setUseMemCache(true)//使用内存缓存
                    .setIgnoreGif(false)//加载gif图
                    .build();
            x.image().bind(img, newUrl, imageOptions);
        }
    }

    /**
     * 加载图片
     *
     * @param img
     * @param pic_url
     */
    public static void LoadImageByUrl(ImageView img, String pic_url) {
        if (pic_url == null) {
            img.setImageResource(R.drawable.image_not_found);//图片加载失败
        } else {
            String newUrl = convertUrl(pic_url);
            // No setSize call here, so the loader's default sizing applies instead of a requested
            // width and height.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setPlaceholderScaleType(ImageView.ScaleType.FIT_CENTER)
                    .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                    .setLoadingDrawableId(R.drawable.image_not_found)//加载中默认显示图片
                    .setFailureDrawableId(R.drawable.image_not_found)//加载失败后默认显示图片
                    .setUseMemCache(true)//使用内存缓存
                    .setIgnoreGif(false)//加载gif图
                    .build();
            x.image().bind(img, newUrl, imageOptions);
        }
    }
}
