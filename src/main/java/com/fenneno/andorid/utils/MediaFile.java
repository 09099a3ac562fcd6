package com.fenneno.andorid.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 媒体文件类型判断, by the file extension.
 */
public class MediaFile {

    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "wbmp");

    /**
     * 是否是图片文件, e.g. "/sdcard/a.JPG" is, "/sdcard/a.mp4" and null are not.
     */
    public static boolean isImageFileType(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        return dot >= 0 && IMAGE_TYPES.contains(path.substring(dot + 1).toLowerCase(Locale.US));
    }
}
