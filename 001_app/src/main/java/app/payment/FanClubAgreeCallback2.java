package app.payment;

import app.text.StringDecoder;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FanClubServiceJoinDialog;
import com.brarelia.smartpay.renewal.def.Utils;

import kr.co.dorrivio.smartpay.api.response.FanClubAgreeResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;

public class FanClubAgreeCallback2
  implements APICaller.Callback
{
  public final APICaller caller;
  public final FanClubServiceJoinDialog dialog;

  public FanClubAgreeCallback2(FanClubServiceJoinDialog paramFanClubServiceJoinDialog, APICaller paramAPICaller)
  {
    this.dialog = paramFanClubServiceJoinDialog;
    this.caller = paramAPICaller;
  }

  @Override
  public void onComplete(int paramInt, String paramString)
  {
    FanClubAgreeResponse localFanClubAgreeResponse = FanClubAgreeResponse.parseWithJSON(paramString, FanClubAgreeResponse.class);
    this.caller.showProgressDialog(false);
    if (localFanClubAgreeResponse == null)
    {
      FanClubServiceJoinDialog.access$100(this.dialog, this.dialog.getString(R.string.dialog_common_network_error_message));
    }
    else if (localFanClubAgreeResponse.getResultCode() == 0)
    {
      new MyPreferenceData(this.dialog.getApplicationContext()).setFanclubAgree(localFanClubAgreeResponse.getUseAgree());
      FanClubServiceJoinDialog.access$200(this.dialog).setVisibility(View.VISIBLE);
      this.dialog.agreeLayout.setVisibility(View.VISIBLE);
      if (StringDecoder.decode("", '\u00c0', 'e', '\u0001').equals(SHSmartPay.mpd.getFanclubAgree()))
      {
        FanClubServiceJoinDialog.access$300(this.dialog).setText(StringDecoder.decode("", '\u007f', 'U', '\0'));
        FanClubServiceJoinDialog.access$402(this.dialog, 1);
      }
      else
      {
        FanClubServiceJoinDialog.access$300(this.dialog).setText(StringDecoder.decodeShort("", 'p', '\0'));
        FanClubServiceJoinDialog.access$402(this.dialog, 2);
      }
    }
    else if (localFanClubAgreeResponse.getResultMsg() != null)
    {
      String str = localFanClubAgreeResponse.getResultMsg();
      // certain server messages are replaced by a message built from the result code
      if (str.contains(StringDecoder.decode("", '5', '\u00fe', '\0')))
        str = new StringBuilder().append(StringDecoder.decode("", '~', 'K', '\u0003')).append(localFanClubAgreeResponse.getResultCode()).append(StringDecoder.decodeShort("", '\u00db', '\u0004')).toString();
      FanClubServiceJoinDialog.access$100(this.dialog, str);
    }
    Utils.appCardServerChange();
  }

  @Override
  public void onFailure(String paramString)
  {
    this.caller.showProgressDialog(false);
    Utils.appCardServerChange();
    FanClubServiceJoinDialog.access$100(this.dialog, this.dialog.getString(R.string.dialog_common_network_error_message));
  }
}
