package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.task.UpdateCheckTask;
import com.beldavio.mfzs.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings: the floating window switched on or off per game (SettingFloatingOpenListener), and a check
 * for a newer release of the app.
 */
public class SettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		((TextView) findViewById(R.id.header_center)).setText(R.string.setting_title);
		findViewById(R.id.header_left).setOnClickListener(new SettingBackListener(this));
		List apps = AppUtils.getValidStoredApps();
		((ListView) findViewById(R.id.list_apps)).setAdapter(
				new SettingAppAdapter(this, apps != null ? apps : new ArrayList()));
		findViewById(R.id.layout_update).setOnClickListener(new SettingUpdateListener(this));
	}

	final void checkUpdate() {
		View progress = findViewById(R.id.imgLoading);
		TaskExecutor.executeTask(new UpdateCheckTask(this, progress));
	}
}
