package app.payment;

import android.content.Intent;

import com.brarelia.smartpay.GCMIntentService;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.PushPopupActivity;

import kr.co.dorrivio.smartpay.api.response.GetPushMsgResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import app.text.StringDecoder;

public class PushMessageCallback implements APICaller.Callback
{
    public final GCMIntentService service;
    
    public PushMessageCallback(final GCMIntentService service) {
        try {
            this.service = service;
        }
        catch (Exception ex) {
            throw ex;
        }
    }
    
    @Override
    public void onComplete(final int n, final String s) {
        final GetPushMsgResponse getPushMsgResponse = GetPushMsgResponse.parseWithJSON(s, GetPushMsgResponse.class);
        if (getPushMsgResponse == null || getPushMsgResponse.getResultCode() != 0) {
            return;
        }
        final String msgUqeKeyVal = getPushMsgResponse.getMsgUqeKeyVal();
        final String msgSbjtNm = getPushMsgResponse.getMsgSbjtNm();
        final String msgTxt = getPushMsgResponse.getMsgTxt();
        final String cotTp = getPushMsgResponse.getCotTp();
        final String urlAr = getPushMsgResponse.getUrlAr();
        final String msgTp = getPushMsgResponse.getMsgTp();
        final int trandId = !getPushMsgResponse.getTrandID().equals("") ? Integer.valueOf(getPushMsgResponse.getTrandID()).intValue() : 0;
        if (StringDecoder.transformInterned("", '\u00c7', '\u0001').equals(msgTp)) {
            // Popup only while the process is running and the given activity is not running
            if (GCMIntentService.isRunningProcess(this.service.getApplicationContext(), StringDecoder.transformInterned("", '\u00a0', '\u0001'))
                    && !this.service.isRunningActivity(this.service, StringDecoder.decode("", 'I', '\u00eb', '\u0002'))) {
                final Intent intent = new Intent(this.service.getApplicationContext(), PushPopupActivity.class);
                intent.putExtra(StringDecoder.transformInterned("", '\u008a', '\u0001'), trandId);
                intent.putExtra(StringDecoder.transformInterned("", '\u007f', '\u0005'), msgTxt);
                intent.putExtra(StringDecoder.transformInterned("", 'f', '\u0003'), GCMIntentService.getMessage(this.service));
                intent.putExtra(StringDecoder.decode("", 'H', '\u00e7', '\u0001'), GCMIntentService.getLinkUrl(this.service));
                intent.putExtra(StringDecoder.transformInterned("", '\u00eb', '\0'), GCMIntentService.getImageUrl(this.service));
                intent.putExtra(StringDecoder.transformInterned("", ')', '\u0004'), GCMIntentService.getTitle(this.service));
                intent.putExtra(StringDecoder.transformInterned("", 'S', '\0'), GCMIntentService.getCategory(this.service));
                intent.setAction(Long.toString(System.currentTimeMillis()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.service.getApplicationContext().startActivity(intent);
            }
        }
        else {
            // Store the message once per unique key
            if (SHSmartPay.getDBManager().readMessage(msgUqeKeyVal) == null) {
                SHSmartPay.getDBManager().insertRecord(msgUqeKeyVal, msgSbjtNm, msgTxt, cotTp, urlAr, "");
            }
            if ((msgUqeKeyVal.endsWith(StringDecoder.transformInterned("", '\u00f9', '\u0002'))
                    || msgUqeKeyVal.endsWith(StringDecoder.transformInterned("", '\u00a6', '\u0003')))
                    && StringDecoder.transformInterned("", '\u0088', '\u0001').equalsIgnoreCase(GCMIntentService.getPushType(this.service))) {
                final Intent intent = new Intent(this.service.getApplicationContext(), PushPopupActivity.class);
                intent.putExtra(StringDecoder.decode("", '\u00b9', '\u00f8', '\u0002'), msgUqeKeyVal);
                intent.putExtra(StringDecoder.decode("", '|', '\u0010', '\u0001'), msgTxt);
                intent.putExtra(StringDecoder.decode("", '\u0086', '\u00fe', '\0'), GCMIntentService.getMessage(this.service));
                intent.putExtra(StringDecoder.transformInterned("", 'y', '\u0002'), GCMIntentService.getLinkUrl(this.service));
                intent.putExtra(StringDecoder.transformInterned("", '\u008c', '\u0004'), GCMIntentService.getImageUrl(this.service));
                intent.putExtra(StringDecoder.transformInterned("", '\u00dc', '\u0002'), GCMIntentService.getTitle(this.service));
                intent.setAction(Long.toString(System.currentTimeMillis()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.service.getApplicationContext().startActivity(intent);
            }
        }
    }
    
    @Override
    public void onFailure(final String s) {
    }
}
