/*
 * Runs an image pick without UI of its own. onCreate launches either the camera, which writes to a
 * new camera file, or the gallery. onActivityResult turns the chosen image into a JPEG under the
 * photo folder, decoded through decodeScaled with 480 and rotation-corrected. The result goes to
 * whichever receivers were set in the static fields before launch: a ChatActionView gets
 * sendImage, and photoCallback gets onImagePicked. Every exit path then re-shows the pending
 * action view, calls photoCallback.onFinish, clears all three statics and finishes.
 */
package com.beldavio.mfzs.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.beldavio.mfzs.actionview.BaseActionView;
import com.beldavio.mfzs.actionview.ChatActionView;
import com.beldavio.mfzs.actionview.LoaderPanelView;
import com.beldavio.mfzs.actionview.SearchContainerActionView;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.BitmapUtils;
import com.beldavio.mfzs.utils.CameraUtils;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.board.CameraCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TransparentActivity extends BaseActivity {

	/**
	 * Static receivers set by the launcher; every finishing path of onActivityResult reads them
	 * and then clears them.
	 */
	public static Activity sourceActivity;
	public static BaseActionView pendingActionView;
	public static CameraCallback photoCallback;
	/**
	 * Set only in onCreate's camera branch; the requestCode 200 branch reads its path.
	 */
	private File cameraFile;

	/**
	 * Returns a path on external storage under appexpert/screen, named pic_ plus the current time
	 * to the second, plus .jpg. The folder is created if needed, but the file itself is not, and
	 * two calls within the same second give the same name.
	 */
	public static File createScreenshotFile() {
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"yyyy-MM-dd_HH.mm.ss");
		StringBuilder stringbuilder = new StringBuilder();
		File gmExternalStorageDir = Environment.getExternalStorageDirectory();
		File tempfile = new File(gmExternalStorageDir.getAbsoluteFile()
				+ "/appexpert/screen/");
		if (!tempfile.exists()) {
			tempfile.mkdirs();
		}

		tempfile = new File(stringbuilder.append(tempfile.getAbsolutePath())
				.append("/pic_")

				.append(simpledateformat.format(new Date())).append(".jpg")
				.toString());
		return tempfile;

	}

	/**
	 * Uses the same naming as createScreenshotFile but under appexpert/photo; every processed
	 * image this activity hands on is written there.
	 */
	public static File createPhotoFile() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss");
		StringBuilder sb = new StringBuilder();
		File gmExternalStorageDir = Environment.getExternalStorageDirectory();
		File tempfile = new File(gmExternalStorageDir.getAbsoluteFile()
				+ "/appexpert/photo/");
		if (!tempfile.exists()) {
			tempfile.mkdirs();
		}
		tempfile = new File(sb.append(tempfile.getAbsolutePath()).append("/pic_")
				.append(sdf.format(new Date())).append(".jpg").toString());
		return tempfile;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			String path = "";
			String extName = "";
			// Gallery result: the image is processed only if at least one receiver is set.
			if (requestCode == 201) {
				if (data != null) {
					try {
						Uri uri = data.getData();
						if (uri != null) {
								if ((pendingActionView != null
										|| sourceActivity != null || photoCallback != null)) {
									// A content URI is resolved to a file path through its _data
									// column; a URI without an authority is taken as a plain path.
									if (!TextUtils.isEmpty(uri.getAuthority())) {
										Cursor cursor = getContentResolver()
												.query(uri,
														new String[] { "_data" },
														null, null, null);
										if (cursor != null) {
											try {
												cursor.moveToFirst();
												path = cursor.getString(cursor
														.getColumnIndex("_data"));
											} finally {
												cursor.close();
											}
										} else {
											if (pendingActionView != null) {
												if (pendingActionView instanceof ChatActionView) {
													((ChatActionView) pendingActionView)
															.show();
												} else if (pendingActionView instanceof SearchContainerActionView) {
													((SearchContainerActionView) pendingActionView)
															.show();
												} else if (pendingActionView instanceof LoaderPanelView) {
													((LoaderPanelView) pendingActionView)
															.show();
												}
											}

											if (photoCallback != null) {
												photoCallback.onFinish();
											}

											sourceActivity = null;
											pendingActionView = null;
											photoCallback = null;
											AppUtils.logDebugDefault("finish");
											finish();
											return;
										}
									} else {
										path = uri.getPath();
									}
									
									// An empty path skips the extension check and goes straight to
									// decoding, where any Exception is caught and logged below.
									if (!TextUtils.isEmpty(path)) {
										String filename = new File(path).getName();
										int lastIndex = filename
												.lastIndexOf(".");
										// The extension keeps its dot and is lower-cased, so
										// IMG.JPG gives .jpg; a name without a dot gives null.
										if (lastIndex < 0) {
											extName = null;
										} else {
											extName = filename.substring(
													lastIndex,
													filename.length())
													.toLowerCase();
											if (TextUtils.isEmpty(extName)) {
												extName = null;
											}
										}

										Boolean hasPermit=false;
										if (extName != null
												&& (extName.equals(".png")
												|| extName.equals(".jpg")
												|| extName.equals(".jpeg")
												|| extName.equals(".bmp"))) {
											hasPermit=true;
											
										}

										// Files that are not images broadcast code 15 and exit
										// without an image.
										if (!hasPermit) {
											AppUtils.sendBroadcastMsg(15);
											if (pendingActionView != null) {
												if (pendingActionView instanceof ChatActionView) {
													((ChatActionView) pendingActionView)
															.show();
												} else if (pendingActionView instanceof SearchContainerActionView) {
													((SearchContainerActionView) pendingActionView)
															.show();
												} else if (pendingActionView instanceof LoaderPanelView) {
													((LoaderPanelView) pendingActionView)
															.show();
												}
											}

											if (photoCallback != null) {
												photoCallback.onFinish();
											}

											sourceActivity = null;
											pendingActionView = null;
											photoCallback = null;
											AppUtils.logDebugDefault("finish");
											finish();
											return;

										}
									}

									File sourcefile = new File(path);
									File tofile = createPhotoFile();
									// The image is decoded through decodeScaled with 480, rotated
									// by the angle read from the source, and written to a fresh
									// photo file.
									int deg = BitmapUtils.readRotation(sourcefile);
									Bitmap bitmap = BitmapUtils.rotate(
											BitmapUtils.decodeScaled(sourcefile,
													480), deg);
									BitmapUtils.save(bitmap,
											tofile);

									// The bitmap is recycled once saved, since only the file path
									// is passed on.
									if (bitmap != null
											&& !bitmap.isRecycled()) {
										bitmap.recycle();
									}

									LogUtils.log(("gallery photo is " + path));
									// Only a ChatActionView sends the image; any other view type
									// is simply re-shown below.
									if (pendingActionView != null) {
										if (pendingActionView instanceof ChatActionView) {
											((ChatActionView) pendingActionView)
													.sendImage(tofile
															.toString());
											Analytics.onEvent(
													this,
													"Chat_View_Send_Photo");
										}
									}

									if (photoCallback != null) {
										photoCallback.onImagePicked(tofile.toString());
									}
								}
						}
					} catch (Exception e) {
						LogUtils.logError(e);
					}
				}

				// Shared exit for the gallery branch, reached both after success and after a
				// caught error.
				if (pendingActionView != null) {
					if (pendingActionView instanceof ChatActionView) {
						((ChatActionView) pendingActionView).show();
					} else if (pendingActionView instanceof SearchContainerActionView) {
						((SearchContainerActionView) pendingActionView).show();
					} else if (pendingActionView instanceof LoaderPanelView) {
						((LoaderPanelView) pendingActionView).show();
					}
				}

				if (photoCallback != null) {
					photoCallback.onFinish();
				}

				sourceActivity = null;
				pendingActionView = null;
				photoCallback = null;
				AppUtils.logDebugDefault("finish");
				finish();

			} else {
				// Any other request code skips processing but still runs the cleanup below.
				if (requestCode == 200) {
					LogUtils.log(("camera photo is " + cameraFile.getAbsolutePath()));
					File sourcefile = new File(cameraFile.getAbsolutePath());
					// An empty camera file is deleted and nothing is passed on. In this branch
					// only photoCallback receives the image, never pendingActionView.
					if (sourcefile.length() > 0) {
						File tofile = createPhotoFile();
						int deg = BitmapUtils.readRotation(sourcefile);
						Bitmap bitmap = BitmapUtils.rotate(
								BitmapUtils.decodeScaled(sourcefile,
										480), deg);
						BitmapUtils.save(bitmap, tofile);
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
						if (photoCallback != null) {
							photoCallback.onImagePicked(tofile.toString());
						}

					} else {
						sourcefile.delete();
					}
				}

				if (pendingActionView != null) {
					if (pendingActionView instanceof ChatActionView) {
						((ChatActionView) pendingActionView).show();
					} else if (pendingActionView instanceof SearchContainerActionView) {
						((SearchContainerActionView) pendingActionView).show();
					} else if (pendingActionView instanceof LoaderPanelView) {
						((LoaderPanelView) pendingActionView).show();
					}
				}

				if (photoCallback != null) {
					photoCallback.onFinish();
				}

				sourceActivity = null;
				pendingActionView = null;
				photoCallback = null;
				AppUtils.logDebugDefault("finish");
				finish();
			}
		} catch (Throwable e) {
			if (pendingActionView != null) {
				if (pendingActionView instanceof ChatActionView) {
					((ChatActionView) pendingActionView).show();
				} else if (pendingActionView instanceof SearchContainerActionView) {
					((SearchContainerActionView) pendingActionView).show();
				} else if (pendingActionView instanceof LoaderPanelView) {
					((LoaderPanelView) pendingActionView).show();
				}
			}

			if (photoCallback != null) {
				photoCallback.onFinish();
			}

			sourceActivity = null;
			pendingActionView = null;
			photoCallback = null;
			AppUtils.logDebugDefault("finish");
			finish();
			throw e;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without an intent, the gallery is used; an EXTRA_FROM_CAMERA of 1 picks the camera
		// instead.
		if (getIntent() == null) {
			Navigator
					.pickImageFromGallery(this);
		} else {
			int fromCamera = getIntent().getIntExtra("EXTRA_FROM_CAMERA", 0);
			if (fromCamera == 1) {
				cameraFile = CameraUtils.createCameraFile();
				Navigator.captureImage(this, cameraFile);
			} else {
				Navigator.pickImageFromGallery(this);
			}
		}

	}
}
