package app.core;

import android.view.View;

import com.melrivio.carshare.damage.PictureFragment;

/**
 * Close button of the picture page: asks whether to drop the damage being added.
 */
public class CloseButtonListener implements View.OnClickListener {
    public final PictureFragment fragment;

    public CloseButtonListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDropConfirmation();
    }
}
