package m.client.push.library.service;

import android.content.Context;

import m.client.push.library.PushHandler;
import m.client.push.library.common.PushLog;
import m.client.push.library.common.PushServiceInfo;
import m.client.push.library.common.ReadMessageInfo;
import m.client.push.library.common.SendMessageInfo;
import m.client.push.library.utils.DateUtils;
import m.client.push.library.utils.PushUtils;

import org.json.JSONObject;

/**
 * GCM implementation of ReceiverService. Every request maps to a numeric task code for
 * pushServiceTask. The class is abstract, so callers subclass it, as in the token listener, to
 * receive taskCompleted.
 */
public abstract class GCMReceiverService extends ReceiverService {

    private static final String TAG = GCMReceiverService.class.getSimpleName();

    public GCMReceiverService() {
        super();
    }

    /**
     * PUSH 등록을 요청한다. context를 이용하여 필수 정보를 가져와 등록 요청한다. <br>
     * 다음의 경우에 각각의 API요청<br> 
     * - 저장된 PushService 정보가 없는 경우 - 등록 요청<br> 
     * - 전달받은 PSID와 저장된 정보가 다른경우 - 업데이트 요청<br> 
     * - 그 외에는 버전, 서버 정책과 마지막 업데이트 날짜에 따라 요청<br> 
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param pushServiceInfo PUSH RI 요청시 필요한 정보
     */
    @Override
    public void registService(Context c, PushServiceInfo pushServiceInfo) {
        // The stored GCM token. An empty string means this device has not registered yet.
        String psid = PushUtils.getStringFromStorage("GCM_PSID", c);

        if(psid.equals("")) {
            //저장된 push token이 없는 경우
            this.pushServiceTask(c, pushServiceInfo, 1);
            PushLog.d(TAG, "#### registService ~~! REGISTER_PUSHSERVICE 1");
        }else if(!psid.equals(pushServiceInfo.getPsid())) {
            //push token이 변경된 경우
            pushServiceInfo.setOldPsid(psid);
            pushServiceInfo.setPsid(pushServiceInfo.getPsid());
            this.pushServiceTask(c, pushServiceInfo, 2);
            PushLog.d(TAG, "#### registService ~~! UPDATE_PUSHSERVICE 2");
        }else {
            DateUtils dateUtil = new DateUtils();
            // The check interval in days is stored under key "1" (default 1). The last update date
            // is under key "0", where "0" means never updated.
            int chkIntervalDay = PushUtils.getIntFromStorage("1", c, 1);
            String localUpdateDate = PushUtils.getStringFromStorage("0", c, "0");
            // parseInt throws NumberFormatException if the stored date is not numeric.
            int chkLocalUpdateDate = Integer.parseInt(localUpdateDate);
            // The cutoff is today minus chkIntervalDay days. With interval 1, a date equal to
            // yesterday is still fresh, and only older dates are stale.
            String chkbaseUpdateDate = dateUtil.getDate(chkIntervalDay * -1, "");
            int chkDate = Integer.parseInt(chkbaseUpdateDate);

            PushLog.d(TAG, "### registService localUpdateDate:" + localUpdateDate + ", chkDate:" + chkDate);

            // Versions "4.0EE" and "4.0" always use task 12, whatever the policy or update date.
            if(PushHandler.getInstance().getPushConfigInfo(c).getVersion().equals("4.0EE") || PushHandler.getInstance().getPushConfigInfo(c).getVersion().equals("4.0")) {
                this.pushServiceTask(c, pushServiceInfo, 12);
                PushLog.d(TAG, "#### registService ~~! REGISTER_PUSHSERVICE 6");
            }
            else {
                // Under the "user" policy, a missing or stale update date gives task 0 and a fresh
                // one gives 12. Any other policy always gives 0.
                if(pushServiceInfo.getServerPolicy().equals("user")) {
                    if("0".equals(localUpdateDate) || (chkLocalUpdateDate < chkDate)) {
                        //check나 updated 날이 지났다면 
                        this.pushServiceTask(c, pushServiceInfo, 0);
                        PushLog.d(TAG, "#### registService ~~! IS_REGISTERED_SERVICE 3");
                    }
                    else {
                        this.pushServiceTask(c, pushServiceInfo, 12);
                        PushLog.d(TAG, "#### registService ~~! REGISTERED_PUSHSERVICE 4");
                    }
                }else {
                    this.pushServiceTask(c, pushServiceInfo, 0);
                    PushLog.d(TAG, "#### registService ~~! CHECK_ON_PUSHSERVICE 5");
                }
            }
        }
    }

    /**
     * PUSH service해지를 요청한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     */
    @Override
    public void unRegistService(Context c) {
        // Unregistration rebuilds its info from storage. The device ID comes from the stored
        // DEVICE_ID, not from PushUtils.getDeviceId as in registration.
        PushServiceInfo pushServiceBean = new PushServiceInfo();
        pushServiceBean.setAppId(PushUtils.getAppId(c));
        pushServiceBean.setDeviceId(PushUtils.getStringFromStorage("DEVICE_ID", c));
        pushServiceBean.setPnsid("GCM");
        pushServiceBean.setCuid(PushUtils.getStringFromStorage("CUID", c, "GUEST"));
        pushServiceBean.setPsid(PushUtils.getStringFromStorage("GCM_PSID", c));

        this.pushServiceTask(c, pushServiceBean, 3);

    }

    /**
     * checkOnService API를 호출한다. <br> 
     * - 마지막 업데이트 시간이 설정된 일수(기본 2일) 이전인 경우 - checkOnService API 호출<br> 
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param pushServiceInfo  필요 정보
     */
    @Override
    public void checkOnService(Context c, PushServiceInfo pushServiceInfo) {
        // The interval here is read from key "2" with default 2, unlike key "1" with default 1 in
        // registService.
        int chkIntervalDay = PushUtils.getIntFromStorage("2", c, 2);
        String localUpdateDate = PushUtils.getStringFromStorage("0", c, "0");

        DateUtils dateUtil = new DateUtils();
        int chkLocalUpdateDate = Integer.parseInt(localUpdateDate);
        String chkbaseUpdateDate = dateUtil.getDate(chkIntervalDay * -1, "");
        int chkDate = Integer.parseInt(chkbaseUpdateDate);

        if("0".equals(localUpdateDate) || (chkLocalUpdateDate < chkDate)) {
            //check나 updated 날이 지났다면 
            pushServiceTask(c, pushServiceInfo, 0);
            PushLog.d(TAG, "#### registService ~~! CHECK_ON_PUSHSERVICE");
        }
    }

    /**
     * PUSH service와 User 등록을 함께 요청한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param upnsServiceInfo  PUSH RI 요청시 필요한 정보
     */
    @Override
    public void registServiceAndUser(Context c, PushServiceInfo upnsServiceInfo) {
        pushServiceTask(c, upnsServiceInfo, 13);
    }

    /**
     * USER등록을 요청한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param pushServiceInfo PUSH RI 요청시 필요한 정보
     */
    @Override
    public void registPushUser(Context c, PushServiceInfo pushServiceInfo) {
        pushServiceTask(c, pushServiceInfo, 4);
    }
    
    /**
     * USER해지를 요청한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param pushServiceInfo PUSH RI 요청시 필요한 정보
     */
    @Override
    public void unregistPushUser(Context c, PushServiceInfo pushServiceInfo) {
        pushServiceTask(c, pushServiceInfo, 5);
    }

    /**
     * PUSH service 업데이트 날짜를 갱신한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param pushServiceInfo PUSH RI 요청시 필요한 정보 
     */
    @Override
    public void updatePushServiceDate(Context c, PushServiceInfo pushServiceInfo) {
        PushLog.d(TAG, "##### upPushServiceDate call");
        DateUtils dateUtil = new DateUtils();

        // Same staleness rule as registService, written as its exact negation. A fresh date gives
        // task 1; a date of "0" or one older than the cutoff gives task 0.
        int chkIntervalDay = PushUtils.getIntFromStorage("1", c, 1);
        String strLocalUpdateDate = PushUtils.getStringFromStorage("0", c, "0");
        int checkLocalUpdateDate = Integer.parseInt(strLocalUpdateDate);
        String chkbaseUpdateDate = dateUtil.getDate(chkIntervalDay * -1, "");
        int checkDate = Integer.parseInt(chkbaseUpdateDate);

        PushLog.d(TAG, "######### checkLocalUpdateDate:" + strLocalUpdateDate + " ::: checkDate:" + checkDate);

        if(!"0".equals(strLocalUpdateDate) && (checkLocalUpdateDate >= checkDate)) {
            pushServiceTask(c, pushServiceInfo, 1);
        }else {
            pushServiceTask(c, pushServiceInfo, 0);
        }
    }

    /**
     * 서버에 message 수신확인을 요청한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param readMsgInfo 수신확인을 위한 정보 
     */
    @Override
    public void sendSentAck(Context c, ReadMessageInfo readMsgInfo) {
        pushServiceTask(c, readMsgInfo, 6);
    }

    /**
     * 서버에 message 읽음확인을 요청한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param readMsgInfo 읽음확인을 위한 정보 
     */
    @Override
    public void sendReadAck(Context c, ReadMessageInfo readMsgInfo) {
        pushServiceTask(c, readMsgInfo, 7);
    }

    /**
     * 단말에서 PUSH 메시지를 발송한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param sendMsgInfo PUSH 메시지 발송을 위한 정보 
     */
    @Override
    public void sendMessage(Context c, SendMessageInfo sendMsgInfo) {
        pushServiceTask(c, sendMsgInfo, 8);
    }

    /**
     * PUSH 서버기본 정보를 가져온다.<br>GCM에서는 아무것도 하지 않는다.
     * @param c 필요 정보등을 가져오기 위한 Context
     */
    @Override
    public void getServerConfig(Context c) {
    }

    /**
     * 그룹을 등록한다.
     * @param c 필요 정보들을 가져오기 위한 Context
     * @param groupName 등록하고자 하는 그룹 
     */
    @Override
    public void regGroup(Context c, String groupName) {
        // The group name is passed directly as the task payload; the same applies to unregGroup.
        pushServiceTask(c, groupName, 10);
    }

    /**
     * 등록한 그룹을 해지한다.
     * @param c 필요 정보들을 가져오기 위한 Context
     * @param groupName 해지하고자 하는 그룹 
     */
    @Override
    public void unregGroup(Context c, String groupName) {
        pushServiceTask(c, groupName, 11);
    }
    
    /**
     * 배지카운트 초기화를 요청한다.
     * @param c 필요 정보들을 가져오기 위한 Context
     * @param json badge Extra Info JSONObject
     */
    @Override
    public void initBadgeNo(Context c, JSONObject json) {
        // The badge JSON is forwarded unchanged as the payload.
        pushServiceTask(c, json, 14);
    }
    
    /**
     * reqAppAvlie 요청을 한다.
     * @param c 필요 정보들을 가져오기 위한 Context
     * @param json reqAvlieInfo JSONObject
     */
    @Override
    public void reqAppAvlie(Context c, JSONObject json) {
        pushServiceTask(c, json, 15);
    }
}
