package app.core;

import java.util.ArrayList;

/**
 * List field of a stored entity.
 */
public class RealmList<E> extends ArrayList<E> {
}
