/*
 * Shows the stored messages in a list and marks them all read as they are loaded. onCreate sets up
 * the list, its divider and its adapter, then loads once. While the screen is resumed, a
 * subscription to unread updates reloads the list whenever an update reports unread messages.
 * onPause disposes that subscription, so no reload runs while the screen is paused.
 */
package com.melrivio.carshare.messages;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.ui.EmptyRecyclerView;

import app.core.ThemedActivity;
import io.reactivex.disposables.Disposable;

public class MessagesActivity extends ThemedActivity {

	EmptyRecyclerView recyclerView;
	@SuppressWarnings("WeakerAccess") View emptyReportedListView;
	private MessagesAdapter adapter;
	private Disposable unreadSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messages_activity);
		ButterKnife.bind(this);
		recyclerView.setHasFixedSize(false);
		recyclerView.setEmptyView(emptyReportedListView);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
				DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(
				ContextCompat.getDrawable(getBaseContext(), R.drawable.messages_history_list_divider));
		recyclerView.addItemDecoration(dividerItemDecoration);
		adapter = new MessagesAdapter();
		recyclerView.setAdapter(adapter);
		// The first load runs here, before onResume subscribes, so the list is filled even if no
		// unread update ever arrives.
		loadMessages();
	}

	@Override
	protected void onPause() {
		super.onPause();
		CommonUtil.dispose(unreadSubscription);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new subscription is made on every resume; the previous one was disposed in onPause.
		this.unreadSubscription = MelrivioSdkManager.Messages_Mgr.listenUnreadMessageUpdate(isUnread -> {
			if (isUnread) {
				loadMessages();
			}
		});
	}

	/**
	 * The stored messages go to the adapter and are then all marked read, so a reload triggered by
	 * unread messages clears the unread state that caused it.
	 */
	private void loadMessages() {
		adapter.refreshMessages(MelrivioSdkManager.Messages_Mgr.getStoredMessages());
		MelrivioSdkManager.Messages_Mgr.setAllMessagesRead();
	}

	void onCloseClick() {
		onBackPressed();
	}
}
