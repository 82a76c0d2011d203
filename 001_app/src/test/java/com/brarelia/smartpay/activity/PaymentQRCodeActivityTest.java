package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brarelia.smartpay.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import kr.co.dorrivio.smartpay.api.request.appcard.AddConvCardRequest;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentQRCodeActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        System.clearProperty(CameraManager.SETTING);
        CardServerStandIn.stop();
    }

    /** The camera stand-in's frame: the shop's QR code with the given text, as an image file. */
    private static void showToCamera(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("shop-qr", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        System.setProperty(CameraManager.SETTING, file.getPath());
    }

    private static Dialog awaitNewDialog(Dialog before) throws Exception {
        for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() == before || ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void scannedCodeIsOfferedForPaymentAndTurnedDownTheScanningGoesOnAndPaidWithTheCardChosen() throws Exception {
        // the user's cards 7 and 8 and payment password at the server
        MainScreenCode.userWithCard();
        AddConvCardRequest second = new AddConvCardRequest(RuntimeEnvironment.getApplication());
        second.setCardID(8);
        MainScreenCode.send(second);

        PaymentOneTimeCodeActivity_ codeScreen = Robolectric.buildActivity(PaymentOneTimeCodeActivity_.class,
                MainScreenCode.open(R.id.new_main_bottom_btn_bar)).setup().get();
        codeScreen.findViewById(R.id.btn_qrcode_set).performClick();
        Intent started = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(PaymentQRCodeActivity_.class.getName(), started.getComponent().getClassName());

        showToCamera("T300");
        PaymentQRCodeActivity_ screen = Robolectric.buildActivity(PaymentQRCodeActivity_.class, started).setup().get();
        AlertDialog offer = (AlertDialog) awaitNewDialog(null);
        assertEquals(screen.getString(R.string.payment_qr_code_pay_msg, "T300"), shadowOf(offer).getMessage().toString());
        assertEquals("T300", screen.tvContents.getText().toString());

        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AlertDialog again = (AlertDialog) awaitNewDialog(offer);
        assertNotSame(offer, again);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentInfoAuthActivity_.class.getName(), pay.getComponent().getClassName());
        assertEquals("T300", pay.getStringExtra(PaymentInfoAuthActivity.EXTRA_TRAN_ID));
        assertTrue(screen.isFinishing());

        // the payment screen lists the cards that the server has; the one chosen pays
        PaymentInfoAuthActivity_ payment = PaymentInfoAuthActivityTest.openWithCards(pay);
        ListView cards = (ListView) payment.findViewById(R.id.lv_payment_card);
        assertEquals("card 8 ****-****-****-0008", cards.getAdapter().getItem(1));
        shadowOf(cards).performItemClick(1);
        ((EditText) payment.findViewById(R.id.tv_payment_pw_input)).setText(MainScreenCode.PASSWORD);
        payment.findViewById(R.id.btn_next).performClick();
        for (int i = 0; i < 1000 && !payment.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("8", CardServerStandIn.paidWith("T300"));
    }

    @Test
    public void payCodeTypedInsteadNeedsAllSevenDigitsAndAUserWithNoCardIsTold() throws Exception {
        PaymentQRCodeActivity_ screen = Robolectric.buildActivity(PaymentQRCodeActivity_.class).setup().get();
        screen.findViewById(R.id.btn_payment_code).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentPayCodeActivity_.class.getName(), started.getComponent().getClassName());

        PaymentPayCodeActivity_ payCode = Robolectric.buildActivity(PaymentPayCodeActivity_.class, started).setup().get();
        payCode.etPayCode.setText("123456");
        payCode.etPayCode.getText().delete(5, 6);
        assertEquals(R.drawable.pay_code_num_5, shadowOf(payCode.iv_pw5.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.pay_code_num_empty, shadowOf(payCode.iv_pw6.getDrawable()).getCreatedFromResId());
        payCode.findViewById(R.id.btn_confirm).performClick();
        AlertDialog tooShort = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(payCode.getString(R.string.payment_pay_code_length_msg), shadowOf(tooShort).getMessage().toString());

        payCode.etPayCode.setText("1234567");
        payCode.findViewById(R.id.btn_confirm).performClick();
        Intent pay = shadowOf(payCode).getNextStartedActivity();
        assertEquals(PaymentInfoAuthActivity_.class.getName(), pay.getComponent().getClassName());
        assertEquals("1234567", pay.getStringExtra(PaymentInfoAuthActivity.EXTRA_TRAN_ID));

        // the server has no card of the user's: the payment screen says so, and its OK closes the screen unpaid
        PaymentInfoAuthActivity_ payment = Robolectric.buildActivity(PaymentInfoAuthActivity_.class, pay).setup().get();
        AlertDialog none = (AlertDialog) awaitNewDialog(ShadowDialog.getLatestDialog());
        assertEquals(payment.getString(R.string.payment_info_auth_no_card), shadowOf(none).getMessage().toString());
        none.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payment.isFinishing());
        assertNull(CardServerStandIn.paidWith("1234567"));
    }
}
