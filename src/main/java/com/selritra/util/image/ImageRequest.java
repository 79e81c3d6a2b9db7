package com.selritra.util.image;

/** One picture to show: its URL (or local path), the wanted size and the stand-in images. */
public class ImageRequest {

	final String url;
	/** Shown while the picture loads; 0 keeps the default image there. */
	int placeholder;
	/** Shown when there is no picture: no URL, or loading failed. */
	int defaultImage;
	final ImageDecodeOptions size = new ImageDecodeOptions();

	public ImageRequest(String url) {
		this.url = url;
	}

	public void setDefaultImage(int resId) {
		defaultImage = resId;
	}

	public void setPlaceholder(int resId) {
		placeholder = resId;
	}

	public void setSize(int width, int height) {
		size.setWidth(width);
		size.setHeight(height);
	}
}
