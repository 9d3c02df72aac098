/*
 * Empty abstract BaseEntity subclass; it adds no fields or methods.
 */
package app.core;

public abstract class BaseRequest extends BaseEntity {

}
