/*
 * Replacement for PictureSelector 2.x (com.luck.picture.lib), which no registry serves; written
 * from the app's calls. forResult opens the system's image picker or camera; the activity's
 * onActivityResult then gets the pictures back through obtainMultipleResult, which copies them into
 * the app's cache and makes the compressed and cut copies the options asked for.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Results are built from the last model that called forResult, held in a static field, where the
 * library reads the chosen list from the result intent's extras. Cropping cuts the centre to the
 * aspect ratio with no crop screen for the user.
 */
public final class PictureSelector {
    // 最近一次打开的选择器：系统选择器的结果不带我们的选项
    private static PictureSelectionModel lastModel;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    static void opened(PictureSelectionModel model) {
        lastModel = model;
    }

    /**
     * The pictures in a result of the picker or camera; empty for a cancelled or foreign result.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel model = lastModel;
        if (data == null || model == null) {
            return result;
        }
        Context context = model.context;
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        String stamp = String.valueOf(System.currentTimeMillis());
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            if (uris.isEmpty() && data.getParcelableExtra("data") instanceof Bitmap) {
                // 相机没有输出文件时只回传缩略图
                Bitmap bitmap = data.getParcelableExtra("data");
                File file = new File(dir, stamp + format(model));
                save(bitmap, file, format(model));
                result.add(media(model, file, stamp));
            }
            // Pictures beyond maxSelectNum are dropped here, because the system picker does not
            // stop the user choosing more as the library's picker does.
            for (int i = 0; i < uris.size() && result.size() < model.maxSelectNum; i++) {
                Uri uri = uris.get(i);
                File file;
                if ("file".equals(uri.getScheme())) {
                    file = new File(uri.getPath());
                } else {
                    // 复制出的文件保持原来的格式
                    String suffix = "image/png".equals(context.getContentResolver().getType(uri)) ? PictureMimeType.PNG : PictureMimeType.JPEG;
                    file = new File(dir, stamp + "_" + i + suffix);
                    copy(context.getContentResolver().openInputStream(uri), file);
                }
                result.add(media(model, file, stamp + "_" + i));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String format(PictureSelectionModel model) {
        return model.imageFormat != null ? model.imageFormat : PictureMimeType.JPEG;
    }

    private static LocalMedia media(PictureSelectionModel model, File file, String name) throws IOException {
        String path = file.getAbsolutePath();
        String compressPath = path;
        String cutPath = path;
        File dir = new File(model.context.getCacheDir(), "picture_selector");
        if (model.compress && file.length() > model.minimumCompressSize * 1024L) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                File out = new File(dir, name + "_compress.jpg");
                save(bitmap, out, PictureMimeType.JPEG);
                compressPath = out.getAbsolutePath();
            }
        }
        if (model.enableCrop) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                File out = new File(dir, name + "_cut" + format(model));
                save(crop(bitmap, model.aspectRatioX, model.aspectRatioY), out, format(model));
                cutPath = out.getAbsolutePath();
            }
        }
        return new LocalMedia(path, compressPath, cutPath);
    }

    // 按比例从中间裁剪
    private static Bitmap crop(Bitmap bitmap, int x, int y) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (x <= 0 || y <= 0 || w == 0 || h == 0) {
            return bitmap;
        }
        int cw = w;
        int ch = w * y / x;
        if (ch > h) {
            ch = h;
            cw = h * x / y;
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
    }

    private static void save(Bitmap bitmap, File file, String format) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            if (PictureMimeType.PNG.equals(format)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        } finally {
            out.close();
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
