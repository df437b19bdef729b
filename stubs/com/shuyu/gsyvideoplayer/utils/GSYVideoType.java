// Stand-in for GSYVideoPlayer's settings (com.shuyu.gsyvideoplayer; the app's AARs can't take the player here): only the members the launcher app calls, kept as state.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    private static boolean mediaCodec;
    private static boolean mediaCodecTexture;
    private static int renderType;
    private static int showType;

    public static void enableMediaCodec() { mediaCodec = true; }
    public static void disableMediaCodec() { mediaCodec = false; }
    public static void enableMediaCodecTexture() { mediaCodecTexture = true; }
    public static void disableMediaCodecTexture() { mediaCodecTexture = false; }
    public static boolean isMediaCodec() { return mediaCodec; }
    public static boolean isMediaCodecTexture() { return mediaCodecTexture; }
    public static void setRenderType(int type) { renderType = type; }
    public static int getRenderType() { return renderType; }
    public static void setShowType(int type) { showType = type; }
    public static int getShowType() { return showType; }
}
