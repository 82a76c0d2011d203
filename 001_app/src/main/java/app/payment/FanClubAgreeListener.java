package app.payment;


import app.text.StringDecoder;
import com.brarelia.smartpay.activity.tmoney.TmoneyPaymentProcessResultActivity;
import com.brarelia.smartpay.renewal.view.FanClubAgreeView;

/**
 * 팬클럽 동의 영역이 열리거나 닫힐 때 호출 되는 콜백
 */
public class FanClubAgreeListener implements FanClubAgreeView.OnOpenAgreeListener
{
    public final TmoneyPaymentProcessResultActivity activity;

    public FanClubAgreeListener(TmoneyPaymentProcessResultActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 동의 영역의 열림 여부에 따라 버튼 문구를 바꾼다.
     * @param isOpen 동의 영역 열림 여부
     */
    @Override
    public void onOpenAgree(boolean isOpen)
    {

        if (isOpen)
        {
            TmoneyPaymentProcessResultActivity.getContentView(this.activity).postDelayed(new ScrollDownRunnable(this), 150L);
            this.activity.nextButton.setText(StringDecoder.decode("", '\u0094', 'c', '\0'));
        }
        else
        {
            this.activity.nextButton.setText(StringDecoder.decode("", '~', '\u00c3', '\u0001'));
        }
    }
}
