/*
 * Wires the views of a MessagesActivity layout into the activity's fields and routes taps on the
 * toolbar navigation button to onCloseClick. The constructor does all of the work, and unbind
 * clears nothing.
 */
package com.melrivio.carshare.messages;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.ui.EmptyRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessagesActivity_ViewBinding implements Unbinder {

	@UiThread
	public MessagesActivity_ViewBinding(final MessagesActivity target, View view) {
		// Each lookup is a required one, so a layout without the id makes binding fail instead of
		// leaving the field null.
		target.recyclerView = Utils.findRequiredViewAsType(view, R.id.messages_history_list, "field 'recyclerView'", EmptyRecyclerView.class);
		target.emptyReportedListView = Utils.findRequiredView(view, R.id.messages_empty_list_view, "field 'emptyReportedListView'");
		// The view parameter is reused here to hold the navigation button.
		view = Utils.findRequiredView(view, R.id.messages_toolbar_navigation_btn, "method 'onCloseClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view) {
				target.onCloseClick();
			}

		});
	}

	@Override
	public void unbind() {
	}
}
