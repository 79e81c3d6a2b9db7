package com.beldavio.mfzs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.SubmitTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.FileUtils;
import com.beldavio.mfzs.utils.ImageConfig;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.ToastUtils;

import java.io.File;

/**
 * A user's profile (EXTRA_ACCOUNT_ID; EXTRA_MY_PROFILE "myProfile" for the user's own, else
 * "otherProfile" or "changbaProfile"). The own one edits its nickname and signature and uploads a new
 * avatar or background (PictureUploadTask) before saving; another user's is added or deleted as a
 * friend.
 */
public class ProfileActivity extends BaseActivity {

	final String tag = ProfileActivity.class.getSimpleName();

	String accountId;
	String profileType;
	/** 1: the picture being picked is the avatar, 2: the background. */
	int pictureType;
	/** No upload is running. */
	boolean uploadDone = true;
	String picturePath;
	String avatarUrl;
	String backgroundUrl;
	String uploadedBackgroundUrl;
	FriendItem profile;

	ImageView backgroundImage;
	ImageView avatarImage;
	EditText nicknameEdit;
	EditText signatureEdit;
	TextView friendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		accountId = getIntent().getStringExtra("EXTRA_ACCOUNT_ID");
		profileType = getIntent().getStringExtra("EXTRA_MY_PROFILE");
		if (TextUtils.isEmpty(accountId) || accountId.equals(AccountUtils.getUserId())) {
			accountId = AccountUtils.getUserId();
			profileType = "myProfile";
		}
		boolean mine = "myProfile".equals(profileType);
		((TextView) findViewById(R.id.header_center)).setText(R.string.profile_title);
		findViewById(R.id.header_left).setOnClickListener(new FinishClickListener(this));
		TextView save = (TextView) findViewById(R.id.header_right);
		save.setText(R.string.save);
		save.setVisibility(mine ? View.VISIBLE : View.INVISIBLE);
		save.setOnClickListener(new ProfileSaveClickListener(this));
		backgroundImage = (ImageView) findViewById(R.id.img_background);
		avatarImage = (ImageView) findViewById(R.id.img_avatar);
		nicknameEdit = (EditText) findViewById(R.id.edt_nickname);
		signatureEdit = (EditText) findViewById(R.id.edt_signature);
		nicknameEdit.setEnabled(mine);
		signatureEdit.setEnabled(mine);
		friendButton = (TextView) findViewById(R.id.btn_friend);
		friendButton.setOnClickListener(new ProfileFriendClickListener(this));
		findViewById(R.id.layout_my_pictures).setVisibility(mine ? View.VISIBLE : View.GONE);
		if (mine) {
			avatarImage.setOnClickListener(new AvatarClickListener(this, 1));
			findViewById(R.id.btn_avatar).setOnClickListener(new AvatarClickListener(this, 2));
			findViewById(R.id.btn_background).setOnClickListener(new PictureSendClickListener(this, (byte) 0));
			UserAccount account = AccountUtils.getAccount();
			if (account != null && !TextUtils.isEmpty(account.bgImg)) {
				backgroundUrl = account.bgImg;
				prepareBackgroundView(backgroundImage);
				com.c.a.b.f.a().a(backgroundUrl, backgroundImage, ImageConfig.fileOptions);
				backgroundImage.setVisibility(View.VISIBLE);
			}
		}
		TaskExecutor.executeTask(new SubmitTask(this, new ProfileSaveTaskListener(this, "0")),
				"0", accountId, null, null, null, null);
	}

	final void showProfile(FriendItem friend) {
		profile = friend;
		avatarUrl = friend.avatarUrl;
		com.c.a.b.f.a().a(avatarUrl, avatarImage, ImageConfig.avatarOptions);
		nicknameEdit.setText(friend.nickName);
		signatureEdit.setText(friend.detail);
		((TextView) findViewById(R.id.tv_number)).setText(getString(R.string.wanyouNo, friend.id));
		if (!"myProfile".equals(profileType)) {
			friendButton.setText(isFriend() ? R.string.prof_delete_friend : R.string.prof_add_friend);
			friendButton.setVisibility(View.VISIBLE);
		}
	}

	final boolean isFriend() {
		return "friends".equals(profile.type);
	}

	/** The own profile as loaded is what the app shows as the account (name, avatar). */
	final void cacheProfile(FriendItem friend) {
		UserAccount account = AccountUtils.getAccount();
		account.nickname = friend.nickName;
		account.avatarUrl = friend.avatarUrl;
		AccountUtils.saveAccount(account);
	}

	final void pickPicture() {
		if (!uploadDone) {
			ToastUtils.show(this, R.string.prof_uploading);
			return;
		}
		Navigator.pickImageFromGallery(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 201: a picture picked from the gallery
		if (requestCode != 201 || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		try {
			File file = new File(getCacheDir(), "profile_" + System.currentTimeMillis() + ".jpg");
			FileUtils.copy(getContentResolver().openInputStream(data.getData()), file);
			picturePath = file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			showError(getString(R.string.chat_send_pictrue_failed));
			return;
		}
		ChatMessage picture = new ChatMessage();
		picture.type = 2;
		picture.urlLocal = Uri.fromFile(new File(picturePath)).toString();
		TaskExecutor.executeTask(new PictureUploadTask(this, picture, findViewById(R.id.layout_sending)));
	}

	final void onAvatarUploaded(String url) {
		avatarUrl = url;
		com.c.a.b.f.a().a(Uri.fromFile(new File(picturePath)).toString(), avatarImage, ImageConfig.fileOptions);
	}

	final void prepareBackgroundView(ImageView view) {
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	final void showError(String msg) {
		ToastUtils.show(this, msg);
	}

	final void saveProfile() {
		if (!uploadDone) {
			ToastUtils.show(this, R.string.prof_uploading);
			return;
		}
		TaskExecutor.executeTask(new SubmitTask(this, new ProfileSaveTaskListener(this, "3")), "3", accountId,
				nicknameEdit.getText().toString().trim(), avatarUrl, signatureEdit.getText().toString().trim(),
				backgroundUrl);
	}

	/** Saved: the account shows the new name, avatar and background; the caller may reload. */
	final void onProfileSaved() {
		UserAccount account = AccountUtils.getAccount();
		account.nickname = nicknameEdit.getText().toString().trim();
		account.avatarUrl = avatarUrl;
		account.bgImg = backgroundUrl;
		AccountUtils.saveAccount(account);
		setResult(RESULT_OK);
	}
}
