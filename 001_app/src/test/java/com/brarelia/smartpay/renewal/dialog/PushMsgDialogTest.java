package com.brarelia.smartpay.renewal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewEventActivity;
import com.brarelia.smartpay.activity.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.text.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class PushMsgDialogTest {

    /** an event message (error code not 0) offers the event list; View opens it, Close only closes */
    @Test
    public void eventMessageOpensTheEventList() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushMsgDialog.class)
                .putExtra(StringDecoder.decode("", '/', '\u00e1', '\u0002'), 3);
        PushMsgDialog dialog = Robolectric.buildActivity(PushMsgDialog.class, push).setup().get();
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.endsWith(dialog.getString(R.string.dialog_push_txt)));

        dialog.findViewById(R.id.positive_button).performClick();
        Intent next = Shadows.shadowOf(dialog).getNextStartedActivity();
        assertEquals(NewEventActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // the hidden extra names decode to one name here, so the caller's name is what it holds last
        assertEquals(NewMainActivity.class.getSimpleName(), next.getStringExtra(StringDecoder.decode("", '\u0083', '~', '\u0003')));
        assertTrue(dialog.isFinishing());

        PushMsgDialog other = Robolectric.buildActivity(PushMsgDialog.class, push).setup().get();
        other.findViewById(R.id.negative_button).performClick();
        assertNull(Shadows.shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
