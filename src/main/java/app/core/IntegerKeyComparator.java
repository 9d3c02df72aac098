package app.core;

import java.util.Comparator;

/**
 * Orders entries by ascending int key. Comparing instead of subtracting avoids overflow for keys
 * near Integer.MIN_VALUE or MAX_VALUE.
 */
public class IntegerKeyComparator implements Comparator {
    public IntegerKeyComparator(IntegerKeyHolder safeIntSparseArray) {
    }

    @Override
    public int compare(Object objLeft, Object objRight) {
        IntegerKeyHolder.Entry left = (IntegerKeyHolder.Entry) objLeft;
        IntegerKeyHolder.Entry right = (IntegerKeyHolder.Entry) objRight;
        int leftKey = left.key;
        int rightKey = right.key;
        if (leftKey == rightKey) {
            return 0;
        }
        return leftKey < rightKey ? -1 : 1;
    }
}
