package com.selritra.ui.view.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ViewParam back in the order writeToParcel wrote it: title, type, mode. The data that may
 * follow is not read: the parcel does not say whether it is a Parcelable or a String.
 */
final class ParamCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		ViewParam param = new ViewParam(source.readString());
		param.type = source.readString();
		param.mode = source.readInt();
		return param;
	}

	@Override
	public Object[] newArray(int size) {
		return new ViewParam[size];
	}
}
