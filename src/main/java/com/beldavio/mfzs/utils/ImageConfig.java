/*
 * Holds shared image settings: three accessors that each build a new com.c.a.b.a.g, one shared
 * instance of that type, and many static d_2 option objects. Each option object is built once,
 * when the class is first loaded, by a single call chain on a new e_2 that ends in c(). Every
 * chain starts with IN_SAMPLE_INT, Bitmap.Config.RGB_565 and a boolean, then varies the drawable,
 * the extra a() and b() calls and the displayer. The fields are static and not final, so assigning
 * one replaces it for every caller.
 */
package com.beldavio.mfzs.utils;

import android.graphics.Bitmap;

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.beldavio.mfzs.R;

public final class ImageConfig {

    /**
     * Returns a new instance on every call, so callers never share one object; the next two
     * methods work the same way.
     */
    public static com.c.a.b.a.g getSmallIconSize() {
        return new com.c.a.b.a.g(50, 50);
    }

    /**
     * Here the first value is three times the second; in the poster pair below, 240 and 400, the
     * second value is the larger one.
     */
    public static com.c.a.b.a.g getBannerSize() {
        return new com.c.a.b.a.g(240, 80);
    }

    public static com.c.a.b.a.g getPosterSize() {
        return new com.c.a.b.a.g(240, 400);
    }

    /**
     * Unlike the accessors above, this is one shared instance: every reader gets the same object.
     */
    public static com.c.a.b.a.g thumbSize = new com.c.a.b.a.g(60, 60);

    /**
     * RGB_565 uses 2 bytes per pixel and has no alpha channel, half of ARGB_8888, so transparent
     * areas come out opaque. The same drawable id goes to a(int), c(int) and b(int), so one image
     * fills each slot those calls set.
     */
    public static d_2 addIconOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.butn_add_white_p)
            .c(R.drawable.butn_add_white_p).b(R.drawable.butn_add_white_p).a()
            .b().c();

    /**
     * Like addIconOptions, but it adds a new com.c.a.b.c.c before c(). The Plain twin below
     * differs only by skipping the a() call after b(int).
     */
    public static d_2 groupIconOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.icon_youxiqun)
            .c(R.drawable.icon_youxiqun).b(R.drawable.icon_youxiqun).a()
            .b().a(new com.c.a.b.c.c()).c();

    public static d_2 groupIconPlainOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.icon_youxiqun)
            .c(R.drawable.icon_youxiqun).b(R.drawable.icon_youxiqun).b()
            .a(new com.c.a.b.c.c()).c();

    /**
     * Uses FadeInDisplayer where the group options use com.c.a.b.c.c. pictureAltOptions swaps in
     * icon_picture2 and drops the a() call.
     */
    public static d_2 pictureOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.icon_picture)
            .c(R.drawable.icon_picture).b(R.drawable.icon_picture).a().b()
            .a(new FadeInDisplayer()).c();

    public static d_2 pictureAltOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.icon_picture2)
            .c(R.drawable.icon_picture2).b(R.drawable.icon_picture2).b()
            .a(new FadeInDisplayer()).c();

    /**
     * The same pair of chains as the picture options above, with RoundedDisplayer(10) in place of
     * FadeInDisplayer.
     */
    public static d_2 roundedPictureOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.icon_picture)
            .c(R.drawable.icon_picture).b(R.drawable.icon_picture).a()
            .b().a(new RoundedDisplayer(10)).c();

    public static d_2 roundedPictureAltOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.icon_picture2)
            .c(R.drawable.icon_picture2).b(R.drawable.icon_picture2).b()
            .a(new RoundedDisplayer(10)).c();

    /**
     * The only chain that passes 5 to RoundedDisplayer; the other three pass 10.
     */
    public static d_2 overlayPictureOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.ico_fuceng_picture)
            .c(R.drawable.ico_fuceng_picture).b(R.drawable.ico_fuceng_picture).b()
            .a(new RoundedDisplayer(5)).c();

    /** Rounded user avatars, with the default avatar while loading or missing. */
    public static d_2 avatarOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.ic_defualt_avatar)
            .c(R.drawable.ic_defualt_avatar).b(R.drawable.ic_defualt_avatar).a()
            .b().a(new RoundedDisplayer(10)).c();

    /** A local file just picked: not cached, so a newer pick under the same name shows. */
    public static d_2 fileOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).c();

    /**
     * The default variant calls a() before b(). The Plain variant below leaves that call out, and
     * the Alt variant also leaves it out and uses butn_mes_photo2.
     */
    public static d_2 messagePhotoOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.butn_mes_photo)
            .c(R.drawable.butn_mes_photo).b(R.drawable.butn_mes_photo).a()
            .b().a(new com.c.a.b.c.c()).c();

    public static d_2 messagePhotoPlainOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.butn_mes_photo)
            .c(R.drawable.butn_mes_photo).b(R.drawable.butn_mes_photo).b()
            .a(new com.c.a.b.c.c()).c();

    public static d_2 messagePhotoAltOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.butn_mes_photo2)
            .c(R.drawable.butn_mes_photo2).b(R.drawable.butn_mes_photo2).b()
            .a(new com.c.a.b.c.c()).c();

    public static d_2 gameIconOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.icon_game2)
            .c(R.drawable.icon_game2).b(R.drawable.icon_game2).a()
            .b().a(new com.c.a.b.c.c()).c();

    public static d_2 gameIconPlainOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.icon_game2)
            .c(R.drawable.icon_game2).b(R.drawable.icon_game2).b().a(new com.c.a.b.c.c()).c();

    /**
     * No drawable and no displayer: the chain ends right after b(), so none of the resource
     * setters is called.
     */
    public static d_2 plainOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).b().c();

    /**
     * Same calls as plainOptions plus a(), which here comes after b() rather than before it.
     */
    public static d_2 bareOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).b().a().c();

    public static d_2 expressionOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.icon_expression)
            .c(R.drawable.icon_expression).b(R.drawable.icon_expression).a().b()
            .a(new com.c.a.b.c.c()).c();

    public static d_2 gameOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.icon_game)
            .c(R.drawable.icon_game).b(R.drawable.icon_game).a().b()
            .a(new FadeInDisplayer()).c();

    /**
     * Differs from gameOptions only by leaving out the a() call before b().
     */
    public static d_2 gameNoCacheOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true).a(R.drawable.icon_game)
            .c(R.drawable.icon_game).b(R.drawable.icon_game).b()
            .a(new FadeInDisplayer()).c();

    /**
     * The only chain that passes false to a(boolean); every other field passes true.
     */
    public static d_2 noCacheFlagOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(false).b().a().c();

    public static d_2 forumDefaultOptions = new e_2()
            .a(com.c.a.b.a.f.IN_SAMPLE_INT)
            .a(Bitmap.Config.RGB_565).a(true)
            .a(R.drawable.icon_luntan_default_image).c(R.drawable.icon_luntan_default_image)
            .b(R.drawable.icon_luntan_default_image).a().b().c();
}
