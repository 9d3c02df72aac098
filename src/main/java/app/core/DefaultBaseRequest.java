/*
 * Empty concrete subclass that uses BaseRequest's behaviour with nothing added or changed.
 */
package app.core;

public class DefaultBaseRequest extends BaseRequest {
}
