/*
 * Argument-free callback reporting only whether an operation succeeded or failed.
 */
package app.payment;

public interface ResultCallback2 {
	void onSuccess();
	void onFailure();
}
