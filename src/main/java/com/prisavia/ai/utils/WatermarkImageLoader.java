/*
 * Loads an image by URL through Glide as a bitmap, optionally adds a white band with a logo and
 * the app name below it, and saves the result as a PNG in a cache subfolder. loadImageFile first
 * checks an in-memory map keyed by URL plus flag. On a miss it runs the Glide request inside a
 * Single, saves the bitmap and records the file in the map. WatermarkTransformation rescales its
 * size fields from each source height before drawing, and every drawing step shares one static
 * Paint.
 */
package com.prisavia.ai.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.garnerix.pro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.HashMap;

import androidx.annotation.NonNull;
import app.AppContext;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import io.reactivex.rxjava3.core.Single;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.text.StringResolver;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class WatermarkImageLoader {

    public static final int PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG
            | Paint.ANTI_ALIAS_FLAG
            | Paint.DITHER_FLAG;

    /**
     * One Paint serves every transformation: drawAppName changes its text size, and the bitmap
     * copy in transform uses it as well.
     */
    public static final Paint watermarkPaint;

    static {
        watermarkPaint = new Paint(PAINT_FLAGS);
        watermarkPaint.setColor(Color.parseColor(StringResolver.resolve("", "")));
        watermarkPaint.setFakeBoldText(true);
    }

    /**
     * This is a plain HashMap held for the process lifetime, and no code here removes entries.
     * Keys are the URL followed by "true" or "false".
     */
    public static final HashMap<String, File> fileCache = new HashMap<>();

    public static Paint getWatermarkPaint() {
        return watermarkPaint;
    }

    @NonNull
    public static Single<File> loadImageFile(String imgUrl, boolean watermarkEnabled) {
        // kept apart by the watermark: the same picture with and without it are two files
        File cachedFile = fileCache.get(imgUrl + watermarkEnabled);
        if (cachedFile != null) {
            // A hit is returned without checking that the file still exists on disk.
            return Single.just(cachedFile);
        }
        RequestBuilder<Bitmap> requestBuilder = Glide.with(AppContext.get())
                .asBitmap()
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (watermarkEnabled) {
            // Glide builds the disk cache key for this transformation from updateDiskCacheKey.
            requestBuilder = requestBuilder.transform(new WatermarkTransformation());
        }
        // fromFuture blocks the subscribing thread until Glide finishes. Two calls with the same
        // key that miss together both load, and the later put wins.
        return Single.fromFuture(requestBuilder.submit())
                .map(bitmap -> saveBitmapToFile(bitmap))
                .doOnSuccess(file -> cacheFile(imgUrl + watermarkEnabled, file));
    }

    public static File getCacheFolder() {
        File cacheDir = AppContext.get().getCacheDir();
        // The result of mkdirs is not checked, so a failure shows up only when the file is
        // created.
        File saveDir = new File(cacheDir, StringResolver.resolve("", ""));
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        return saveDir;
    }

    /**
     * Declaring Throwable lets a method reference satisfy RxJava's Consumer.
     */
    public static void cacheFile(String imgUrl, File file) throws Throwable {
        fileCache.put(imgUrl, file);
    }

    public static class WatermarkTransformation extends BitmapTransformation {
        public static final String ID_STRING = StringResolver.resolve("", "");
        public static final byte[] ID_BYTES = StringResolver.resolve("", "").getBytes(Key.CHARSET);

        /**
         * These defaults give half 60, gap 45, text 51, logo 63 and margin 24. updateSizes
         * overwrites them on every transform.
         */
        public int baseSize = 120;
        public int halfSize = (int) (baseSize * 0.5f);
        public int gapSize = (int) (baseSize * 0.375f);
        public int textSize = (int) (baseSize * 0.425f);
        public int logoSize = (int) (baseSize * 0.525);
        public int qrMargin = (int) (baseSize * 0.2);


        @Override
        public Bitmap transform(@NonNull BitmapPool pool,
                                @NonNull Bitmap toTransform,
                                int outWidth,
                                int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // The sizes are instance fields, so one instance must not transform two bitmaps at
            // once.
            updateSizes(width, height);
            Bitmap.Config config = pickConfig(toTransform);
            // 在原图下方留出水印区域
            Bitmap bitmap = pool.get(width, height + this.baseSize, config);
            // Glide's shared drawing lock is held around all canvas drawing and released in
            // finally.
            TransformationUtils.getBitmapDrawableLock().lock();
            try {
                Canvas canvas = new Canvas(bitmap);
                // The white fill is what shows as the band, because the source covers only the top
                // part.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(toTransform, 0, 0, getWatermarkPaint());
                // The logo's right edge becomes the starting x for the app name.
                int left = drawLogo(canvas, height);
                drawAppName(canvas, left, height);
                // Detaching the canvas leaves the bitmap owned only by the caller.
                canvas.setBitmap(null);
            } finally {
                TransformationUtils.getBitmapDrawableLock().unlock();
            }
            return bitmap;
        }

        public final void drawAppName(Canvas canvas, int x, int y) {
            // 获取画笔对象
            Paint paint = getWatermarkPaint();
            paint.setTextSize(textSize);
            // 获取字体绘制时的上下左右边距
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // 计算可用高度
            int fontTotalHeight = baseSize - fontMetrics.bottom;
            // 计算绘制字体y值
            int baselineOffset = (fontTotalHeight + fontMetrics.top) / 2 - fontMetrics.top;
            // 绘制文字
            canvas.drawText(
                    AppContext.get().getString(R.string.app_name),
                    x + baseSize * 0.075f,
                    y + baselineOffset,
                    paint
            );
        }

        public final void updateSizes(int width, int height) {
            // baseSize is 15.625 percent of the height, and a height of 0 keeps the previous
            // value. A height of 1000 gives base 156, half 78, gap 58, text 66, logo 81 and margin
            // 31.
            this.baseSize = height == 0
                    ? this.baseSize : (int) (height * 0.15625f);
            this.halfSize = (int) (this.baseSize * 0.5f);
            this.gapSize = (int) (this.baseSize * 0.375f);
            this.textSize = (int) (this.baseSize * 0.425f);
            this.logoSize = (int) (this.baseSize * 0.525f);
            this.qrMargin = (int) (this.baseSize * 0.2f);
        }


        public final int drawLogo(Canvas canvas, int y) {
            final Drawable logoDrawable = ContextCompat.getDrawable(AppContext.get(), R.drawable.icon_watermark_logo);
            if (logoDrawable == null) {
                // Without a drawable, the text starts at gapSize as if the logo were absent.
                return this.gapSize;
            }
            int l = this.gapSize;
            // With base 156 and half 78, the logo starts 39 pixels into the band and covers x from
            // 58 to 136.
            int t = y + (this.baseSize - this.halfSize) / 2;
            int r = l + this.halfSize;
            int b = t + this.halfSize;
            logoDrawable.setBounds(l, t, r, b);
            logoDrawable.draw(canvas);
            return l + this.halfSize;
        }

        public final void drawQrCode(Canvas canvas, int x, int y) {
            final Drawable qrCodeDrawable = ContextCompat.getDrawable(AppContext.get(), R.drawable.icon_watermark_qrcode);
            if (qrCodeDrawable == null) {
                return;
            }
            // The square ends qrMargin to the left of x and is centred vertically in the band; for
            // example x 800 with margin 31 and logo 81 gives l 688.
            int l = x - this.qrMargin - this.logoSize;
            int t = y + (this.baseSize - this.logoSize) / 2;
            int r = l + this.logoSize;
            int b = t + this.logoSize;
            qrCodeDrawable.setBounds(l, t, r, b);
            qrCodeDrawable.draw(canvas);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key depends only on ID_BYTES, so size settings do not change cached results.
            messageDigest.update(ID_BYTES);
        }

        @NonNull
        public final Bitmap.Config pickConfig(@NonNull Bitmap source) {
            // RGBA_F16 sources keep that config on Android 8 and later, and everything else uses
            // ARGB_8888.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && Bitmap.Config.RGBA_F16.equals(source.getConfig())) {
                return Bitmap.Config.RGBA_F16;
            } else {
                return Bitmap.Config.ARGB_8888;
            }
        }
    }

    public static File saveBitmapToFile(Bitmap bmp) throws Exception {
        // The name is a prefix, the current milliseconds and a suffix. Two saves in the same
        // millisecond produce the same name, so the later save replaces the earlier one.
        File file = new File(
                getCacheFolder(),
                StringResolver.resolve("", "")
                        + System.currentTimeMillis()
                        + StringResolver.resolve("", "")
        );
        // An existing file with that name is deleted and recreated, so the write starts from an
        // empty file.
        if (file.exists()) {
            file.delete();
        }
        boolean ignored = file.createNewFile();
        // 以 File Stream 写入到文件
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not affect the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        }
        return file;
    }

}
