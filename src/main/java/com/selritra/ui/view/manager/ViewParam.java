/*
 * Carries arguments for a page, namely a title, type, extra text, a mode and any data object, and
 * can write itself to a Parcel through writeToParcel, with ParamCreator as its CREATOR.
 */
package com.selritra.ui.view.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritra.util.StringUtil;

/**
 * 传递参数信息，供页面使用
 */
public class ViewParam implements Parcelable {

	public static ViewParam EMPTY = new ViewParam();
	/**
	 * 显示的title内容
	 */
	public String title;
	public String type = "";
	/**
	 * 扩展类型
	 */
	public String extra = "";

	public int mode = 0;

	/**
	 * 页面传递过来的数据可以是任意类型
	 */
	public Object data;

	public ViewParam() {
	}

	public ViewParam(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (o instanceof ViewParam) {
			ViewParam another = (ViewParam) o;
			// Separate instances are equal only when both types are non-empty and match; other
			// fields are ignored, and hashCode uses type alone to agree.
			if (!StringUtil.isEmpty(type) && !StringUtil.isEmpty(another.type)) {
				return type.equals(another.type);
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return type == null ? 0 : type.hashCode();
	}

	@Override
	public String toString() {
		return "ViewParam [title=" + title + ", type=" + type + ", data="
				+ data + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.type);
		dest.writeInt(this.mode);
		// Data is written only when Parcelable or a String; extra is never written.
		if (data instanceof Parcelable) {
			dest.writeParcelable((Parcelable) data, flags);
		} else if (data instanceof String) {
			dest.writeString(data.toString());
		}
	}

	public static final Creator CREATOR = new ParamCreator();
}
