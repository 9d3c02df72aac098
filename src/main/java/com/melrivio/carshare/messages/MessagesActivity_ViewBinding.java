package com.melrivio.carshare.messages;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.ui.EmptyRecyclerView;

import app.core.p5;
import app.core.r5;

/**
 * Wires the list, the empty view and the toolbar close button of MessagesActivity to views in its
 * layout by resource id.
 */
public class MessagesActivity_ViewBinding implements Unbinder {

	@UiThread
	public MessagesActivity_ViewBinding(final MessagesActivity target, View view) {
		target.recyclerView = r5.b(view, R.id.messages_history_list, "field 'recyclerView'", EmptyRecyclerView.class);
		target.emptyReportedListView = r5.a(view, R.id.messages_empty_list_view, "field 'emptyReportedListView'");
		// The navigation button is not kept in a field. It only gets a click handler that calls
		// onCloseClick.
		view = r5.a(view, R.id.messages_toolbar_navigation_btn, "method 'onCloseClick'");
		view.setOnClickListener(new p5() {

			@Override
			public void a(View view) {
				target.onCloseClick();
			}

		});
	}
}
