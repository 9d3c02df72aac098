/*
 * Fills a message row holder's title, description and read-indicator fields from the row view when
 * the holder is bound. All three lookups are required, so a row layout that lacks any of the ids
 * fails at construction.
 */
package com.melrivio.carshare.messages;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class MessagesAdapter$ViewHolder_ViewBinding implements Unbinder {

	@UiThread
	public MessagesAdapter$ViewHolder_ViewBinding(MessagesAdapter.ViewHolder viewHolder, View view) {
		viewHolder.title = Utils.findRequiredViewAsType(view, R.id.messages_history_title, "field 'title'", TextView.class);
		viewHolder.description = Utils.findRequiredViewAsType(view, R.id.messages_history_description, "field 'description'", TextView.class);
		viewHolder.readIndicator = Utils.findRequiredView(view, R.id.message_read_indicator, "field 'readIndicator'");
	}

	@Override
	public void unbind() {
	}
}
