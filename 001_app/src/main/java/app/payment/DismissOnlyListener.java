/*
 * Dialog button handler that only dismisses the dialog. It can be built from either a
 * MainCardSettingCallback or an importSucess object; each constructor sets exactly one of the two
 * fields and leaves the other null.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.NewCertImportActivity;

/**
 * 다이얼로그만 닫는 클릭 리스너
 */
public class DismissOnlyListener implements DialogInterface.OnClickListener {
    public final MainCardSettingCallback holder;
    public final NewCertImportActivity.importSucess success;

    public DismissOnlyListener(MainCardSettingCallback holder) {
        this.holder = holder;
        this.success = null;
    }

    public DismissOnlyListener(NewCertImportActivity.importSucess paramimportSucess)
    {
        this.holder = null;
        this.success = paramimportSucess;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
