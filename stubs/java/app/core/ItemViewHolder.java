package app.core;

/**
 * Compile-only stand-in for a marker view holder of the Baidu map SDK (not served), used only by
 * the unreached Baidu map chain of app.core (type of ViewHolderState.viewHolder). Members are the
 * ones those files call; nothing in the app reaches it.
 */
public class ItemViewHolder {
}
