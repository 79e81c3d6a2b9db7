package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.ListMembersTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitations to guilds (m=group_invite): with EXTRA_PROFILE, the friend is invited into the chosen
 * ones of the user's guilds they are not in; otherwise the chosen friends not yet in the guild
 * EXTRA_GUILD are invited into it.
 */
public class GuildInviteActivity extends BaseActivity {

	FriendItem friend;
	GroupInfo guild;
	/** The guilds or friends to choose from. */
	List choices = new ArrayList();
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guild_invite);
		friend = (FriendItem) getIntent().getSerializableExtra("EXTRA_PROFILE");
		guild = (GroupInfo) getIntent().getSerializableExtra("EXTRA_GUILD");
		((TextView) findViewById(R.id.header_center)).setText(R.string.guild_invite_title);
		findViewById(R.id.header_left).setOnClickListener(new FinishClickListener(this));
		TextView invite = (TextView) findViewById(R.id.header_right);
		invite.setText(R.string.guild_invite);
		invite.setVisibility(View.VISIBLE);
		invite.setOnClickListener(new GuildInviteClickListener(this));
		listView = (ListView) findViewById(R.id.list_choices);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setEmptyView(findViewById(R.id.layoutNodata));
		if (friend != null) {
			TaskExecutor.executeTask(new ListMembersTask(this, new GuildInviteTaskListener(this, false)),
					"ls_group", null, friend.id);
		} else {
			TaskExecutor.executeTask(new ListMembersTask(this, new GuildInviteTaskListener(this, false)),
					"ls_friend", guild.groupId, null);
		}
	}

	final void showChoices(List items) {
		choices = items;
		ArrayList names = new ArrayList();
		for (Object item : items) {
			names.add(item instanceof GroupInfo ? ((GroupInfo) item).name : ((FriendItem) item).nickName);
		}
		listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, names));
	}

	/** Sends the invitations for the checked rows. */
	final void invite() {
		ArrayList ids = new ArrayList();
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		for (int i = 0; i < choices.size(); i++) {
			if (checked.get(i)) {
				Object item = choices.get(i);
				ids.add(item instanceof GroupInfo ? ((GroupInfo) item).groupId : ((FriendItem) item).id);
			}
		}
		if (ids.isEmpty()) {
			ToastUtils.show(this, R.string.guild_invite_none);
			return;
		}
		String joined = TextUtils.join(",", ids);
		if (friend != null) {
			TaskExecutor.executeTask(new ListMembersTask(this, new GuildInviteTaskListener(this, true)),
					"invite_groups", joined, friend.id);
		} else {
			TaskExecutor.executeTask(new ListMembersTask(this, new GuildInviteTaskListener(this, true)),
					"invite_users", guild.groupId, joined);
		}
	}
}
