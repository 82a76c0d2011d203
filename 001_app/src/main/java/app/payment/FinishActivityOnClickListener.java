/*
 * Dialog button handler that finishes the screen behind the given context.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.brarelia.smartpay.widget.AppCardWidgetProvider;

public class FinishActivityOnClickListener implements DialogInterface.OnClickListener {

	public final AppCardWidgetProvider provider;
    public final Context context;

    public FinishActivityOnClickListener(AppCardWidgetProvider provider, Context context) {
		super();
		this.provider = provider;
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

        // The context must really be an Activity; any other Context, such as an application
        // context, makes this cast throw ClassCastException.
        Activity activity = (Activity)context;
        activity.finish();
	}

}
