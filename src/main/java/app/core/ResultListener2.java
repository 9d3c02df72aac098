/*
 * Single-method callback that receives an OperationResult, so it can be a lambda target.
 */
package app.core;

public interface ResultListener2 {

    void onResult(OperationResult result);
}
