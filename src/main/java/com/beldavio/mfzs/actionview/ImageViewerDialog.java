package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.widget.ImageView;

import com.beldavio.mfzs.R;

/**
 * A chat picture over the whole screen; a tap or back closes it.
 */
public final class ImageViewerDialog extends BaseActionView {
    /** The picture on the screen, if any. */
    public static ImageViewerDialog instance;
    private String imageUrl;

    public ImageViewerDialog(Context context) {
        super(context);
    }

    /** A web address or a local file URI. */
    public final void setImageUrl(String url) {
        imageUrl = url;
    }

    @Override
    public final void show() {
        if (rootView == null) {
            inflateLayout(R.layout.image_viewer);
            ImageView image = (ImageView) rootView.findViewById(R.id.image);
            image.setOnClickListener(new ImageCloseClickListener(this));
            com.c.a.b.f.a().a(imageUrl, image);
        }
        super.show();
        instance = this;
    }

    @Override
    public final void hide() {
        super.hide();
        instance = null;
    }
}
