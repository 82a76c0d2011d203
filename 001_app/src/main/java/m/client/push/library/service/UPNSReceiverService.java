package m.client.push.library.service;

import android.content.Context;
import android.util.Log;

import m.client.push.library.PushHandler;
import m.client.push.library.common.PushLog;
import m.client.push.library.common.PushServiceInfo;
import m.client.push.library.common.ReadMessageInfo;
import m.client.push.library.common.SendMessageInfo;
import m.client.push.library.utils.DateUtils;
import m.client.push.library.utils.PushUtils;

import org.json.JSONObject;

/**
 * UPNS counterpart of GCMReceiverService with the same task codes. It differs in four ways: the
 * token key is UPNS_PSID, unregistration also stops UPNSService, getServerConfig issues task 9,
 * and updatePushServiceDate does nothing.
 */
public abstract class UPNSReceiverService extends ReceiverService {

    private static final String TAG = UPNSReceiverService.class.getSimpleName();

    public UPNSReceiverService() {
        super();
    }

    /**
     * PUSH 등록을 요청한다.  context를 이용하여 필수 정보를 가져와 등록 요청한다. <br>
     * 다음의 경우에 각각의 API요청<br>
     * - 저장된 PushService 정보가 없는 경우 - 등록 요청<br>
     * - 전달받은 PSID와 저장된 정보가 다른경우 - 업데이트 요청<br>
     * - 그 외에는 버전, 서버 정책과 마지막 업데이트 날짜에 따라 요청<br>
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param pushServiceInfo PUSH RI 요청시 필요한 정보
     */
    @Override
    public void registService(Context c, PushServiceInfo pushServiceInfo) {
        // An empty string means no UPNS token has been stored yet.
        String psid = PushUtils.getStringFromStorage("UPNS_PSID", c);

        if (psid.equals("")) {
            // 저장된 push token이 없는 경우
            this.pushServiceTask(c, pushServiceInfo, 1);
            PushLog.d(TAG, "#### registService ~~! REGISTER_PUSHSERVICE 1");
        }
        else if(!psid.equals(pushServiceInfo.getPsid())) {
            // push token이 변경된 경우
            pushServiceInfo.setOldPsid(psid);
            pushServiceInfo.setPsid(pushServiceInfo.getPsid());
            this.pushServiceTask(c, pushServiceInfo, 2);
            PushLog.d(TAG, "#### registService ~~! UPDATE_PUSHSERVICE 2");
        }
        else {
            // Reads the same "1" and "0" storage keys as the GCM implementation, so both share one
            // interval and one last-update date.
            int chkIntervalDay = PushUtils.getIntFromStorage("1", c, 1);
            String localUpdateDate = PushUtils.getStringFromStorage("0", c, "0");

            DateUtils dateUtil = new DateUtils();
            // parseInt throws NumberFormatException if the stored date is not numeric.
            int chkLocalUpdateDate = Integer.parseInt(localUpdateDate);
            // The cutoff is today minus chkIntervalDay days. A date strictly before it counts as
            // stale, as does "0".
            String chkbaseUpdateDate = dateUtil.getDate(chkIntervalDay * -1, "");
            int chkDate = Integer.parseInt(chkbaseUpdateDate);

            PushLog.d(TAG, "### registService localUpdateDate:" + localUpdateDate + ", chkDate:" + chkDate);

            // Versions "4.0EE" and "4.0" always use task 12, skipping the policy and date checks.
            if (PushHandler.getInstance().getPushConfigInfo(c).getVersion().equals("4.0EE") || PushHandler.getInstance().getPushConfigInfo(c).getVersion().equals("4.0")) {
                this.pushServiceTask(c, pushServiceInfo, 12);
                PushLog.d(TAG, "#### registService ~~! REGISTER_PUSHSERVICE 6");
            }
            else {
                // Under the "user" policy, the date decides between task 0 and task 12. Any other
                // policy always gets task 0.
                if (pushServiceInfo.getServerPolicy().equals("user")) {
                    if ("0".equals(localUpdateDate) || (chkLocalUpdateDate < chkDate)) {
                        // check나 updated 날이 지났다면
                        this.pushServiceTask(c, pushServiceInfo, 0);
                        PushLog.d(TAG, "#### registService ~~! CHECK_ON_PUSHSERVICE 3");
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
     * PUSH service해지를 요청하고 UPNS 서비스를 중지한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     */
    @Override
    public void unRegistService(Context c) {
        PushServiceInfo pushServiceBean = new PushServiceInfo();
        pushServiceBean.setAppId(PushUtils.getAppId(c));
        // The device ID comes from the stored DEVICE_ID rather than from PushUtils.getDeviceId.
        pushServiceBean.setDeviceId(PushUtils.getStringFromStorage("DEVICE_ID", c));
        pushServiceBean.setPnsid("UPNS");
        pushServiceBean.setCuid(PushUtils.getStringFromStorage("CUID", c, "GUEST"));
        pushServiceBean.setPsid(PushUtils.getStringFromStorage("UPNS_PSID", c));

        this.pushServiceTask(c, pushServiceBean, 3);

        // Stop is requested only after the unregister task has been issued with the stored
        // UPNS_PSID read above.
        UPNSService.actionStop(c);
    }

    /**
     * checkOnService API를 호출한다. <br>
     * - 마지막 업데이트 시간이 설정된 일수(기본 2일) 이전인 경우 - checkOnService API 호출<br>
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param pushServiceInfo 필요 정보
     */
    @Override
    public void checkOnService(Context c, PushServiceInfo pushServiceInfo) {
        // The interval is read from key "2" with default 2, unlike key "1" in registService.
        int chkIntervalDay = PushUtils.getIntFromStorage("2", c, 2);
        String localUpdateDate = PushUtils.getStringFromStorage("0", c, "0");

        DateUtils dateUtil = new DateUtils();
        int chkLocalUpdateDate = Integer.parseInt(localUpdateDate);
        String chkbaseUpdateDate = dateUtil.getDate(chkIntervalDay * -1, "");
        int chkDate = Integer.parseInt(chkbaseUpdateDate);

        if ("0".equals(localUpdateDate) || (chkLocalUpdateDate < chkDate)) {
            // check나 updated 날이 지났다면
            pushServiceTask(c, pushServiceInfo, 0);
            Log.d(TAG, "#### registService ~~! CHECK_ON_PUSHSERVICE 79");
        }
    }

    /**
     * PUSH service와 User 등록을 함께 요청한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param upnsServiceInfo PUSH RI 요청시 필요한 정보
     */
    @Override
    public void registServiceAndUser(Context c, PushServiceInfo upnsServiceInfo) {
        pushServiceTask(c, upnsServiceInfo, 13);
    }

    /**
     * USER등록을 요청한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param upnsServiceInfo PUSH RI 요청시 필요한 정보
     */
    @Override
    public void registPushUser(Context c, PushServiceInfo upnsServiceInfo) {
        pushServiceTask(c, upnsServiceInfo, 4);
    }
    
    /**
     * USER해지를 요청한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param UPNSServiceInfo PUSH RI 요청시 필요한 정보
     */
    @Override
    public void unregistPushUser(Context c, PushServiceInfo UPNSServiceInfo) {
        pushServiceTask(c, UPNSServiceInfo, 5);
    }

    /**
     * UPNS에서는 지원하지 않는다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param pushServiceInfo PUSH RI 요청시 필요한 정보 
     */
    @Override
    public void updatePushServiceDate(Context c, PushServiceInfo pushServiceInfo) {
        // Intentionally a no-op for UPNS; no task is issued and the stored date is not touched.
        PushLog.d(TAG, "Not supported UPNS.");
    }

    /**
     * 서버에 message 수신확인을 요청한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param UPnSSentAckInfo 수신확인을 위한 정보
     */
    @Override
    public void sendSentAck(Context c, ReadMessageInfo UPnSSentAckInfo) {
        pushServiceTask(c, UPnSSentAckInfo, 6);
    }

    /**
     * 서버에 message 읽음확인을 요청한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param UPnSReadAckInfo 읽음확인을 위한 정보
     */
    @Override
    public void sendReadAck(Context c, ReadMessageInfo UPnSReadAckInfo) {
        pushServiceTask(c, UPnSReadAckInfo, 7);
    }

    /**
     * 단말에서 PUSH 메시지를 발송한다.
     * @param c 필요 정보등을 가져오기 위한 Context
     * @param UPNSMessageInfo PUSH 메시지 발송을 위한 정보 
     */
    @Override
    public void sendMessage(Context c, SendMessageInfo UPNSMessageInfo) {
        pushServiceTask(c, UPNSMessageInfo, 8);
    }

    /**
     * PUSH 서버기본 정보를 가져온다.
     * @param c 필요 정보등을 가져오기 위한 Context
     */
    @Override
    public void getServerConfig(Context c) {
        // Task 9 is issued with a null payload; no request info is passed.
        pushServiceTask(c, null, 9);
    }
    
    /**
     * 그룹을 등록한다.
     * @param c 필요 정보들을 가져오기 위한 Context
     * @param groupName 등록하고자 하는 그룹 
     */
    @Override
    public void regGroup(Context c, String groupName) {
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
