/*
 * Orders DamageSectionsAdapter.SectionHeader objects by ascending firstPosition; the adapter
 * passed to the constructor is ignored.
 */
package app.core;

import java.util.Comparator;

public class IntegerKeyComparator implements Comparator {
    public IntegerKeyComparator(DamageSectionsAdapter safeIntSparseArray) {
    }

    @Override
    public int compare(Object objLeft, Object objRight) {
        // Being a raw Comparator, passing any other type throws ClassCastException here.
        DamageSectionsAdapter.SectionHeader left = (DamageSectionsAdapter.SectionHeader) objLeft;
        DamageSectionsAdapter.SectionHeader right = (DamageSectionsAdapter.SectionHeader) objRight;
        int leftKey = left.firstPosition;
        int rightKey = right.firstPosition;
        if (leftKey == rightKey) {
            return 0;
        }
        // Comparing explicitly rather than subtracting avoids int overflow for keys far apart.
        return leftKey < rightKey ? -1 : 1;
    }
}
