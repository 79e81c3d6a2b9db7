/*
 * Stand-in for the image loader com.c.a.b (obfuscated): f.a() is the shared loader. It reads a file
 * path, file:, content: or http(s) URL on a background thread, decodes it to about the view's size
 * and hands it to the main thread, where the display options (d_2) say how it is shown.
 */
package com.c.a.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class f {
    private static final f INSTANCE = new f();
    private static final d_2 DEFAULT_OPTIONS = new e_2().c();

    private final ExecutorService executor = Executors.newFixedThreadPool(3, task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    /** The URL each view waits for, so a reused list row shows only its latest image (main thread only). */
    private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
    /** Raised by b(): loads started before it are dropped. */
    private volatile int generation;
    /** The application, known from the first view; content: URLs are opened through it. */
    private volatile Context context;

    public static f a() {
        return INSTANCE;
    }

    public void a(String url, ImageView view) {
        a(url, view, null);
    }

    /** Shows url in view as options say (null: plain, no placeholder, no cache). */
    public void a(final String url, final ImageView view, d_2 options) {
        final d_2 opts = options != null ? options : DEFAULT_OPTIONS;
        context = view.getContext().getApplicationContext();
        pending.put(view, url);
        if (TextUtils.isEmpty(url)) {
            show(view, opts.emptyImage);
            return;
        }
        final com.c.a.b.a.g size = sizeOf(view);
        final String key = url + "@" + size.width + "x" + size.height;
        Bitmap cached = opts.cacheInMemory ? memory.get(key) : null;
        if (cached != null) {
            opts.displayer.a(cached, view);
            return;
        }
        if (opts.loadingImage != 0 || opts.resetView) {
            show(view, opts.loadingImage);
        }
        final int started = generation;
        executor.execute(() -> {
            final Bitmap bitmap = load(url, size, opts);
            if (bitmap != null && opts.cacheInMemory) {
                memory.put(key, bitmap);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (started != generation || !url.equals(pending.get(view))) {
                    return;
                }
                pending.remove(view);
                if (bitmap != null) {
                    opts.displayer.a(bitmap, view);
                } else {
                    show(view, opts.failImage);
                }
            });
        });
    }

    /** Loads url at full size and tells listener, on the main thread. */
    public void a(final String url, final com.c.a.b.a.e listener) {
        listener.a();
        final int started = generation;
        executor.execute(() -> {
            final Bitmap bitmap = load(url, new com.c.a.b.a.g(0, 0), DEFAULT_OPTIONS);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (started != generation) {
                    listener.a((View) null);
                } else if (bitmap != null) {
                    listener.a(url, null, bitmap);
                } else {
                    listener.b();
                }
            });
        });
    }

    /** Drops the loads under way and empties the memory cache. */
    public void b() {
        generation++;
        pending.clear();
        memory.evictAll();
    }

    private static void show(ImageView view, int drawable) {
        if (drawable != 0) {
            view.setImageResource(drawable);
        } else {
            view.setImageDrawable(null);
        }
    }

    /** The view's size, else its layout's, else the screen's. */
    private static com.c.a.b.a.g sizeOf(ImageView view) {
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layout = view.getLayoutParams();
        int width = view.getWidth() > 0 ? view.getWidth()
                : layout != null && layout.width > 0 ? layout.width : screen.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight()
                : layout != null && layout.height > 0 ? layout.height : screen.heightPixels;
        return new com.c.a.b.a.g(width, height);
    }

    /** Reads and decodes url; null when it can't. A size of 0 means no limit. */
    private Bitmap load(String url, com.c.a.b.a.g size, d_2 opts) {
        try {
            byte[] data = read(url, opts.cacheOnDisc);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inPreferredConfig = opts.config;
            if (opts.scaleType == com.c.a.b.a.f.IN_SAMPLE_INT && size.width > 0 && size.height > 0) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
                decode.inSampleSize = Math.max(1, Math.min(bounds.outWidth / size.width, bounds.outHeight / size.height));
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, decode);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private byte[] read(String url, boolean onDisc) throws Exception {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // downloads are kept in the app's cache folder when the options ask for it
            File cached = onDisc && context != null ? new File(context.getCacheDir(), "images/"
                    + new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))).toString(16)) : null;
            if (cached != null && cached.exists()) {
                return readAll(new FileInputStream(cached));
            }
            byte[] data = readAll(new URL(url).openStream());
            if (cached != null) {
                cached.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(cached)) {
                    out.write(data);
                }
            }
            return data;
        }
        if ("content".equals(scheme)) {
            return readAll(context.getContentResolver().openInputStream(uri));
        }
        return readAll(new FileInputStream("file".equals(scheme) ? uri.getPath() : url));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
