package com.melrivio.carshare.messages;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import app.core.r5;

/**
 * Fills the title, description and read indicator of a ViewHolder from the ids in
 * message_history_item. This is reached through ButterKnife.bind in the holder's constructor.
 */
public class MessagesAdapter$ViewHolder_ViewBinding implements Unbinder {

	@UiThread
	public MessagesAdapter$ViewHolder_ViewBinding(MessagesAdapter.ViewHolder viewHolder, View view) {
		viewHolder.title = r5.b(view, R.id.messages_history_title, "field 'title'", TextView.class);
		viewHolder.description = r5.b(view, R.id.messages_history_description, "field 'description'", TextView.class);
		viewHolder.readIndicator = r5.a(view, R.id.message_read_indicator, "field 'readIndicator'");
	}
}
