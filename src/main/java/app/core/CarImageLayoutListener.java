package app.core;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.damage.DamageReportFragment;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItemArea;

/**
 * Once the car image has its size, places one marker per template area over it (posX/posY are
 * percentages of the image's width and height), tagged with the area id, and selects the first.
 */
public class CarImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DamageReportFragment fragment;

    public CarImageLayoutListener(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        View car = fragment.carImg;
        Context context = fragment.getContext();
        if (context == null || car.getWidth() == 0 || fragment.reportTemplate == null) {
            return;
        }
        car.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (fragment.reportTemplate.getAreas() == null) {
            return;
        }
        int size = fragment.dpToPx(context, 32);
        for (VlgReportItemArea area : fragment.reportTemplate.getAreas()) {
            ImageView marker = new ImageView(context);
            marker.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.damage_report_area).mutate());
            marker.setTag(area.getId());
            marker.setOnClickListener(fragment.areaClickListener);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftMargin = car.getLeft() + Math.round(area.getPosX().floatValue() * car.getWidth() / 100f) - size / 2;
            params.topMargin = car.getTop() + Math.round(area.getPosY().floatValue() * car.getHeight() / 100f) - size / 2;
            fragment.damageReportVehicleAreasLayout.addView(marker, params);
            fragment.areaImages.add(marker);
        }
        if (!fragment.areaImages.isEmpty()) {
            fragment.areaClickListener.onClick(fragment.areaImages.get(0));
        }
    }
}
