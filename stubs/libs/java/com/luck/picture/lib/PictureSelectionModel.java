/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel), written for this
 * project from the options the app chains. The options that shape the result are kept (single or
 * multiple selection, maximum count, camera offered, compression and its size floor, the already
 * selected media); the ones that only style the original gallery (theme, span count, preview,
 * Glide size, click sound, crop ratio) are accepted without effect, and no crop is made.
 * forResult() starts the system picker or the camera for the request code.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;

    int maxSelectNum = 9;
    int minSelectNum = 0;
    int selectionMode = PictureConfig.MULTIPLE;
    boolean isCamera = true;
    boolean enableCrop;
    boolean compress;
    boolean isGif;
    int minimumCompressSize = 100;
    List<LocalMedia> selectionMedia;
    /** File the camera was asked to write the picture of the current request to. */
    String cameraPath;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    boolean isSingle() {
        return selectionMode == PictureConfig.SINGLE;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? null : new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    /** Starts the pick; the result arrives in onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        PictureSelector.sAppContext = activity.getApplicationContext();
        PictureSelector.sPending = this;
        Intent intent;
        if (camera) {
            intent = cameraIntent(activity);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (mimeType == PictureMimeType.ofImage()) {
                pick.setType("image/*");
                if (!isGif) {
                    pick.putExtra(Intent.EXTRA_MIME_TYPES,
                            new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
                }
            } else {
                pick.setType("*/*");
            }
            if (!isSingle() && maxSelectNum > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            if (isCamera) {
                intent = Intent.createChooser(pick, "选择图片");
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent(activity)});
            } else {
                intent = pick;
            }
        }
        try {
            selector.startForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e("PictureSelector", "cannot start the picker", e);
            Toast.makeText(activity, camera ? "无法打开相机" : "无法打开相册", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the camera for a full-size picture in <cache>/picture/ when the app declares the
     * FileProvider "<package>.provider"; otherwise the camera returns its thumbnail.
     */
    private Intent cameraIntent(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraPath = null;
        String authority = PictureSelector.fileProviderAuthority(activity);
        if (authority != null) {
            File out = new File(PictureSelector.pictureDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
            try {
                Uri uri = FileProvider.getUriForFile(activity, authority, out);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.setClipData(ClipData.newRawUri("output", uri));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraPath = out.getAbsolutePath();
            } catch (IllegalArgumentException e) {
                Log.w("PictureSelector", "the provider's paths do not include the cache dir picture/", e);
            }
        }
        return intent;
    }
}
