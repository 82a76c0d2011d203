package com.dalleria.touchen.onepass.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dalleria.touchen.onepass.sdk.settings.ServerConfig;

/**
 * Base of the SDK's screens: runs a processing step once the phone-state permission that the
 * device id needs is there (asking the user when the app checks permissions itself), and reports
 * the outcome to onProcessResult. Back press cancels.
 */
public class OPBaseActivity extends Activity {
    int mPermissionCmd;

    public void processStep(int step) {
        mPermissionCmd = step;
        if (!ServerConfig.getBizEnabled() || Build.VERSION.SDK_INT < 23
                || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            onProcessResult(true, step);
            return;
        }
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getApplicationInfo().loadLabel(getPackageManager()))
                .setPositiveButton(android.R.string.ok, new DismissAndProcessListener(this))
                .setNegativeButton(android.R.string.cancel, new PermissionDialogListener(this))
                .show();
    }

    void handleDialogResult(boolean proceed) {
        if (proceed) {
            requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, mPermissionCmd);
        } else {
            onPermissionResult(false, mPermissionCmd);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
    }

    void onPermissionResult(boolean granted, int step) {
        onProcessResult(granted, step);
    }

    public void onProcessResult(boolean flag, int step) {
    }

    public void onCancel() {
    }

    @Override
    public void onBackPressed() {
        onCancel();
    }
}
