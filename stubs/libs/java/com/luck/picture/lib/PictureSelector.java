/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector), written for this
 * project from the calls the app makes. Instead of its own gallery it starts the system's
 * picker (ACTION_GET_CONTENT; with isCamera(true) a chooser that also offers the camera) or the
 * camera (MediaStore.ACTION_IMAGE_CAPTURE) for a result on the given activity or fragment.
 * obtainMultipleResult(data) turns that result into LocalMedia whose getPath() is a readable
 * file: content Uris are copied into <cache>/picture/, camera shots are written there; with
 * compress(true) each gets a compressPath (a scaled JPEG, or the original when it is no larger
 * than minimumCompressSize KB). externalPicturePreview shows pictures in
 * PictureExternalPreviewActivity; externalPictureVideo hands a video to a player app.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** Application context and options of the pick in progress (one at a time). */
    static Context sAppContext;
    static PictureSelectionModel sPending;

    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        if (activity != null) {
            sAppContext = activity.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    void startForResult(Intent intent, int requestCode) {
        Fragment fragment = mFragment.get();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (mActivity.get() != null) {
            mActivity.get().startActivityForResult(intent, requestCode);
        }
    }

    /** Shows the pictures of medias full screen, starting at position. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Activity activity = getActivity();
        // A missing activity or a null or empty list ends here with nothing shown, and the
        // position is clamped below, whereas the library starts its viewer without these checks;
        // this stub also has no guard against a fast double tap and no enter animation.
        if (activity == null || medias == null || medias.isEmpty()) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(displayPath(media));
        }
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class);
        intent.putStringArrayListExtra(PictureExternalPreviewActivity.EXTRA_PATHS, paths);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_POSITION,
                Math.max(0, Math.min(position, paths.size() - 1)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "PictureExternalPreviewActivity is not declared in the manifest", e);
        }
    }

    /** Plays the video at path (a URL or a local file) in a video player app. */
    public void externalPictureVideo(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        // The library plays the video in its own in-app player activity; here the system picks an
        // outside app, so with none installed the user only sees the toast below.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(toViewUri(context, path), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No player app, or a local file that cannot be shared.
            Log.e(TAG, "cannot play " + path, e);
            Toast.makeText(context, "无法播放该视频", Toast.LENGTH_SHORT).show();
        }
    }

    private static Uri toViewUri(Context context, String path) {
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        File file = new File(path);
        String authority = fileProviderAuthority(context);
        if (authority != null) {
            try {
                return FileProvider.getUriForFile(context, authority, file);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "file is outside the provider's paths: " + path);
            }
        }
        return Uri.fromFile(file);
    }

    /** "<package>.provider" when the app declares that FileProvider, else null. */
    static String fileProviderAuthority(Context context) {
        String authority = context.getPackageName() + ".provider";
        try {
            if (context.getPackageManager().resolveContentProvider(authority, 0) != null) {
                return authority;
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    static String displayPath(LocalMedia media) {
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    static File pictureDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    // ---------------------------------------------------------------- results

    /**
     * The media picked in the result data of the pick started by forResult, or an empty list
     * when the pick was cancelled.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = sPending;
        Context context = sAppContext;

        if (data != null && data.hasExtra(PictureConfig.EXTRA_RESULT_SELECTION)) {
            Serializable list = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (list instanceof List) {
                result.addAll((List<LocalMedia>) list);
            }
            return result;
        }

        List<LocalMedia> picked = new ArrayList<>();
        if (context != null) {
            List<Uri> uris = new ArrayList<>();
            if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        if (clip.getItemAt(i).getUri() != null) {
                            uris.add(clip.getItemAt(i).getUri());
                        }
                    }
                }
                if (uris.isEmpty() && data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            for (Uri uri : uris) {
                LocalMedia media = fromUri(context, uri);
                if (media != null) {
                    picked.add(media);
                }
            }
            if (picked.isEmpty() && request != null) {
                LocalMedia shot = takeCameraShot(context, request, data);
                if (shot != null) {
                    picked.add(shot);
                }
            }
        }
        if (request != null) {
            request.cameraPath = null;
        }
        if (picked.isEmpty()) {
            return result;
        }

        // Like the original, the result is the whole selection: the media passed to
        // selectionMedia() followed by the new picks, up to the maximum.
        if (request != null && request.selectionMedia != null && !request.isSingle()) {
            result.addAll(request.selectionMedia);
        }
        for (LocalMedia media : picked) {
            boolean known = false;
            for (LocalMedia old : result) {
                if (TextUtils.equals(old.getPath(), media.getPath())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                result.add(media);
            }
        }
        // The library's gallery stops the user at maxSelectNum, but the system picker has no
        // limit, so extra picks are cut from the end here: 3 earlier items plus 8 new ones with a
        // maximum of 9 keep the 3 and the first 6 new ones.
        int max = request == null ? Integer.MAX_VALUE : (request.isSingle() ? 1 : Math.max(1, request.maxSelectNum));
        while (result.size() > max) {
            result.remove(result.size() - 1);
        }
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            media.setPosition(i);
            // Compression happens here, synchronously on the caller's thread, and only for new
            // picks, whereas the library compresses inside its gallery with Luban before the
            // result is delivered.
            if (request != null && request.compress && !media.isCompressed() && picked.contains(media)) {
                compress(context, media, request.minimumCompressSize);
            }
        }
        return result;
    }

    /** Copies a picked content Uri into the cache so the media has a readable file path. */
    private static LocalMedia fromUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        String path;
        String mime = null;
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else {
            ContentResolver resolver = context.getContentResolver();
            try {
                mime = resolver.getType(uri);
            } catch (RuntimeException ignored) {
            }
            String name = displayName(resolver, uri);
            if (TextUtils.isEmpty(name)) {
                String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                name = "IMG_" + System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext);
            }
            File out = new File(pictureDir(context), System.nanoTime() + "_" + name.replace('/', '_'));
            try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } catch (Exception e) {
                Log.e(TAG, "cannot read " + uri, e);
                out.delete();
                return null;
            }
            path = out.getAbsolutePath();
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (mime == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
            mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        if (mime == null) {
            mime = "image/jpeg";
        }
        int kind = PictureMimeType.pictureToVideo(mime);
        return new LocalMedia(path, 0, kind, mime);
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The camera's picture: the file it wrote for us, or the thumbnail it returned. */
    private static LocalMedia takeCameraShot(Context context, PictureSelectionModel request, Intent data) {
        if (request.cameraPath != null) {
            File file = new File(request.cameraPath);
            if (file.length() > 0) {
                return new LocalMedia(file.getAbsolutePath(), 0, PictureMimeType.ofImage(), "image/jpeg");
            }
        }
        Object thumbnail = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (thumbnail instanceof Bitmap) {
            File file = new File(pictureDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, os);
            } catch (Exception e) {
                Log.e(TAG, "cannot save the camera picture", e);
                return null;
            }
            return new LocalMedia(file.getAbsolutePath(), 0, PictureMimeType.ofImage(), "image/jpeg");
        }
        return null;
    }

    /** Sets compressPath: a scaled-down JPEG, or the original when it is small enough. */
    private static void compress(Context context, LocalMedia media, int minimumCompressSizeKb) {
        String path = media.getPath();
        media.setCompressed(true);
        media.setCompressPath(path);
        if (PictureMimeType.pictureToVideo(media.getPictureType()) != PictureMimeType.TYPE_IMAGE
                || path == null || path.contains("://")) {
            return;
        }
        File source = new File(path);
        if (source.length() <= minimumCompressSizeKb * 1024L) {
            return;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Decodes at a power-of-two sample size, doubling it while the longest side divided by
            // twice the current size is still at least 1280 px, rather than using Luban's
            // ratio-based scaling: a 4000 px side goes to sample 2 (2000 px), because 4000 / 4 =
            // 1000 is below 1280.
            while (longest / (options.inSampleSize * 2) >= 1280) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return;
            }
            File out = new File(pictureDir(context), "CMP_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            bitmap.recycle();
            if (out.length() > 0 && out.length() < source.length()) {
                media.setCompressPath(out.getAbsolutePath());
            } else {
                out.delete();
            }
        } catch (Exception e) {
            Log.w(TAG, "compression failed, keeping the original: " + path, e);
        }
    }
}
