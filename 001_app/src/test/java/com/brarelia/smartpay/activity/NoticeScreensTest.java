package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.payment.NoticeListCallback;

@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    @After
    public void tearDown() {
        SHSmartPay.lNotiInfoList = null;
    }

    /** the server's notice list, as the card server answers it, is listed; a tapped notice opens its detail */
    @Test
    public void noticesFromTheServerAreListedAndShown() {
        NotiDetailActivity waiting = Robolectric.buildActivity(NotiDetailActivity.class).setup().get();
        new NoticeListCallback(waiting).onComplete(200,
                "{\"resultCode\":0,\"resultMsg\":\"OK\",\"noticeListCnt\":2,\"noticeList\":[{\"noticeID\":31},{\"noticeID\":32}]}");
        assertEquals("31", ((TextView) waiting.findViewById(R.id.push_detail_text)).getText().toString());

        NotiListActivity list = Robolectric.buildActivity(NotiListActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.tv_list_empty).getVisibility());
        ListView view = list.findViewById(R.id.push_list);
        shadowOf(view).populateItems();
        assertEquals(2, view.getCount());
        shadowOf(view).performItemClick(1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NotiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    /** an empty list shows that it is empty; a locked payment password is told to the user */
    @Test
    public void emptyListAndLockedPasswordAnswers() {
        NotiDetailActivity detail = Robolectric.buildActivity(NotiDetailActivity.class).setup().get();
        new NoticeListCallback(detail).onComplete(200, "{\"resultCode\":0,\"noticeListCnt\":0,\"noticeList\":[]}");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_list_empty).getVisibility());

        new NoticeListCallback(detail).onComplete(200, "{\"resultCode\":7101,\"resultMsg\":\"locked\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.dialog_err_payment_pwd), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }
}
