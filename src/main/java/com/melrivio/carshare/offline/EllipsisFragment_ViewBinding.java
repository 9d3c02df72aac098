/*
 * Binds the ellipsis text view of an EllipsisFragment layout to its ellipsisView field, which
 * dotsRunnable writes to; the lookup is required, so the layout must contain that id.
 */
package com.melrivio.carshare.offline;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class EllipsisFragment_ViewBinding implements Unbinder {

	@UiThread
	public EllipsisFragment_ViewBinding(EllipsisFragment fragment, View source) {
		fragment.ellipsisView = Utils.findRequiredViewAsType(source, R.id.tv_offline_ellipsis, "field 'ellipsisView'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
	}
}
