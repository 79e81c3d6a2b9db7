package com.beldavio.mfzs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.ImageConfig;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * A guild's card (EXTRA_GUILD): one of the user's guilds with its chat, members, invitations and
 * leaving it; or, for a guild without an id (none given, or only its game), the form that makes a new
 * one. Making or leaving a guild ends with RESULT_OK, so the caller's guild list reloads.
 */
public class GuildCardActivity extends BaseActivity {

	GroupInfo guild;
	EditText nameEdit;
	EditText descEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guild_card);
		guild = (GroupInfo) getIntent().getSerializableExtra("EXTRA_GUILD");
		if (guild == null) {
			guild = new GroupInfo();
		}
		boolean create = TextUtils.isEmpty(guild.groupId);
		((TextView) findViewById(R.id.header_center)).setText(create ? R.string.guild_create_title : R.string.guild_card_title);
		findViewById(R.id.header_left).setOnClickListener(new FinishClickListener(this));
		nameEdit = (EditText) findViewById(R.id.edt_guild_name);
		descEdit = (EditText) findViewById(R.id.edt_guild_desc);
		nameEdit.setText(guild.name);
		descEdit.setText(guild.desc);
		nameEdit.setEnabled(create);
		descEdit.setEnabled(create);
		com.c.a.b.f.a().a(guild.avatar, (ImageView) findViewById(R.id.imgIco), ImageConfig.groupIconOptions);
		TextView game = (TextView) findViewById(R.id.tv_guild_game);
		game.setText(guild.app != null ? guild.app.name : null);
		findViewById(R.id.btn_guild_create).setVisibility(create ? View.VISIBLE : View.GONE);
		findViewById(R.id.layout_guild_actions).setVisibility(create ? View.GONE : View.VISIBLE);
		int[] buttons = { R.id.btn_guild_create, R.id.btn_guild_chat, R.id.btn_guild_members, R.id.btn_guild_invite,
				R.id.btn_guild_quit };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(new GuildCardClickListener(this));
		}
	}

	final void onAction(int id) {
		if (id == R.id.btn_guild_create) {
			guild.name = nameEdit.getText().toString().trim();
			guild.desc = descEdit.getText().toString().trim();
			if (TextUtils.isEmpty(guild.name)) {
				ToastUtils.show(this, R.string.guild_name_empty);
				return;
			}
			TaskExecutor.executeTask(new GuildCardTask(this, true));
		} else if (id == R.id.btn_guild_chat) {
			startActivity(new Intent(this, ChatActivity.class).putExtra("EXTRA_OBJECT", guild));
		} else if (id == R.id.btn_guild_members) {
			Navigator.openMembers(this, 1, null, guild);
		} else if (id == R.id.btn_guild_invite) {
			Navigator.openGuildInvite(this, null, guild);
		} else if (id == R.id.btn_guild_quit) {
			TaskExecutor.executeTask(new GuildCardTask(this, false));
		}
	}

	/** Made (the result carries the new guild) or left: the card closes. */
	final void onDone(GroupInfo result, String message) {
		ToastUtils.show(this, message);
		setResult(RESULT_OK, new Intent().putExtra("EXTRA_GUILD", result));
		finish();
	}
}
