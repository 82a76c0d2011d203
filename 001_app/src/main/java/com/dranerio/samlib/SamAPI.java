package com.dranerio.samlib;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Handler;

public class SamAPI
{
    private static CardReaderSession nfcSession = null;

    private static volatile SamAPI instance = null;

    public static SamAPI getInstance()
    {
        if(instance == null) {
            synchronized (SamAPI.class) {
                if(instance == null) {
                    nfcSession = new CardReaderSession();
                    CardReaderSession.resetReaderState();
                    instance = new SamAPI();
                }
            }
        }
        return instance;
    }

    public void Lib_authorize(Activity parent){
        nfcSession.registerDevice(parent);
    }

    public String Lib_getTransactionNo(){
        String message;
        message = nfcSession.takePendingCode();

        return message;
    }

    public String Lib_getEncCardInfo(){	//获取加密的数据
        String response = "";
        response = nfcSession.takePendingData();

        return response;
    }

    public void Lib_setHandler(Handler callback) {
        nfcSession.setHandler(callback);
    }
    public void Lib_setTestServer() {
        nfcSession.stopSession();
    }


    public String Lib_getErrorCode() {
        String statusCode = nfcSession.getStatusCode();

        return statusCode;
    }
    public String Lib_getErrorMessage() {
        String statusMessage = nfcSession.getStatusMessage();

        return statusMessage;
    }

    public String Lib_getVersion() {
        String version = "201609021";

        return version;
    }


    public boolean Lib_startRead() {
        boolean result = false;
        if (NfcState.initialized == true) {
            NfcState.readerReady = true;
            NfcState.tagDetected = false;
            result = true;
        }

        return result;
    }

    public void Lib_stopRead() {
        CardReaderSession.resetReaderState();
    }


    private PendingIntent pendingIntent;
    private IntentFilter[] intentFilters;
    private String [][]techLists;
    private NfcAdapter nfcAdapter;

    public void Lib_setFilter(Context context){
        Intent intent = new Intent(context, context.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        try {
            tech.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException("fail", e);
        }

        intentFilters = new IntentFilter[] { tech, };
        techLists = new String[][] { new String[] {
                IsoDep.class.getName() },
                { Ndef.class.getName() },
                { MifareUltralight.class.getName() },
                { NdefFormatable.class.getName() },
                { NfcA.class.getName() },
                { NfcB.class.getName() },
                { NfcF.class.getName() },
                { NfcV.class.getName() },
                { MifareClassic.class.getName() }
        };

        nfcAdapter = NfcAdapter.getDefaultAdapter(context);

    }

    public void Lib_enableForeground(Activity activity){
        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent,
                    intentFilters, techLists);
    }

    public void Lib_disableForeground(Activity activity){
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(activity);
    }

    public void Lib_resolveIntent(Intent intent) {
        if (NfcState.readerReady == true && NfcState.tagDetected == false){
            NfcState.tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

            nfcSession.onTagDiscovered();
        }
    }
}
