/*
 * Toolbar that shows its logo in a child view with id logo_toolbar, found when inflation finishes,
 * in place of the default toolbar logo handling. Both setLogo overrides set that view's image and
 * hide the view when there is nothing to show.
 */
package com.melrivio.carshare.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melrivio.android.carsharing.vancouver.R;

import app.core.ViewUtils;

public final class AppToolbar extends Toolbar {

    public ImageView logoView;

    public AppToolbar(Context context) {
        this(context, null);
    }

    public AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // setLogo uses logoView directly, so it relies on this lookup having run first.
        logoView = ViewUtils.requireChildView(this, R.id.logo_toolbar);
    }

    @Override
    public final void setLogo(@DrawableRes int resId) {
        logoView.setImageResource(resId);
        // Resource id 0 means no image, so the view is removed from layout with GONE rather than
        // left as empty space.
        logoView.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    @Override
    public final void setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        logoView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

}
