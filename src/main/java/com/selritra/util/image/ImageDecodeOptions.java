package com.selritra.util.image;

/** The size a picture is wanted at; decoding skips pixels the size does not need. 0 means any. */
public class ImageDecodeOptions {

	int width;
	int height;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
