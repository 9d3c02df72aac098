package app.core;

import android.view.View;

public class ViewHolderState {

    public boolean isBound;
    public boolean isSelected;
    public boolean recycled;
    public Callback2 listener;
    public View itemView;
    public ItemViewHolder viewHolder;
    public int position;
    public int itemType;
    public ItemAdapter adapter;

    public interface Callback2 {

    }
}
