package app.core;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melrivio.carshare.damage.DamageReportItemsListAdapter;

/**
 * Ends a damage row's picture load: the spinner goes away, and a failed load shows the placeholder.
 */
public class ImageLoadListener implements RequestListener<Drawable> {
    public final DamageReportItemsListAdapter adapter;
    public final DamageReportItemsListAdapter.DamageReportItemViewHolder holder;

    public ImageLoadListener(DamageReportItemsListAdapter adapter, DamageReportItemsListAdapter.DamageReportItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.downloadProgress.setVisibility(View.GONE);
        holder.placeholder.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.downloadProgress.setVisibility(View.GONE);
        return false;
    }
}
