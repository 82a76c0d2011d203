/*
 * Callback for a task's start, its success with a result, or its failure.
 */
package app.payment;

public interface TaskCallback<T> {

    void onFailure(Exception e);

    void onStart();

    void onSuccess(T t);
}
