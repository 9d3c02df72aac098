package app.core;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Plain slide between the pages of the schedule-a-trip sheet: pages off screen are hidden.
 */
public class SheetPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }
}
