/*
 * Plain mutable record of one item's view-binding state: flags, view and holder references,
 * position, type, offset and density settings. It has no logic, so callers keep its fields
 * consistent.
 */
package app.core;

import android.view.View;

public class ViewHolderState {

    public boolean isBound;
    public boolean isSelected;
    public boolean recycled;
    public Callback2 listener;
    public View itemView;
    public ItemViewHolder viewHolder;
    public MapPosition position;
    public int itemType;
    public ItemAdapter adapter;
    public int yOffset;
    public boolean viewOnly;
    public boolean useDensity;
    public int densityDpi;
    public IconDescriptor icon;

    public interface Callback2 {

    }
}
