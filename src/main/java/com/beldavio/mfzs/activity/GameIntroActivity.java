package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppDetail;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.task.SaveTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.ImageConfig;

/**
 * A game's introduction (EXTRA_APP): the detail given (EXTRA_APP_DETAIL), then the server's latest
 * when EXTRA_GET_DETAIL; one of the user's games (EXTRA_ISMINE) can be started from here.
 */
public class GameIntroActivity extends BaseActivity {

	AppInfo app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_intro);
		app = (AppInfo) getIntent().getSerializableExtra("EXTRA_APP");

		((TextView) findViewById(R.id.header_center)).setText(app.name);
		findViewById(R.id.header_left).setOnClickListener(new FinishClickListener(this));
		com.c.a.b.f.a().a(app.logo, (ImageView) findViewById(R.id.imgIco), ImageConfig.gameOptions);
		((TextView) findViewById(R.id.tvName)).setText(app.name);
		showDetail((AppDetail) getIntent().getSerializableExtra("EXTRA_APP_DETAIL"));

		if (getIntent().getBooleanExtra("EXTRA_ISMINE", false)) {
			View start = findViewById(R.id.butnStart);
			start.setVisibility(View.VISIBLE);
			start.setOnClickListener(new GameStartClickListener(this));
		}
		if (getIntent().getBooleanExtra("EXTRA_GET_DETAIL", false)) {
			TaskExecutor.executeTask(new SaveTask(this, new GameIntroDetailListener(this)), app);
		}
	}

	final void showDetail(AppDetail detail) {
		if (detail != null) {
			((TextView) findViewById(R.id.tvIntro)).setText(detail.intro);
			((TextView) findViewById(R.id.tvDetail)).setText(
					getString(R.string.game_intro_counts, detail.downloads, detail.loves));
		}
	}
}
