package app.core;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animations of the damage list.
 */
public class DamageItemAnimator extends DefaultItemAnimator {
}
