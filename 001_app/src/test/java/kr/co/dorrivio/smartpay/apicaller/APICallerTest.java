package kr.co.dorrivio.smartpay.apicaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import kr.co.dorrivio.smartpay.api.APIRequest;
import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.api.request.appcard.GetPushMsgRequest;
import kr.co.dorrivio.smartpay.api.request.vbv.EditMainCardRequest;
import kr.co.dorrivio.smartpay.api.response.GetPushMsgResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class APICallerTest {

    /** What reached the callback. */
    static class Result implements APICaller.Callback {
        boolean done;
        int code;
        String body;
        String failure;

        @Override
        public void onComplete(int resultCode, String resultBody) {
            done = true;
            code = resultCode;
            body = resultBody;
        }

        @Override
        public void onFailure(String message) {
            done = true;
            failure = message;
        }
    }

    private Context context;

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    private Result send(APIRequest request, boolean secure) throws Exception {
        Result result = new Result();
        new APICaller(context).sendRequest(request, secure, result);
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply", result.done);
        assertNull(result.failure);
        return result;
    }

    @Test
    public void plainRequestIsAnsweredAndParsed() throws Exception {
        EditMainCardRequest request = new EditMainCardRequest(context);
        request.setCardID("12");

        Result result = send(request, false);

        assertEquals(200, result.code);
        APIResponse response = APIResponse.parseWithJSON(result.body, APIResponse.class);
        assertEquals(0, response.getResultCode());
        assertEquals("main card 12", response.getResultMsg());
    }

    @Test
    public void secureRequestTravelsEncryptedAndItsReplyIsRead() throws Exception {
        GetPushMsgRequest request = new GetPushMsgRequest(context);
        request.setPushMsgID("77");
        assertTrue(!request.encryptBody().contains("\"77\""));

        GetPushMsgResponse push = GetPushMsgResponse.parseWithJSON(send(request, true).body, GetPushMsgResponse.class);
        assertEquals(0, push.getResultCode());
        assertEquals("77", push.getMsgUqeKeyVal());
        assertEquals("message 77", push.getMsgTxt());
    }
}
