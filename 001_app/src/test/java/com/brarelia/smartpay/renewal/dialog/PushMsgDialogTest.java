package com.brarelia.smartpay.renewal.dialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PushMsgDialogTest {

    /**
     * Started by name (nothing in the first commit starts it), it is handed no error code, so it
     * offers no event list: View opens nothing and closes it.
     */
    @Test
    public void startedByNameViewOnlyCloses() {
        PushMsgDialog dialog = Robolectric.buildActivity(PushMsgDialog.class).setup().get();
        dialog.findViewById(R.id.positive_button).performClick();
        assertNull(Shadows.shadowOf(dialog).getNextStartedActivity());
        assertTrue(dialog.isFinishing());
    }
}
