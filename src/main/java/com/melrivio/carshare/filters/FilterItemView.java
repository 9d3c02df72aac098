/*
 * A tile for one filter choice: an image and a title, inflated from a layout into this
 * LinearLayout and bound to its two child views in the constructor. Setters fill the image from a
 * resource or a bitmap and the title from a resource or a string. The tint setters attach a
 * two-state color list to the image. setItemSelected switches the background, the text color and
 * the image's selected state, and that selected state picks which tint shows, so the tint is set
 * once and selection can then be toggled freely.
 */
package com.melrivio.carshare.filters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;

public class FilterItemView extends LinearLayout {

    public final Context context;

    public AppCompatImageView imageView;
    public TextView titleView;

    public FilterItemView(final Context context) {
        super(context);

        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views to this tile. Binding must
        // follow, since imageView and titleView stay null until it fills them.
        inflater.inflate(R.layout.filter_item_btn, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Arguments arrive as selected then unselected, but createTintList takes the unselected color
     * first, hence the swapped order in the call below.
     */
    public void setImageAndTint(@DrawableRes int drawable, @ColorRes int selectedTintResId, @ColorRes int tintResId) {
        imageView.setImageResource(drawable);
        ImageViewCompat.setImageTintList(imageView, createTintList(tintResId, selectedTintResId));
    }

    public void setTitle(@StringRes final int title) {
        titleView.setText(title);
    }

    public void setTitle(final String title) {
        titleView.setText(title);
    }

    public void setImage(@DrawableRes final int id){
        imageView.setImageResource(id);
    }

    public void setImage(final Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
    }

    public void setItemSelected(boolean status) {
        if (status) {
            setBackgroundResource(R.drawable.rounded_background);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.colored_button_text));
            // Marking the image selected makes its tint list resolve to the selected color.
            imageView.setSelected(true);
        } else {
            setBackground(null);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.default_text_color));
            imageView.setSelected(false);
        }
        // Background and text color have changed, so the tile is redrawn and measured again.
        invalidate();
        requestLayout();
    }

    public void setBitmapAndTint(Bitmap bitmap, @ColorRes int selectedTintResId, @ColorRes int tintResId) {
        imageView.setImageBitmap(bitmap);
        // Same tint pairing as setImageAndTint, applied to a bitmap instead of a drawable
        // resource.
        ImageViewCompat.setImageTintList(imageView, createTintList(tintResId, selectedTintResId));
    }

    /**
     * ColorStateList uses the first spec that matches. An unselected view matches the negated
     * state_selected entry and gets unSelectedTintResId; a selected one gets selectedTintResId.
     * Both ids are resolved to colors when the list is built, not when it is drawn.
     */
    public final ColorStateList createTintList(@ColorRes int unSelectedTintResId, @ColorRes int selectedTintResId) {
        return new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_selected},
                            new int[]{android.R.attr.state_selected}
                    },
                    new int[]{
                            ContextCompat.getColor(getContext(), unSelectedTintResId),
                            ContextCompat.getColor(getContext(), selectedTintResId)
                    }
            );
    }
}
