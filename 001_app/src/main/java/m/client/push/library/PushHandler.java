/*
 * Loads the push settings from an asset XML file into one static PushConfigInfo, copies selected
 * values into persistent storage through PushUtils, and turns each public call into an Intent
 * broadcast limited to a package, with a "BUNDLE" extra naming the operation for the receiving
 * service. Routing uses two values from that config: the property push type, taken as written in
 * the XML and possibly "ALL", and the active push type, where "ALL" becomes "UPNS". Many entry
 * points parse the config first when it is null, but several read mPushConfigInfo directly, so the
 * config must be loaded before those are called. GCM token lookups run on AsyncTask background
 * threads and report back only by broadcast or through a Handler.
 */
package m.client.push.library;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import m.client.push.library.common.Logger;
import m.client.push.library.common.PushConfigInfo;
import m.client.push.library.common.PushConstants;
import m.client.push.library.common.PushLog;
import m.client.push.library.common.PushServiceInfo;
import m.client.push.library.common.ReadMessageInfo;
import m.client.push.library.common.SendMessageInfo;
import m.client.push.library.service.GCMReceiverService;
import m.client.push.library.service.ReceiverService;
import m.client.push.library.utils.FileUtils;
import m.client.push.library.utils.PushUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Keeps no per-instance fields: the parsed config and the registration-type flag are static, so
 * every caller shares them through the single instance that getInstance returns.
 */
public class PushHandler {

    /**
     * Created by the first getInstance call and returned unchanged after that.
     */
    private static PushHandler pushHandlerInstance;
    /**
     * Shared cache that almost every method reads. It stays null until initPushConfigInfo builds
     * it. removePushConfigInfo sets it back to null, so the next getPushConfigInfo parses the
     * asset again.
     */
    private static PushConfigInfo mPushConfigInfo = null;

    /**
     * GCM이 Push Service만 등록될 경우 (사용자 등록은 별도 API 호출) <BR>
     * gcm Registration 실행시 분기점
     */
    public static int REG_SERVICE_ONLY = 1;

    /**
     * GCM이 Push Service 와 사용자가 등록되는 경우
     */
    public static int REG_SERVICE_AND_USER = 2;

    /**
     * gcm 등록 유형
     */
    public static int sGcmRegType = REG_SERVICE_ONLY;

    /**
     * Private so that the only way to get an instance is through getInstance.
     */
    private PushHandler() {}

    /**
     * Creates the instance lazily on first use. Each later call returns the same object.
     */
    public static PushHandler getInstance() {
        if (pushHandlerInstance == null) {
            pushHandlerInstance = new PushHandler();
        }

        return pushHandlerInstance;
    }

    /**
     * Parses on first access only. If opening or parsing the asset fails before the new
     * PushConfigInfo is built, the field stays as it was, which is null on a first call, and that
     * value is returned.
     */
    public PushConfigInfo getPushConfigInfo(Context context) {
        if (mPushConfigInfo == null) {
            initPushConfigInfo(context);
        }
        return mPushConfigInfo;
    }

    /**
     * Drops only the cached object. Values that parsing wrote to storage, such as
     * RECEIVER_SERVER_URL and PACKAGE_NAME, remain until the next parse overwrites them.
     */
    public void removePushConfigInfo() {
        if (mPushConfigInfo != null) {
            mPushConfigInfo = null;
        }
    }

    /**
     * PushConfigInfo 초기화
     *
     * @param context
     */
    public void initPushConfigInfo(Context context) {
        // With a null config no custom URLs are written, so any override stored by an earlier call
        // with a JSON config still applies to this parse.
        initPushConfigInfo(context, null);
    }

    /**
     * PushConfigInfo 초기화
     *
     * @param context
     * @param config
     *            - \"CUSTOM_RECEIVER_SERVER_URL\" and
     *            \"CUSTOM_UPNS_SERVER_URL\"
     */
    public void initPushConfigInfo(Context context, JSONObject config) {

        // Both keys are written whenever a config object is passed, and a missing key is stored as
        // "". Because the override checks further down compare against "", an empty value means
        // "use the XML". For example, a config holding only CUSTOM_RECEIVER_SERVER_URL sets that
        // override and clears any earlier UPNS override.
        if (config != null) {
            try {
                String receiverServerUrl = "";
                String upnsServerUrl = "";

                if (config.has("CUSTOM_RECEIVER_SERVER_URL")) {
                    receiverServerUrl = config.getString("CUSTOM_RECEIVER_SERVER_URL");
                }
                if (config.has("CUSTOM_UPNS_SERVER_URL")) {
                    upnsServerUrl = config.getString("CUSTOM_UPNS_SERVER_URL");
                }
                // Custom 사용자 설정값들 저장
                PushUtils.setStringToStorage("CUSTOM_RECEIVER_SERVER_URL", receiverServerUrl, context);
                PushUtils.setStringToStorage("CUSTOM_UPNS_SERVER_URL", upnsServerUrl, context);

            } catch (JSONException e) {
                // A malformed value is only logged. Asset parsing below still runs, using whatever
                // overrides storage already holds.
                PushLog.e("PushHandler", "Check user settings.");
            }
        }

        // use resources
        String ASSETS_DEBUG_FILE = "res/Manifest.xml";
        // Falls back to res/Manifest.xml and switches to push_agent.xml only when that file exists
        // in the assets.
        String PACKAGE_NAME = "";

        String FILE = "push_agent.xml";
        InputStream inputStream = null;

        try {

            if (PushUtils.checkIfInAssets(context, FILE))
                ASSETS_DEBUG_FILE = FILE;

            // The stream is closed in the finally block, whether parsing succeeds, returns early
            // for GCM, or fails.
            inputStream = context.getAssets().open(ASSETS_DEBUG_FILE);

            // The app id is read here but stored under PACKAGE_NAME only after the receiver loop,
            // so any exception raised inside that loop skips the write.
            PACKAGE_NAME = FileUtils.getPushAppId(context);

            // The new object replaces the cached config at once. If parsing throws later, this
            // partly filled object stays cached with only the fields set before the failure.
            mPushConfigInfo = new PushConfigInfo();

            // init PushType (used for UPNS by default)
            String pushType = "UPNS";
            mPushConfigInfo.setPushType(pushType);
            // Both types start as UPNS so that a document without any receiver element still
            // leaves a usable routing value.
            mPushConfigInfo.setPropertyPushType(pushType);

            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.parse(new InputSource(inputStream));

            // Merges adjacent text nodes. Every read below takes item(0) of a tag's child nodes
            // and expects it to hold the whole text.
            document.getDocumentElement().normalize();

            // Each receiver element is read in document order. With more than one, a later
            // receiver overwrites the values set by an earlier one.
            NodeList receiverList = document.getElementsByTagName("receiver");

            int len = receiverList.getLength();

            for (int len_idx = 0; len_idx < len; len_idx++) {
                Node root = receiverList.item(len_idx);
                Element eElement = (Element) root;

                try {
                    // securityindexes
                    NodeList securityindexesList = eElement.getElementsByTagName("security-indexes");
                    // When the tag is absent, item(0) returns null and the chained call throws.
                    // The catch below then applies the built-in index string and clears the flag,
                    // so consumers of the config can tell a supplied value from the fallback.
                    String str = securityindexesList.item(0).getChildNodes().item(0).getNodeValue();

                    mPushConfigInfo.setSecurityIndexes(str);
                    mPushConfigInfo.setIsSecurityIndexes(true);
                } catch (Exception e) {
                    PushLog.d("init", "security-indexes");

                    mPushConfigInfo.setSecurityIndexes("0x4ba 0x36e 0x72f 0x7ab 0x243 0x276 0x4fa 0x77d 0x598 0x72e 0x21b 0x5de 0x267 0x296 0x5f2 0x694");
                    mPushConfigInfo.setIsSecurityIndexes(false);
                }

                // push type
                NodeList pushTypeList = eElement.getElementsByTagName("android-push-type");

                // This tag has no local fallback. If it is missing, the exception reaches the
                // outer catch and every setting after this point goes unread. For "ALL" the active
                // type becomes UPNS while the property type keeps "ALL". For "GCM" both values are
                // GCM.
                pushType = pushTypeList.item(0).getChildNodes().item(0).getNodeValue();
                if (pushType.equals("ALL")) {
                    // default is upns
                    mPushConfigInfo.setPushType("UPNS");
                }
                else {
                    mPushConfigInfo.setPushType(pushType);
                }
                mPushConfigInfo.setPropertyPushType(pushType);

                // page
                try {
                    NodeList pageList = eElement.getElementsByTagName("page");

                    // A leading slash is removed, so "/main/page" is stored as "main/page". A
                    // missing tag stores an empty page.
                    String page = pageList.item(0).getChildNodes().item(0).getNodeValue();
                    if (page.startsWith("/")) {
                        page = page.substring(1, page.length());
                    }

                    mPushConfigInfo.setPushPage(page);
                } catch (Exception e) {
                    PushLog.e("PushHandler", "Not exist page tag.");

                    mPushConfigInfo.setPushPage("");
                }

                // server url
                String serverUrl = null;
                try {
                    // Starting from "" means a missing server tag ends up as "/" once the trailing
                    // slash is added.
                    serverUrl = "";
                    NodeList serverUrlList = eElement.getElementsByTagName("server");

                    serverUrl = serverUrlList.item(0).getChildNodes().item(0).getNodeValue();
                } catch (Exception e) {
                    PushLog.e("PushHandler", "Not exist server tag.");
                }

                // custom xml
                // 접속 서버 주소
                if (!PushUtils.getStringFromStorage("CUSTOM_RECEIVER_SERVER_URL", context, "").equals("")) {
                    serverUrl = PushUtils.getStringFromStorage("CUSTOM_RECEIVER_SERVER_URL", context);
                }

                // Makes sure there is exactly one trailing slash appended when absent: "host/api"
                // becomes "host/api/", and "host/api/" is left as it is.
                if (!serverUrl.endsWith("/")) {
                    serverUrl = serverUrl + "/";
                }

                mPushConfigInfo.setReceiverServerUrl(serverUrl); // receiver
                                                                 // url
                PushUtils.setStringToStorage("RECEIVER_SERVER_URL", serverUrl, context);

                // timeout
                NodeList timeoutList = eElement.getElementsByTagName("timeout");
                // The timeout is optional. Its text goes through Integer.parseInt, so a
                // non-numeric value throws into the outer catch after the string form has already
                // been set on the config.
                if (timeoutList != null && timeoutList.item(0) != null) {
                    String timeout = timeoutList.item(0).getChildNodes().item(0).getNodeValue();
                    mPushConfigInfo.setTimeout(timeout);

                    PushUtils.setIntToStorage("KEY_RECEIVER_SERVER_TIMEOUT", Integer.parseInt(timeout), context);
                }

                // log
                NodeList logList = eElement.getElementsByTagName("log");
                // Only "y" in either case turns debug logging on. Any other text turns it off, and
                // an absent tag leaves the current setting as it is.
                if (logList.item(0) != null) {
                    String logStr = logList.item(0).getChildNodes().item(0).getNodeValue();

                    PushLog.setDebugOn(logStr.equalsIgnoreCase("y") ? true : false);
                }

                // device type
                try {
                    NodeList deviceTypeList = eElement.getElementsByTagName("device-type");

                    // Missing device-type falls back to "mobile". registerUpnsService checks for
                    // "stb" to replace the user name with a set-top id.
                    String deviceType = deviceTypeList.item(0).getChildNodes().item(0).getNodeValue();
                    mPushConfigInfo.setDeviceType(deviceType);
                } catch (Exception e) {
                    PushLog.e("PushHandler", "Not exist device-type tag.");

                    mPushConfigInfo.setDeviceType("mobile");
                }

                // version
                try {
                    NodeList versionList = eElement.getElementsByTagName("version");

                    // Missing version falls back to "3.6". The values "4.0" and "4.0EE" change how
                    // the agent server URL is handled in the upns section.
                    String version = versionList.item(0).getChildNodes().item(0).getNodeValue();
                    mPushConfigInfo.setVersion(version);
                } catch (Exception e) {
                    PushLog.e("PushHandler", "Not exist version tag.");

                    mPushConfigInfo.setVersion("3.6");
                }

                // customer code
                try {
                    NodeList customerCodeList = eElement.getElementsByTagName("customer-code");
                    String customerCode = customerCodeList.item(0).getChildNodes().item(0).getNodeValue();
                    mPushConfigInfo.setCustomerCode(customerCode);
                } catch (Exception e) {
                    PushLog.e("PushHandler", "Not exist customer-code tag.");

                    mPushConfigInfo.setCustomerCode("");
                }

                // policy
                try {
                    NodeList policyList = eElement.getElementsByTagName("policy");
                    // Missing policy falls back to "user". registerUpnsService and
                    // registerGcmService pass it on in their registration payloads.
                    String policy = policyList.item(0).getChildNodes().item(0).getNodeValue();
                    mPushConfigInfo.setServerPolicy(policy);
                } catch (Exception e) {
                    PushLog.e("PushHandler", "Not exist policy tag.");

                    mPushConfigInfo.setServerPolicy("user");
                }

                // GCM발송을 위한 sender id
                // "All" 인 경우도 gcm id가 필요하다.
                if (mPushConfigInfo.getPushType().equals("GCM") || mPushConfigInfo.getPropertyPushType().equals("ALL")) {
                    NodeList gcmSenderIdList = eElement.getElementsByTagName("gcm-sender-id");
                    String gcmSenderId = gcmSenderIdList.item(0).getChildNodes().item(0).getNodeValue();
                    mPushConfigInfo.setGcmSenderId(gcmSenderId);
                    PushConstants.GCM_SENDER_ID = gcmSenderId;
                }

                // use-phone_number
                try {
                    NodeList usePhoneNumberList = eElement.getElementsByTagName("use-phone_number");

                    String usePhoneNumber = usePhoneNumberList.item(0).getChildNodes().item(0).getNodeValue();
                    // Only "y", in either case, enables phone-number use, and an absent tag
                    // defaults to enabled. Every registration payload reads the number through
                    // PushUtils.getPhoneNumber.
                    PushUtils.setUsePhoneNumber(context, usePhoneNumber.toLowerCase().equals("y") ? true : false);

                } catch (Exception e) {
                    PushLog.e("PushHandler", "Not exist use-phone_number tag.");

                    PushUtils.setUsePhoneNumber(context, true); // default : true
                }
            }

            // Runs once after all receiver elements are read. It is skipped if the receiver loop
            // threw.
            PushUtils.setStringToStorage("PACKAGE_NAME", PACKAGE_NAME, context);

            // GCM인 경우 upns 설정은 읽지 않음
            if (mPushConfigInfo.getPushType().equals("GCM")) {
                return;
            }

            // upns
            NodeList upnsList = document.getElementsByTagName("upns");
            len = upnsList.getLength();
            for (int len_idx = 0; len_idx < len; len_idx++) {
                Node root = upnsList.item(len_idx);
                Element eElement = (Element) root;


                if (eElement != null) {

                    NodeList serviceType = eElement.getElementsByTagName("agent-service-type");
                    if (serviceType != null) {
                        // The service type is effectively required, since a missing tag makes
                        // item(0) null and the chained call throws. Its value, "agent" or
                        // otherwise, later decides which package receives broadcasts and how
                        // runPushAgent and stopPushAgent start or stop the service.
                        mPushConfigInfo.setUpnsServiceType(serviceType.item(0).getChildNodes().item(0).getNodeValue());
                    }

                    if ("agent".equals(mPushConfigInfo.getUpnsServiceType())) {
                        // Agent APK명
                        NodeList apkName = eElement.getElementsByTagName("agent-apk-name");
                        if (apkName != null) {
                            // Agent mode reads three more tags. The package name becomes the
                            // target of UPNS broadcasts in getReceivedPackageName, and all three
                            // tags are required once this branch runs.
                            mPushConfigInfo.setAgentApkName(apkName.item(0).getChildNodes().item(0).getNodeValue());
                        }

                        // Agent Package명
                        NodeList agentPackageName = eElement.getElementsByTagName("agent-package-name");
                        if (agentPackageName != null) {
                            mPushConfigInfo.setAgentPackageName(agentPackageName.item(0).getChildNodes().item(0).getNodeValue());
                        }

                        // upns agent classpath
                        NodeList upnsClassPath = eElement.getElementsByTagName("agent-classpath");
                        if (upnsClassPath != null) {
                            mPushConfigInfo.setUpnsClassPath(upnsClassPath.item(0).getChildNodes().item(0).getNodeValue());
                        }
                    }

                    // GCM인 경우 UPNS 관련 나머지 설정은 건너뜀
                    if (mPushConfigInfo.getPushType().equals("GCM")){
                        continue;
                    }

                    // agent server url
                    String upnsServerUrl = null;
                    try {
                        upnsServerUrl = "";
                        NodeList upnsServerUrlList = eElement.getElementsByTagName("agent-server-url");
                        // Defaults to "" when agent-server-url is missing. The stored override
                        // below can still supply a value.
                        upnsServerUrl = upnsServerUrlList.item(0).getChildNodes().item(0).getNodeValue();
                    } catch (Exception e) {
                        PushLog.d("PushHandler", "Not exist agent-server-url tag.");
                    }

                    // custom xml
                    // 접속 서버 주소
                    if (!PushUtils.getStringFromStorage("CUSTOM_UPNS_SERVER_URL", context, "").equals("")) {
                        upnsServerUrl = PushUtils.getStringFromStorage("CUSTOM_UPNS_SERVER_URL", context);
                    }

                    boolean is40 = false;

                    // 4.0, 4.0EE 버전 여부
                    if (mPushConfigInfo.getVersion().equals("4.0EE")){
                        is40 = true;
                    }
                    // mPushConfigInfo is already non-null here, so this call returns the same
                    // object being filled and does not start a nested parse.
                    if (getInstance().getPushConfigInfo(context).getVersion().equals("4.0")){
                        is40 = true;
                    }
                    // 4.0 버전이 아닐 경우에만 Agent Url 을 mPushConfigInfo에 저장
                    if (!is40) {
                        mPushConfigInfo.setUpnsServerUrl(upnsServerUrl);
                        PushUtils.setStringToStorage("UPNS_SERVER_URL", upnsServerUrl, context);
                    }

                    // upns restart interval
                    NodeList upnsRestartInterval = eElement.getElementsByTagName("agent-restart-interval");
                    // The restart interval is required and stored as raw text. There is no numeric
                    // check here.
                    String upnsRestartInterval_str = upnsRestartInterval.item(0).getChildNodes().item(0).getNodeValue();

                    mPushConfigInfo.setUpnsRestartInterval(upnsRestartInterval_str);
                    PushUtils.setStringToStorage("RESTART_INTERVAL", upnsRestartInterval_str, context);

                    // keepalive 대기는 10초
                    PushUtils.setMqttKeepAliveWaitSecs(10L, context);

                    // agent-receive-confirm
                    NodeList recei = eElement.getElementsByTagName("agent-receive-confirm");
                    // The receive-confirm type is optional. Both the config and storage are
                    // updated only when the tag exists.
                    if (recei != null && recei.item(0) != null) {
                        String confirm = recei.item(0).getChildNodes().item(0).getNodeValue();
                        mPushConfigInfo.setReceiveConfirmType(confirm);
                        PushUtils.setStringToStorage("KEY_RECEIVE_CONFIRM_TYPE", confirm, context);
                    }
                }
            }

        } catch(Exception e) {
            // Every parsing failure ends here and is only printed. Callers get no signal and must
            // cope with a partial or null config.
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * PushService Start
     *
     * @param context
     */
    public void startPushService(Context context) {

        // upns인 경우에만 pushservice start.
        // gcm인 경우는 pushService가 실행될 필요 없음.
        if (!mPushConfigInfo.getPushType().equals("GCM")) {
            // Only non-GCM types use the local push service. The action is prefixed with this
            // app's package and setPackage limits delivery to it. The whole parsed config travels
            // as an extra, so PushConfigInfo must be serializable or parcelable for putExtra to
            // accept it.
            Intent pushIntent = new Intent(context.getPackageName() + ".START_PUSHSERVICE");
            pushIntent.setPackage(context.getPackageName());
            pushIntent.putExtra("push_config_info", mPushConfigInfo);

            context.sendBroadcast(pushIntent);
        }
    }

    /**
     * PushService Stop
     *
     * @param context
     */
    public void stopPushService(Context context) {

        // upns인 경우에만 pushservice stop.
        // gcm인 경우는 pushService가 실행될 필요 없음.
        if (!mPushConfigInfo.getPushType().equals("GCM")) {
            // Mirrors startPushService with a STOP action and no extras. GCM setups send nothing.
            Intent pushIntent = new Intent(context.getPackageName() + ".STOP_PUSHSERVICE");
            pushIntent.setPackage(context.getPackageName());
            context.sendBroadcast(pushIntent);
        }
    }

    public void registPushUser(Context context) {
        // Uses the stored user id and name, falling back to "GUEST" for either one when nothing is
        // stored.
        String uid = PushUtils.getStringFromStorage("CUID", context, "GUEST");
        String cname = PushUtils.getStringFromStorage("CNAME", context, "GUEST");
        registPushUser(context, uid, cname);
    }

    // Register User 처리
    public void registPushUser(Context context, String cuid, String cname) {

        // Dispatch rule: property type ALL sends to both GCM and UPNS, and active type UPNS or UPNC
        // sends to UPNS only. Any other active type takes the GCM path. The config is parsed first if
        // nothing is cached.
        if (mPushConfigInfo == null) {
            initPushConfigInfo(context);
        }

        // all
        if (mPushConfigInfo.getPropertyPushType().equals("ALL")) {
            // For ALL, both broadcasts go out back to back. The order says nothing about which
            // registration finishes first, since each is handled asynchronously by its receiver.
            registGcmPushUser(context, cuid, cname);
            registUpnsPushUser(context, cuid, cname);
        }
        // upns
        else if (PushUtils.isUpns(mPushConfigInfo.getPushType())) { // UPNS or UPNC
            registUpnsPushUser(context, cuid, cname);
        }
        // gcm
        else {
            registGcmPushUser(context, cuid, cname);
        }
    }

    // UPNS 경우 사용자 등록
    private void registUpnsPushUser(Context context, String cuid, String cname) {
        PushServiceInfo data = new PushServiceInfo();
        data.setAppId(PushUtils.getAppId(context));
        data.setDeviceId(PushUtils.getDeviceId(context));

        data.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());
        data.setUpnsServerUrl(mPushConfigInfo.getUpnsServerUrl());
        data.setUpnsRestartInterval(mPushConfigInfo.getUpnsRestartInterval());
        Intent reg_user = null;
        data.setCuid(cuid);
        data.setCname(cname);

        // Both branches send the same action, BUNDLE and stored UPNS_PSID, and differ only in
        // PNSID. An active type of "UPNS" sends "UPNS", and anything else reaching here, such as
        // "UPNC", sends "UPNC".
        if (mPushConfigInfo.getPushType().equals("UPNS")) {
            data.setPnsid("UPNS");
            data.setPsid(PushUtils.getStringFromStorage("UPNS_PSID", context));
            reg_user = new Intent(context.getPackageName() + ".ACTION_UPNS");
            reg_user.putExtra("BUNDLE", ".UPNS_REG_USER");
        }
        // UPNC
        else {
            data.setPnsid("UPNC");
            data.setPsid(PushUtils.getStringFromStorage("UPNS_PSID", context));
            reg_user = new Intent(context.getPackageName() + ".ACTION_UPNS");
            reg_user.putExtra("BUNDLE", ".UPNS_REG_USER");
        }

        reg_user.setPackage(context.getPackageName());
        reg_user.putExtra("regist_push_info", data);
        context.sendBroadcast(reg_user);
    }

    // GCM경우 사용자 등록
    private void registGcmPushUser(Context context, String cuid, String cname) {
        PushServiceInfo data = new PushServiceInfo();
        data.setAppId(PushUtils.getAppId(context));
        data.setDeviceId(PushUtils.getDeviceId(context));

        // build intent

        data.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());
        data.setUpnsServerUrl(mPushConfigInfo.getUpnsServerUrl());
        data.setUpnsRestartInterval(mPushConfigInfo.getUpnsRestartInterval());
        Intent reg_user = null;
        data.setCuid(cuid);
        data.setCname(cname);
        data.setPnsid("GCM");
        // The PSID is the GCM token last saved under GCM_PSID. Only registerGcmServiceAndUser
        // saves it in this class, so before that call this may be empty.
        data.setPsid(PushUtils.getStringFromStorage("GCM_PSID", context));
        reg_user = new Intent(context.getPackageName() + ".ACTION_GCM");
        reg_user.putExtra("BUNDLE", ".GCM_REG_USER");
        reg_user.setPackage(context.getPackageName());

        reg_user.putExtra("regist_push_info", data);
        context.sendBroadcast(reg_user);
    }

    public void unregistPushUser(Context context) {
        // Same stored-or-"GUEST" defaults as registPushUser, so a user set with setUserInfo is
        // removed under the same id it was registered with.
        String uid = PushUtils.getStringFromStorage("CUID", context, "GUEST");
        String cname = PushUtils.getStringFromStorage("CNAME", context, "GUEST");
        unregistPushUser(context, uid, cname);
    }

    // 등록해제 처리
    public void unregistPushUser(Context context, String cuid, String cname) {

        // Same dispatch as registPushUser: ALL sends to both, UPNS or UPNC sends to UPNS only, and
        // any other type is treated as GCM.
        if (mPushConfigInfo == null) {
            initPushConfigInfo(context);
        }

        // all
        if (mPushConfigInfo.getPropertyPushType().equals("ALL")) {
            unregistGcmPushUser(context, cuid, cname);
            unregistUpnsPushUser(context, cuid, cname);
        }
        // upns
        else if (PushUtils.isUpns(mPushConfigInfo.getPushType())) { // UPNS or UPNC
            unregistUpnsPushUser(context, cuid, cname);
        }
        // gcm
        else {
            unregistGcmPushUser(context, cuid, cname);
        }
    }

    // UPNS 경우 사용자 등록 해제
    private void unregistUpnsPushUser(Context context, String cuid, String cname) {
        PushServiceInfo data = new PushServiceInfo();
        data.setAppId(PushUtils.getAppId(context));
        data.setDeviceId(PushUtils.getDeviceId(context));

        // build intent
        data.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());
        data.setUpnsServerUrl(mPushConfigInfo.getUpnsServerUrl());
        data.setUpnsRestartInterval(mPushConfigInfo.getUpnsRestartInterval());
        Intent reg_user = null;
        data.setCuid(cuid);
        data.setCname(cname);
        // Same payload as registUpnsPushUser with the UNREG bundle. The PNSID choice follows the
        // same UPNS-versus-other split.
        if (mPushConfigInfo.getPushType().equals("UPNS")) {
            data.setPnsid("UPNS");
            data.setPsid(PushUtils.getStringFromStorage("UPNS_PSID", context));
            reg_user = new Intent(context.getPackageName() + ".ACTION_UPNS");
            reg_user.putExtra("BUNDLE", ".UPNS_UNREG_USER");
        }
        // UPNC
        else {
            data.setPnsid("UPNC");
            data.setPsid(PushUtils.getStringFromStorage("UPNS_PSID", context));
            reg_user = new Intent(context.getPackageName() + ".ACTION_UPNS");
            reg_user.putExtra("BUNDLE", ".UPNS_UNREG_USER");
        }

        reg_user.setPackage(context.getPackageName());
        reg_user.putExtra("regist_push_info", data);
        context.sendBroadcast(reg_user);
    }

    // GCM경우 사용자 등록 해제
    private void unregistGcmPushUser(Context context, String cuid, String cname) {
        PushServiceInfo data = new PushServiceInfo();
        data.setAppId(PushUtils.getAppId(context));
        data.setDeviceId(PushUtils.getDeviceId(context));

        // build intent
        data.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());
        data.setUpnsServerUrl(mPushConfigInfo.getUpnsServerUrl());
        data.setUpnsRestartInterval(mPushConfigInfo.getUpnsRestartInterval());
        Intent reg_user = null;
        data.setCuid(cuid);
        data.setCname(cname);
        data.setPnsid("GCM");
        data.setPsid(PushUtils.getStringFromStorage("GCM_PSID", context));
        reg_user = new Intent(context.getPackageName() + ".ACTION_GCM");
        // Same GCM payload as registGcmPushUser, with the stored GCM token as PSID and the UNREG
        // bundle.
        reg_user.putExtra("BUNDLE", ".GCM_UNREG_USER");
        reg_user.setPackage(context.getPackageName());

        reg_user.putExtra("regist_push_info", data);
        context.sendBroadcast(reg_user);
    }

    public void registerPushService(Context context) {

        if (mPushConfigInfo == null) {
            initPushConfigInfo(context);
        }

        // all
        if (mPushConfigInfo.getPropertyPushType().equals("ALL")) {

            registerGcmService(context);
            registerUpnsService(context);
        }
        // upns
        else if (PushUtils.isUpns(mPushConfigInfo.getPushType())) { // UPNS or UPNC

            registerUpnsService(context);
        }
        // gcm
        else {
            // Only the pure GCM branch sets the static registration type. The ALL branch leaves it
            // at whatever the previous registerPushService or registerServiceAndUser call set.
            sGcmRegType = REG_SERVICE_ONLY;
            registerGcmService(context);
        }
    }

    public void unregisterPushService(Context context) {

        if (mPushConfigInfo == null) {
            initPushConfigInfo(context);
        }

        // all
        if (mPushConfigInfo.getPropertyPushType().equals("ALL")) {
            // Unregistration follows the same three-way dispatch as registration. For ALL the GCM
            // task is started before the UPNS broadcast.
            unregisterGcmService(context);
            unregisterUpnsService(context);
        }
        // upns
        else if (PushUtils.isUpns(mPushConfigInfo.getPushType())) {// UPNS 도 동일하게 처리
            unregisterUpnsService(context);
        }
        // gcm
        else {
            unregisterGcmService(context);
        }
    }

    private void registerUpnsService(final Context context) {
        /**
         * UPNS INAPP type일 경우, 등록을 할 때 service가 실행이 안되어 있으면, 실행
         */
        if (getPushConfigInfo(context).getUpnsServiceType().equals("inapp") &&
                !PushUtils.isServiceRunning(context)) {   // service가 실행이 안되어 있으면 service를 실행
            /** UPNS Server URL getting */
            if(PushUtils.getStringFromStorage("UPNS_SERVER_URL", context, null) != null) {
            // The service is started only when a UPNS server URL was stored by a parse, since the
            // null default signals that none exists. The registration broadcast below is sent
            // whether or not the start happens.
            startPushService(context);   // service 실행함
            }                                               // service 실행이 되었으니, 아래의 등록 동작 수행 함
            Log.d("PushHandler", "registerUpnsService start pushservice!!");
        }
        PushServiceInfo data = new PushServiceInfo();
        data.setAppId(PushUtils.getAppId(context));
        data.setDeviceId(PushUtils.getDeviceId(context));
        //단말 번호 추가.

        data.setPhoneNum(PushUtils.getPhoneNumber(context));

        // UPNS의 PSID는 getPSID (실시간 수신을 위해 사용하는 PSID)
        data.setPsid(PushUtils.getStringFromStorage("UPNS_PSID", context));
        // For ALL the UPNS side always registers as "UPNS". Otherwise the active type, such as
        // "UPNS" or "UPNC", is sent unchanged.
        String pnsid = "ALL".equals(mPushConfigInfo.getPropertyPushType()) ? "UPNS" :  mPushConfigInfo.getPushType();
        data.setPnsid(pnsid);

        // The user fields come from storage, not from arguments, with "GUEST" when unset.
        // registerServiceAndUser is the path that takes them as parameters instead.
        data.setCuid(PushUtils.getStringFromStorage("CUID", context, "GUEST"));
        data.setCname(PushUtils.getStringFromStorage("CNAME", context, "GUEST"));

        data.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());
        data.setUpnsServerUrl(mPushConfigInfo.getUpnsServerUrl());
        data.setUpnsRestartInterval(mPushConfigInfo.getUpnsRestartInterval());

        data.setServerPolicy(mPushConfigInfo.getServerPolicy());
        data.setVersion(mPushConfigInfo.getVersion());

        // STB 단말인 경우 stbid가 있으면 cname에 stdid를 set함
        if (mPushConfigInfo.getDeviceType().equals("stb")) {

            // A set-top device prefers the id from PushUtils.getStdId, then the stored STB_ID. If
            // both are empty, the stored or "GUEST" name stays in place.
            String stdId = PushUtils.getStdId();
            if (TextUtils.isEmpty(stdId)) {
                stdId = PushUtils.getStringFromStorage("STB_ID", context);
            }

            if (!TextUtils.isEmpty(stdId)) {
                // stdid를 cname에 set
                data.setCname(stdId);
            }

         }

        // getPackageName
        String packageName = getReceivedPackageName(context);

        Intent reg_service = new Intent(packageName + ".ACTION_UPNS");
        reg_service.putExtra("BUNDLE", ".UPNS_REG_PUSHSERVICE");
        reg_service.setPackage(packageName);
        reg_service.putExtra("regist_push_info", data);


        Log.d("PushHandler", "registerUpnsService sendBroadcast!!");

        context.sendBroadcast(reg_service);
    }

    private void unregisterUpnsService(Context context) {
        String packageName = getReceivedPackageName(context);

        // Carries only the operation name and no PushServiceInfo. The receiving service must
        // already know what to unregister.
        Intent reg_service = new Intent(packageName + ".ACTION_UPNS");
        reg_service.putExtra("BUNDLE", ".UPNS_UNREG_PUSHSERVICE");
        reg_service.setPackage(packageName);

        context.sendBroadcast(reg_service);
    }

    /**
     * 현재 Register 되어있는 Service 정보 조회 요청
     *
     * @param context
     */
    public void getResigterService(Context context) {
        if (mPushConfigInfo == null) {
            initPushConfigInfo(context);
        }
        // all
        if (mPushConfigInfo.getPropertyPushType().equals("ALL")) {
            getUpnsRegisterService(context);
            getGCMRegisterService(context);

        }
        else if (mPushConfigInfo.getPushType().equals("GCM")) {
            getGCMRegisterService(context);
        }
        else {
            getUpnsRegisterService(context);
        }
    }

    private void getUpnsRegisterService(Context context) {
        PushServiceInfo data = new PushServiceInfo();
        data.setAppId(PushUtils.getAppId(context));

        // Same PNSID rule as registerUpnsService. Here CUID and CNAME are read without the "GUEST"
        // default.
        String pnsid = "ALL".equals(mPushConfigInfo.getPropertyPushType()) ? "UPNS" :  mPushConfigInfo.getPushType();
        data.setPnsid(pnsid);

        // UPNS의 PSID는 getPSID (실시간 수신을 위해 사용하는 PSID)
        data.setPsid(PushUtils.getStringFromStorage("UPNS_PSID", context));
        data.setCuid(PushUtils.getStringFromStorage("CUID", context));
        data.setDeviceId(PushUtils.getDeviceId(context));
        //단말 번호 추가.
        data.setPhoneNum(PushUtils.getPhoneNumber(context));
        data.setCname(PushUtils.getStringFromStorage("CNAME", context));
        data.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());

        String packageName = getReceivedPackageName(context);
        Intent is_service = new Intent(packageName + ".ACTION_UPNS");
        is_service.putExtra("BUNDLE", ".UPNS_IS_REGISTERED_SERVICE");
        is_service.setPackage(packageName);
        is_service.putExtra("upns_checkon_info", data);

        Log.d("PushHandler", "getRegister upns service sendBroadcast!!");

        context.sendBroadcast(is_service);
    }

    // GCM 등록 여부 조회
    private void getGCMRegisterService(Context context) {
        PushServiceInfo data = new PushServiceInfo();
        data.setAppId(PushUtils.getAppId(context));

        // The GCM query sends the stored token as PSID and uses the same "upns_checkon_info" extra
        // key as the UPNS query.
        data.setPnsid("GCM");
        // GCM의 PSID는 PUSH TOKEN(PSID)
        data.setPsid(PushUtils.getStringFromStorage("GCM_PSID", context));
        data.setCuid(PushUtils.getStringFromStorage("CUID", context));
        data.setDeviceId(PushUtils.getDeviceId(context));
        //단말 번호 추가.
        data.setPhoneNum(PushUtils.getPhoneNumber(context));
        data.setCname(PushUtils.getStringFromStorage("CNAME", context));
        data.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());

        String packageName = getReceivedPackageName(context);
        Intent is_service = new Intent(packageName + ".ACTION_GCM");
        is_service.putExtra("BUNDLE", ".GCM_IS_REGISTERED_SERVICE");
        is_service.setPackage(packageName);
        is_service.putExtra("upns_checkon_info", data);

        Log.d("PushHandler", "getRegister gcm service sendBroadcast!!");

        context.sendBroadcast(is_service);
    }

    /**
     * 서비스 등록과 사용자 등록 동시 처리
     *
     * @param context
     * @param cuid
     *            사용자 아이디
     * @param cname
     *            사용자 이름
     */
    public void registerServiceAndUser(final Context context, final String cuid, final String cname) {

        // all
        if (mPushConfigInfo.getPropertyPushType().equals("ALL")) {
            // This method reads mPushConfigInfo without loading it first, so the config must
            // already be parsed before it is called.
            registerGcmServiceAndUser(context, cuid, cname);
            registerUpnsServiceAndUser(context, cuid, cname);
        }
        // upns
        else if (PushUtils.isUpns(mPushConfigInfo.getPushType())) {// UPNS 도 동일하게 처리
            registerUpnsServiceAndUser(context, cuid, cname);
        }
        // gcm
        else {
            // Only the pure GCM branch marks the type as service-and-user. For ALL the static flag
            // keeps its previous value.
            sGcmRegType = REG_SERVICE_AND_USER;
            registerGcmServiceAndUser(context, cuid, cname);
        }
    }

    /**
     * UPNS 서비스 등록, 유저 등록 동시 처리 (저장된 사용자 정보 사용)
     *
     * @param context
     */
    private void registerUpnsServiceAndUser(Context context) {
        // Overload that pulls the stored user id and name, with "GUEST" defaults, then defers to
        // the parameterised version.
        String cuid = PushUtils.getStringFromStorage("CUID", context, "GUEST");
        String cname = PushUtils.getStringFromStorage("CNAME", context, "GUEST");
        registerUpnsServiceAndUser(context, cuid, cname);
    }

    /**
     * UPNS 서비스 등록, 유저 등록 동시 처리
     *
     * @param context
     * @param cuid
     * @param cname
     */
    private void registerUpnsServiceAndUser(Context context, String cuid, String cname) {

        /**
         * UPNS INAPP type일 경우, 등록을 할 때 service가 실행이 안되어 있으면, 실행
         */
        if (getPushConfigInfo(context).getUpnsServiceType().equals("inapp") &&
                !PushUtils.isServiceRunning(context)) {   // service가 실행이 안되어 있으면 service를 실행
            /** UPNS Server URL getting */
            if(PushUtils.getStringFromStorage("UPNS_SERVER_URL", context, null) != null){
            startPushService(context);   // service 실행함
            }                                                // service 실행이 되었으니, 아래의 등록 동작 수행 함
            Log.d("PushHandler", "registerUpnsServiceAndUser start pushservice!!");
        }

        // Unlike registerUpnsService, the user id and name come from the arguments, and the
        // payload carries no server policy and no set-top name override.
        PushServiceInfo data = new PushServiceInfo();
        data.setAppId(PushUtils.getAppId(context));
        data.setCuid(cuid);
        data.setDeviceId(PushUtils.getDeviceId(context));
        //단말 번호 추가.
        data.setPhoneNum(PushUtils.getPhoneNumber(context));
        // UPNS의 PSID는 getPSID (실시간 수신을 위해 사용하는 PSID)
        data.setPsid(PushUtils.getStringFromStorage("UPNS_PSID", context));
        String pnsid = "ALL".equals(mPushConfigInfo.getPropertyPushType()) ? "UPNS" :  mPushConfigInfo.getPushType();
        data.setPnsid(pnsid);
        data.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());
        data.setUpnsServerUrl(mPushConfigInfo.getUpnsServerUrl());
        data.setUpnsRestartInterval(mPushConfigInfo.getUpnsRestartInterval());
        data.setVersion(mPushConfigInfo.getVersion());
        data.setCname(cname);
        String packageName = getReceivedPackageName(context);

        Intent reg_service = new Intent(packageName + ".ACTION_UPNS");
        reg_service.putExtra("BUNDLE", ".UPNS_REG_SERVICE_AND_USER");
        reg_service.setPackage(packageName);
        reg_service.putExtra("regist_push_info", data);

        Log.d("PushHandler", "registerUpnsService sendBroadcast!!");

        context.sendBroadcast(reg_service);
    }

    /**
     * Returns this app's package unless the UPNS service type is "agent". In that case it returns
     * the agent package read from the XML, so all UPNS register and query broadcasts are sent to
     * the agent app.
     */
    private String getReceivedPackageName(Context context){
        String sendIntnetToPackage = context.getPackageName();
        if (getPushConfigInfo(context).getUpnsServiceType().equals("agent")) { // agent role
            sendIntnetToPackage = getPushConfigInfo(context).getAgentPackageName();
        }
        return sendIntnetToPackage;
    }

    /*
     * InstanceID 토큰으로 GCM 서비스 등록
     *
     * @param context
     */
    private void registerGcmService(final Context context) {
        // InstanceID.getToken does blocking network I/O, so token retrieval and the broadcast that
        // follows it run in doInBackground.
        AsyncTask<Void, Void, String> mPushServiceTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    InstanceID instanceID = InstanceID.getInstance(context);
                    String regId = instanceID.getToken(mPushConfigInfo.getGcmSenderId(),
                            "GCM", null);
                    PushLog.d("PushHandler", "registerGcmService regId:: " + regId);

                    PushServiceInfo data = new PushServiceInfo();

                    data.setAppId(PushUtils.getAppId(context));
                    data.setDeviceId(PushUtils.getDeviceId(context));
                    //단말 번호 추가.
                    data.setPhoneNum(PushUtils.getPhoneNumber(context));
                    // The fresh token is sent as PSID but not saved under GCM_PSID here, so
                    // getPushPsid still returns the previously stored value.
                    data.setPsid(regId);
                    data.setPnsid("GCM");
                    data.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());
                    data.setUpnsServerUrl(mPushConfigInfo.getUpnsServerUrl());
                    data.setUpnsRestartInterval(mPushConfigInfo
                            .getUpnsRestartInterval());
                    data.setServerPolicy(mPushConfigInfo.getServerPolicy());

                    Intent reg = new Intent(context.getPackageName() + ".ACTION_GCM");

                    reg.putExtra("BUNDLE", ".GCM_REG_PUSHSERVICE");
                    reg.setPackage(context.getPackageName());
                    reg.putExtra("regist_push_info", data);

                    context.sendBroadcast(reg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                return null;
            }
        };

        // From API 11 the task runs on the thread pool, so it does not queue behind other
        // AsyncTasks on the serial default executor. Older versions use plain execute.
        if (Build.VERSION.SDK_INT >= 11) {
            mPushServiceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            mPushServiceTask.execute(null, null, null);
        }

    }

    /**
     * GCM 서비스 등록, 유저 등록 동시
     *
     * @param context
     * @param cuid
     * @param cname void
     */
    private void registerGcmServiceAndUser(final Context context, final String cuid, final String cname) {
        AsyncTask<Void, Void, String> mPushServiceTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // 1. get register info
                    InstanceID instanceID = InstanceID.getInstance(context);
                    String regId = instanceID.getToken(mPushConfigInfo.getGcmSenderId(),
                            "GCM", null);
                    PushLog.d("PushHandler", "regId:: " + regId);
                    // 2. save to preference
                    PushUtils.setStringToStorage("CUID", cuid, context);
                    PushUtils.setStringToStorage("CNAME", cname, context);
                    PushUtils.setStringToStorage("GCM_PSID", regId, context);

                    // 3. regist user and server
                    PushServiceInfo data = new PushServiceInfo();
                    data.setAppId(PushUtils.getAppId(context));
                    data.setCuid(cuid);
                    data.setCname(cname);
                    data.setDeviceId(PushUtils.getDeviceId(context));
                    //단말 번호 추가.
                    data.setPhoneNum(PushUtils.getPhoneNumber(context));
                    data.setPsid(regId);
                    data.setPnsid("GCM");
                    data.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());
                    data.setUpnsServerUrl(mPushConfigInfo.getUpnsServerUrl());
                    data.setUpnsRestartInterval(mPushConfigInfo
                            .getUpnsRestartInterval());
                    data.setVersion(mPushConfigInfo.getVersion());

                    Intent reg = new Intent(context.getPackageName() + ".ACTION_GCM");

                    reg.putExtra("BUNDLE", ".GCM_REG_SERVICE_AND_USER");
                    reg.setPackage(context.getPackageName());
                    reg.putExtra("regist_push_info", data);

                    context.sendBroadcast(reg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

        };

        // Same executor choice as registerGcmService.
        if (Build.VERSION.SDK_INT >= 11) {
            mPushServiceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            mPushServiceTask.execute(null, null, null);
        }
    }

    /*
     * InstanceID 삭제 후 GCM 서비스 등록 해제
     *
     * @param context
     */
    private void unregisterGcmService(final Context context) {

        AsyncTask<Void, Void, String> mPushServiceTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                try {
                    InstanceID instanceID = InstanceID.getInstance(context);
                    // The instance is deleted first, which invalidates its tokens. The PSID sent
                    // below is therefore the token previously stored under GCM_PSID, not a new
                    // one.
                    instanceID.deleteInstanceID();

                    String regId = PushUtils.getStringFromStorage("GCM_PSID", context);

                    PushServiceInfo data = new PushServiceInfo();

                    data.setCuid(PushUtils.getStringFromStorage("CUID", context, "GUEST")); // 사용자
                                                                                            // ID
                    data.setCname(PushUtils.getStringFromStorage("CNAME", context, "GUEST")); // 사용자
                                                                                              // Name
                    data.setAppId(PushUtils.getAppId(context)); // AppID
                    data.setDeviceId(PushUtils.getDeviceId(context));
                    //단말 번호 추가.
                    data.setPhoneNum(PushUtils.getPhoneNumber(context));
                    data.setPnsid("GCM");
                    data.setPsid(regId);

                    // Unlike the other GCM operations, which broadcast to a receiver, this one
                    // calls GCMReceiverService directly from the background thread. taskCompleted
                    // reports the result map as text in an ACTION_COMPLETED broadcast.
                    ReceiverService service = new GCMReceiverService() {
                        @Override
                        public void taskCompleted(Map<String, String> resultCode) {
                            Log.d("unregisterGcmService", "#### task Completed! resultCode : "
                                    + resultCode.toString());

                            Intent result = new Intent(context.getPackageName() + ".ACTION_COMPLETED");
                            result.putExtra("API_TYPE", "GCM");
                            result.putExtra("BUNDLE", ".UNREG_PUSHSERVICE");
                            result.setPackage(context.getPackageName());
                            result.putExtra("RESULT", resultCode.toString());

                            context.sendBroadcast(result);
                        }
                    };

                    // Only IOException is caught here. Other runtime exceptions propagate out of
                    // doInBackground.
                    service.unRegistService(context);
                } catch (IOException e) {
                    e.printStackTrace();
                }


                return null;
            }

        };

        // Same executor choice as the other GCM tasks.
        if (Build.VERSION.SDK_INT >= 11) {
            mPushServiceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            mPushServiceTask.execute(null, null, null);
        }
    }

    /**
     * 푸시 메시지 발송 요청
     *
     * @param context
     * @param userId
     *            사용자 아이디
     * @param appId
     *            AppID
     * @param message
     *            메시지
     * @param sound
     *            Sound
     * @param sendDate
     *            발송 일시
     * @param type
     *            Message Type
     * @param sender
     *            발송자
     * @param ext
     *            확장 데이터
     * @param priority
     *            우선순위
     * @param isPublicPush
     *            공용 푸시 여부
     * @param serviceCode
     *            Service Code
     */
    public void sendPushMessage(Context context,
            String userId,
            String appId,
            String message,
            String sound,
            String sendDate,
            String type,
            String sender,
            String ext,
            String priority,
            String isPublicPush,
            String serviceCode
            ) {

        // Any active type other than "GCM", including UPNS for ALL, sends through the UPNS action
        // with the stored UPNS PSID. Both branches fill the same message fields. The config must
        // already be loaded, since there is no null check here.
        if (!mPushConfigInfo.getPushType().equals("GCM")) {
            SendMessageInfo sendInfo = new SendMessageInfo();

            sendInfo.setCuid(userId);
            sendInfo.setAppId(PushUtils.getAppId(context));
            sendInfo.setMessage(message);
            sendInfo.setSound(sound);
            sendInfo.setSendDate(sendDate);
            sendInfo.setType(type);
            sendInfo.setSender(sender);
            sendInfo.setExt(ext);
            sendInfo.setPriority(priority);
            sendInfo.setIsPublicPush(isPublicPush);
            sendInfo.setServiceCode(serviceCode);

            sendInfo.setPsid(PushUtils.getStringFromStorage("UPNS_PSID", context));

            sendInfo.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());
            sendInfo.setUpnsServerUrl(mPushConfigInfo.getUpnsServerUrl());
            sendInfo.setUpnsRestartInterval(mPushConfigInfo.getUpnsRestartInterval());

            Intent send_msg = new Intent(context.getPackageName() + ".ACTION_UPNS");
            send_msg.putExtra("BUNDLE", ".UPNS_SEND_MESSAGE");
            send_msg.setPackage(context.getPackageName());
            send_msg.putExtra("send_msg_info", sendInfo);

            context.sendBroadcast(send_msg);

        }
        else {
            SendMessageInfo sendInfo = new SendMessageInfo();

            sendInfo.setCuid(userId);
            sendInfo.setAppId(PushUtils.getAppId(context));
            sendInfo.setMessage(message);
            sendInfo.setSound(sound);
            sendInfo.setSendDate(sendDate);
            sendInfo.setType(type);
            sendInfo.setSender(sender);
            sendInfo.setExt(ext);
            sendInfo.setPriority(priority);
            sendInfo.setIsPublicPush(isPublicPush);
            sendInfo.setServiceCode(serviceCode);

            sendInfo.setPsid(PushUtils.getStringFromStorage("GCM_PSID", context));

            sendInfo.setReceivertServerUrl(mPushConfigInfo.getReceiverServerUrl());
            sendInfo.setUpnsServerUrl(mPushConfigInfo.getUpnsServerUrl());
            sendInfo.setUpnsRestartInterval(mPushConfigInfo.getUpnsRestartInterval());

            Intent send_msg = new Intent(context.getPackageName() + ".ACTION_GCM");
            send_msg.putExtra("BUNDLE", ".GCM_SEND_MESSAGE");
            send_msg.setPackage(context.getPackageName());
            send_msg.putExtra("send_msg_info", sendInfo);

            context.sendBroadcast(send_msg);
        }
    }

    /**
     * 푸시 메시지 수신 확인 API
     * <p>
     * 푸시 메시지를 받았을 경우 해당 API를 호출하여 푸시 수신 확인을 보내야 한다.
     *
     * @param context
     * @param msg
     *            푸시수신메시지
     */
    public void pushMessageReceiveConfirm(Context context, ReadMessageInfo msg) {
        Intent receive_msg = null;
        // Routing follows the PNSID carried by the message, not the config. Only an exact "GCM"
        // goes to the GCM receiver, and every other value, such as "UPNC", goes to UPNS.
        if (msg.getPnsid().equals("GCM")) {
            receive_msg = new Intent(context.getPackageName() + ".ACTION_GCM");
            receive_msg.putExtra("BUNDLE", ".GCM_RECEIVE_CONFIRM");

        }
        else {
            receive_msg = new Intent(context.getPackageName() + ".ACTION_UPNS");
            receive_msg.putExtra("BUNDLE", ".UPNS_RECEIVE_CONFIRM");
        }

        receive_msg.setPackage(context.getPackageName());
        receive_msg.putExtra("receive_msg_info", msg);
        context.sendBroadcast(receive_msg);
    }

    /**
     * 푸시 메시지 읽음 확인 API
     * <p>
     * 푸시 메시지를 사용자가 화면에서 확인하였을 경우 해당 API를 호출하여 읽음 확인을 보내야 한다.
     *
     * @param context
     * @param msg
     *            푸시읽기메시지
     */
    public void pushMessageReadConfirm(Context context, ReadMessageInfo msg) {

        Intent read_msg = null;
        // Same PNSID-based routing as pushMessageReceiveConfirm, using the read-confirm bundles.
        if (msg.getPnsid().equals("GCM")) {
            read_msg = new Intent(context.getPackageName() + ".ACTION_GCM");
            read_msg.putExtra("BUNDLE", ".GCM_READ_CONFIRM");
        }
        else {
            read_msg = new Intent(context.getPackageName() + ".ACTION_UPNS");
            read_msg.putExtra("BUNDLE", ".UPNS_READ_CONFIRM");
        }

        read_msg.setPackage(context.getPackageName());
        read_msg.putExtra("read_msg_info", msg);
        context.sendBroadcast(read_msg);
    }

    /**
     * @param context
     * @param sec
     */
    public void setKeepAliveInterval(Context context, long sec) {
        // Stores the interval through PushUtils only. Nothing here notifies a running service.
        PushUtils.setKeepAliveTime(sec, context);
    }

    /**
     * @param context
     * @param sec
     */
    public void setMqttKeepAliveInterval(Context context, long sec) {
        // A later UPNS config parse resets the separate MQTT wait value to 10 seconds, but it does
        // not touch this keep-alive time.
        PushUtils.setMqttKeepAliveTime(sec, context);
    }

    /**
     * PushAgent Service 실행
     *
     * @param context
     */
    public void runPushAgent(Context context) {
        // Acts only when the push service is not already running. Agent mode starts the agent
        // app's service directly with startService. Inapp mode broadcasts through
        // startPushService, but only if a UPNS server URL has been stored.
        if (!PushUtils.isServiceRunning(context)) {
            // agent type일 경우
            if (getPushConfigInfo(context).getUpnsServiceType().equals("agent")) {
                String AGENT_PACKAGE_NAME = getPushConfigInfo(context).getAgentPackageName();

                Intent intent = new Intent(AGENT_PACKAGE_NAME + ".START_PUSHSERVICE");
                intent.setPackage(AGENT_PACKAGE_NAME);
                context.startService(intent);
            } else {

                if(PushUtils.getStringFromStorage("UPNS_SERVER_URL", context, null) != null){
                startPushService(context);
                }
            }
        }
    }

    /**
     * PushAgent Service 중지
     *
     * @param context
     */
    public void stopPushAgent(Context context) {
        if (PushUtils.isServiceRunning(context)) {
            // agent type일 경우
            if (getPushConfigInfo(context).getUpnsServiceType().equals("agent")) {
                String AGENT_PACKAGE_NAME = getPushConfigInfo(context).getAgentPackageName();

                // The same START action and package that runPushAgent used are reused here to
                // identify the service for stopService.
                Intent intent = new Intent(AGENT_PACKAGE_NAME + ".START_PUSHSERVICE");
                intent.setPackage(AGENT_PACKAGE_NAME);
                context.stopService(intent);
            }
            else {
                stopPushService(context);
            }
        }
    }

    /**
     * @param context
     * @return
     */
    public String getPushPsid(Context context) {

        String psid = null;

        // ALL has an active type of UPNS, so it returns the UPNS PSID, even though a GCM token may
        // also be stored.
        if (mPushConfigInfo.getPushType().equals("GCM")) {
            // GCM의 PSID는 PUSH TOKEN(PSID)
            psid = PushUtils.getStringFromStorage("GCM_PSID", context);
        }
        else {
            // UPNS의 PSID는 getPSID (실시간 수신을 위해 사용하는 PSID)
            psid = PushUtils.getStringFromStorage("UPNS_PSID", context);
        }

        return psid;
    }

    /**
     * @param context
     * @return
     */
    public String getPushCuid(Context context) {

        // Unlike the registration helpers, no "GUEST" default is applied here.
        String cuid = PushUtils.getStringFromStorage("CUID", context);

        return cuid;
    }

    public void setCurrentCallback(Context context, String callback) {
        // The callback name is kept only in storage. getCurrentCallback reads it back.
        PushUtils.setStringToStorage("CALLBACK", callback, context);
    }

    public String getCurrentCallback(Context context) {
        return PushUtils.getStringFromStorage("CALLBACK", context);
    }

    /**
     * @param context
     * @param cuid
     * @param cname
     * @param phoneNum
     */
    public void setUserInfo(Context context, String cuid, String cname, String phoneNum) {
        // These stored values are what the single-argument registration methods and getUserInfo
        // read later.
        PushUtils.setStringToStorage("CUID", cuid, context);
        PushUtils.setStringToStorage("CNAME", cname, context);
        PushUtils.setStringToStorage("PHONENUM", phoneNum, context);
    }

    /**
     * @param context
     */
    public void removeUserInfo(Context context) {
        // Overwrites the values with empty strings rather than removing the keys.
        PushUtils.setStringToStorage("CUID", "", context);
        PushUtils.setStringToStorage("CNAME", "", context);
        PushUtils.setStringToStorage("PHONENUM", "", context);
    }

    /**
     * @param context
     * @return
     */
    public JSONObject getUserInfo(Context context) {

        // Assembles the stored user fields plus the current PSID under fixed CLIENT_* keys. A JSON
        // failure returns whatever keys were added before it.
        JSONObject obj = new JSONObject();
        try {
            obj.put("CLIENT_UID", PushUtils.getStringFromStorage("CUID", context));
            obj.put("CLIENT_NAME", PushUtils.getStringFromStorage("CNAME", context));
            obj.put("CLIENT_PHONENUMBER", PushUtils.getStringFromStorage("PHONENUM", context));
            obj.put("CLIENT_PSID", getPushPsid(context));
        } catch(Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * @param context
     * @return
     */
    public String getPushJsonData(Context context) {
        String jsonData = PushUtils.getStringFromStorage("JSON_DATA", context);
        return jsonData;
    }

    /**
     * @param context
     * @param data
     */
    public void setPushJsonData(Context context, String data) {
        PushUtils.setStringToStorage("JSON_DATA", data, context);
    }

    /**
     * @param context
     */
    public String hasPushJsonData(Context context) {
        String result = "FAIL";
        String jsonData = PushUtils.getStringFromStorage("JSON_DATA", context);
        // TextUtils.isEmpty covers both null and "", so data cleared by removePushJsonData reports
        // "FAIL".
        if (!TextUtils.isEmpty(jsonData)) {
            result = "SUCCESS";
        }
        return result;
    }

    /**
     * @param context
     */
    public void removePushJsonData(Context context) {
        PushUtils.setStringToStorage("JSON_DATA", "", context);
    }

    /**
     * Group 등록 API
     * <P>
     * 사용자가 특정 Group에서 푸시 메시지를 받을 수 있도록 API를 제공한다.
     *
     * @param context
     * @param groupSeq
     *            사용자가 등록하고자 하는 그룹 번호
     */
    public void registerUserGroup(Context context, String groupSeq) {

        // Group requests always use the UPNS action in this app's package, whatever the configured
        // push type or service mode.
        Intent group = new Intent(context.getPackageName() + ".ACTION_UPNS");
        group.putExtra("BUNDLE", ".UPNS_REG_GROUP");
        group.setPackage(context.getPackageName());
        group.putExtra("group_info", groupSeq);

        context.sendBroadcast(group);
    }

    /**
     * Group 해제 API
     * <p>
     * 특정 Group에서의 푸시 메시지 수신을 해제할 수 있도록 API를 제공한다.
     *
     * @param context
     * @param groupSeq
     *            사용자가 등록해제 하고자 하는 그룹 번호
     */
    public void unregisterUserGroup(Context context, String groupSeq) {

        // Mirrors registerUserGroup with the UNREG bundle.
        Intent group = new Intent(context.getPackageName() + ".ACTION_UPNS");
        group.putExtra("BUNDLE", ".UPNS_UNREG_GROUP");
        group.setPackage(context.getPackageName());
        group.putExtra("group_info", groupSeq);

        context.sendBroadcast(group);
    }

    /**
     * GCM Token이 변경되었는지 체크 (변경: what 1, 미변경: what 2)
     *
     * @param context
     */
    public void isGCMTokenChanged(final Context context, final Handler handler) {

        AsyncTask<Void, Void, String> mPushServiceTask = new AsyncTask<Void, Void, String>() {
            // Written in doInBackground and read in onPostExecute on the main thread. If getToken
            // throws, it stays false and the Handler gets what 2.
            boolean isChanged = false;

            @Override
            protected String doInBackground(Void... params) {

                try {
                    InstanceID instanceID = InstanceID.getInstance(context);
                    String regId = instanceID.getToken(mPushConfigInfo.getGcmSenderId(),
                            "GCM", null);
                    String oldRegId = PushUtils.getStringFromStorage("GCM_PSID", context);
                    PushLog.d("PushHandler", "isGCMTokenChanged regId:: " + regId);
                    PushLog.d("PushHandler", "isGCMTokenChanged oldRegId:: " + oldRegId);
                    // The freshly fetched token is compared with the stored GCM_PSID but not
                    // saved, so each call compares against the last value that
                    // registerGcmServiceAndUser stored.
                    if (!regId.equals(oldRegId)) {
                        isChanged = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                if (isChanged) {
                    // obtainMessage(int, Object) sets what to 1 for a changed token and 2
                    // otherwise, and boxes 0 as obj. Receivers should switch on what.
                    Message msg = handler.obtainMessage(1, 0);
                    handler.sendMessage(msg);

                }
                else {
                    Message msg = handler.obtainMessage(2, 0);
                    handler.sendMessage(msg);
                }
            }

        };

        if (Build.VERSION.SDK_INT >= 11) {
            mPushServiceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            mPushServiceTask.execute(null, null, null);
        }
    }

    /**
     * 푸쉬 배지 번호 초기화
     */
    public void initBadgeNo(Context context, String no) {
        // The dispatch checks for exactly "UPNS". An active type such as "UPNC" therefore falls to
        // the GCM branch, unlike registPushUser, which accepts both.
        if (mPushConfigInfo == null) {
            initPushConfigInfo(context);
        }
        // all
        if (mPushConfigInfo.getPropertyPushType().equals("ALL")) {

            initBadgeNoGCM(context, no);
            initBadgeNoUPNS(context, no);
        }
        // upns
        else if (mPushConfigInfo.getPushType().equals("UPNS")) {

            initBadgeNoUPNS(context, no);
        }
        // gcm
        else {
            initBadgeNoGCM(context, no);
        }
    }

    /**
     * @param context
     * @param no
     */
    private void initBadgeNoGCM(Context context, String no) {

        // Nothing is sent unless PushUtils reports the GCM service as registered. The skip is only
        // logged.
        if (!PushUtils.isDoneRegisterService(context, "GCM")) {
            Logger.e("==== unregister service");
            return;
        }

        Intent obj = new Intent(context.getPackageName() + ".ACTION_GCM");
        obj.putExtra("BUNDLE", ".GCM_INITBADGENO");
        obj.setPackage(context.getPackageName());
        // The payload is a JSON string such as {"PNSID":"GCM","BADGENO":"0"}, sent as a plain
        // string extra rather than as an object.
        JSONObject initBadge = new JSONObject();
        try {
            initBadge.put("PNSID", "GCM");
            initBadge.put("BADGENO", no);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        obj.putExtra("badge_info", initBadge.toString());

        context.sendBroadcast(obj);

    }

    /**
     * @param context
     * @param no
     */
    private void initBadgeNoUPNS(Context context, String no) {

        // Same registration guard for the UPNS side, keyed by "UPNS".
        if (!PushUtils.isDoneRegisterService(context, "UPNS")) {
            Logger.e("==== unregister service");
            return;

        }

        Intent obj = new Intent(context.getPackageName() + ".ACTION_UPNS");
        obj.putExtra("BUNDLE", ".UPNS_INITBADGENO");
        obj.setPackage(context.getPackageName());
        JSONObject initBadge = new JSONObject();
        try {
            initBadge.put("PNSID", "UPNS");
            initBadge.put("BADGENO", no);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        obj.putExtra("badge_info", initBadge.toString());

        context.sendBroadcast(obj);

    }

    /**
     * App Alive Req 처리
     *
     * @param context
     */
    public void reqAppAlive(Context context) {

        // Uses the same exact-"UPNS" dispatch as initBadgeNo.
        if (mPushConfigInfo == null) {
            initPushConfigInfo(context);
        }

        // all
        if (mPushConfigInfo.getPropertyPushType().equals("ALL")) {

            reqAppAliveGCM(context);
            reqAppAliveUPNS(context);
        }
        // upns
        else if (mPushConfigInfo.getPushType().equals("UPNS")) {

            reqAppAliveUPNS(context);
        }
        // gcm
        else {
            reqAppAliveGCM(context);
        }
    }

    /**
     * @param context
     */
    private void reqAppAliveUPNS(Context context) {

        // Two guards must both pass: the UPNS service must be registered, and PushUtils must allow
        // an update for the UPNS_APPALIVE_UPDATE key. Failing either only logs and returns.
        if (!PushUtils.isDoneRegisterService(context, "UPNS")) {
            Logger.e("==== unregister service");
            return;

        }
        else if (!PushUtils.getIsAppAliveUpdateTime(context, "UPNS_APPALIVE_UPDATE")) {
            Logger.e("==== not yet app alive update");
            return;
        }

        Intent obj = new Intent(context.getPackageName() + ".ACTION_UPNS");
        obj.putExtra("BUNDLE", ".UPNS_APPALIVE");
        obj.setPackage(context.getPackageName());
        JSONObject initBadge = new JSONObject();
        try {
            initBadge.put("PNSID", "UPNS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        obj.putExtra("app_alive_info", initBadge.toString());
        context.sendBroadcast(obj);
    }

    /**
     * @param context
     */
    private void reqAppAliveGCM(Context context) {

        // Same two guards for GCM, with the GCM_APPALIVE_UPDATE key.
        if (!PushUtils.isDoneRegisterService(context, "GCM")) {
            Logger.e("==== unregister service");
            return;
        }
        else if (!PushUtils.getIsAppAliveUpdateTime(context, "GCM_APPALIVE_UPDATE")) {
            Logger.e("==== not yet app alive update");
            return;
        }

        Intent obj = new Intent(context.getPackageName() + ".ACTION_GCM");
        obj.putExtra("BUNDLE", ".GCM_APPALIVE");
        obj.setPackage(context.getPackageName());
        JSONObject initBadge = new JSONObject();
        try {
            initBadge.put("PNSID", "GCM");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The app-alive payload carries only the PNSID, serialised as a JSON string.
        obj.putExtra("app_alive_info", initBadge.toString());
        context.sendBroadcast(obj);
    }
}
