/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType), written for this
 * project: the media kind passed to openGallery()/openCamera(), and the kind (1 image, 2 video,
 * 3 audio) of a LocalMedia's picture type such as "image/jpeg", "1", "" or "video".
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** 2 for a video type, 3 for an audio type, otherwise 1 (an image). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return TYPE_AUDIO;
            }
        }
        return TYPE_IMAGE;
    }
}
