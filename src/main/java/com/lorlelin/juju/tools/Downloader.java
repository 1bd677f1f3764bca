/*
 * Downloads a URL into a file over one shared OkHttp client and reports start, progress, end or
 * failure through a listener whose calls are all posted to the main thread. The static download
 * wraps this with a target in the app's download folder and toasts for the user. The other static
 * helpers open links in the browser and save Glide-loaded images through MediaStore. They also
 * build WeChat messages that send hands to the WeChat SDK, with a toast when the request is
 * refused.
 */
package com.lorlelin.juju.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import log.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Files, links and sharing: downloads over HTTP into a file, opening links in the browser, saving
 * images to the gallery, and sharing to WeChat (which answers nothing without the WeChat app).
 */
public final class Downloader {

    /** Progress of getInstance().download, reported on the main thread. */
    public interface DownloadListener {
        void onStart();

        void onProgress(int max, int value);

        void onComplete();

        void onFail();
    }

    /**
     * One instance holds the client and the handler, so every download shares the same OkHttp
     * client.
     */
    private static final Downloader INSTANCE = new Downloader();
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Handler on the main looper; listener calls go through it because OkHttp answers on its own
     * threads.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private Downloader() {
    }

    public static Downloader getInstance() {
        return INSTANCE;
    }

    /** Downloads url into the file at path. */
    public void download(String url, String path, DownloadListener listener) {
        // onStart is posted before the request is built, so even a malformed URL gives onStart and
        // then onFail.
        main.post(listener::onStart);
        Request request;
        try {
            // The builder throws IllegalArgumentException for a URL it can't parse; then only
            // onFail follows and no call is made.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(listener::onFail);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(listener::onFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path);
                // Runs on an OkHttp thread; try-with-resources closes the body stream and the
                // finally block closes the response as well.
                try (InputStream in = response.body().byteStream()) {
                    // A non-2xx status goes to the catch like a read error, so the error body is
                    // never written into the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // contentLength is -1 when the server sends no length, so max can be -1 while
                    // value keeps growing.
                    int max = (int) response.body().contentLength();
                    int done = 0;
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Each read of up to 8192 bytes is written and then posted as progress.
                        // value is copied into a final local because the lambda runs later: after
                        // reads of 8192 and 1000 bytes the posts carry 8192 and 9192.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int value = done;
                            main.post(() -> listener.onProgress(max, value));
                        }
                    }
                    // onComplete is posted only after the output stream has been closed.
                    main.post(listener::onComplete);
                } catch (IOException e) {
                    Logger.log(e);
                    // Removes the partial file so that a failed download leaves nothing at path.
                    file.delete();
                    main.post(listener::onFail);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Downloads url into the app's download folder under name, with a toast at the end. */
    public static void download(Context context, String url, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // When getExternalFilesDir returns null, as it does without usable external storage, the
        // file goes into internal storage instead.
        final File file = new File(dir != null ? dir : context.getFilesDir(), name);
        ToastUtil.show("开始下载");
        INSTANCE.download(url, file.getPath(), new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int max, int value) {
            }

            @Override
            public void onComplete() {
                ToastUtil.show("已下载到" + file.getPath());
            }

            @Override
            public void onFail() {
                ToastUtil.show("下载失败");
            }
        });
    }

    public static void downloadFile(Activity activity, String url, String name) {
        download(activity, url, name);
    }

    /** Opens the link in the browser. */
    public static void openLink(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException | NullPointerException e) {
            ToastUtil.show("无法打开链接");
        }
    }

    /** Saves the image at url to the gallery. */
    public static void saveImage(Context context, String url) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // insertImage returns null when the image can't be stored, and that picks the
                // failure toast.
                String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "juju", null);
                ToastUtil.show(saved != null ? "已保存到相册" : "保存失败");
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                ToastUtil.show("保存失败");
            }

            @Override
            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
            }
        });
    }

    /** Shares a mini-program page (path) to WeChat, with url for old WeChat versions. */
    public static void share(Activity activity, String title, String description, String path, String url, Bitmap thumb) {
        WXMiniProgramObject page = new WXMiniProgramObject();
        page.webpageUrl = url;
        page.path = path;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        // The thumb is scaled to 150×150 and PNG-encoded; a null thumb leaves thumbData null.
        message.thumbData = png(thumb);
        send(activity, message);
    }

    /** Shares the picture to WeChat. */
    public static void shareImage(Context context, Bitmap bitmap) {
        send(context, new WXMediaMessage(new WXImageObject(bitmap)));
    }

    private static void send(Context context, WXMediaMessage message) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request as its transaction.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // WXSceneSession sends the message into a chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // sendReq returns false when the SDK can't hand the request over, which shows the toast.
        if (!WXAPIFactory.createWXAPI(context, WX_APP_ID).sendReq(req)) {
            ToastUtil.show("请先安装微信");
        }
    }

    private static byte[] png(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The scaled copy is compressed, not the original; the quality of 100 has no effect on
        // lossless PNG.
        Bitmap.createScaledBitmap(bitmap, 150, 150, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
