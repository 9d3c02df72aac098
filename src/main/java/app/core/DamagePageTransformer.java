package app.core;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Damage editor pages fade while they slide.
 */
public class DamagePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
