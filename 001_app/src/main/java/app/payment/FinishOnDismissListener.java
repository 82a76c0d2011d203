/*
 * Lets one object end an activity from a dialog button click, a dialog cancellation, or any caller
 * that runs it as a Runnable.
 */
package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog is clicked or cancelled.
 */
public final class FinishOnDismissListener implements DialogInterface.OnClickListener,
       DialogInterface.OnCancelListener, Runnable {
  
  private final Activity activity;
  
  public FinishOnDismissListener(Activity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCancel(DialogInterface dialogInterface) {
    // Both dialog callbacks go through run, so every path ends the activity in the same way.
    run();
  }
  
  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    run();
  }
  
  @Override
  public void run() {
    activity.finish();
  }
  
}
