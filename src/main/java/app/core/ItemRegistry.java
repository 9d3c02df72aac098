/*
 * Contract in which register takes ActionContext items and size returns an int count.
 */
package app.core;

public interface ItemRegistry {

    void register(ActionContext item);

    int size();
}
