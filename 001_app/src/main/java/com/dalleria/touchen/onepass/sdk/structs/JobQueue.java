/*
 * Holds an ordered list of job names parsed from a JSON array and hands them out one at a time. It
 * also stores service and session ids and extra parameters that callers set. parseJobs sorts the
 * array with DeviceUtils.sortJsonArray and stores each entry's "job" string. For "tokenSave"
 * entries it also builds an InfoSecureChannelContext and stores it in DeviceSession. nextJob then
 * walks the list and returns JOB_COMPLETE once the list is used up. jobCount doubles as the
 * success signal, because any parse failure sets it to 0.
 */
package com.dalleria.touchen.onepass.sdk.structs;

import com.dalleria.touchen.onepass.sdk.BuildConfig;
import android.content.Context;

import com.priretec.fido.uaf.util.Base64Helper;
import com.dalleria.touchen.onepass.sdk.context.InfoSecureChannelContext;

import org.json.JSONArray;
import org.json.JSONException;

public class JobQueue {

    /**
     * Returned by nextJob after the last job, so callers can tell a finished queue from an empty
     * one, which returns null.
     */
    public static final String JOB_COMPLETE = "complete";
    public static final String EMPTY_TOKEN = "";
    public static final String EMPTY_NONCE = "";
    public static final String EMPTY_KEY = "";
    public static final String EMPTY_DATA = "";
    public static final String JOB_TYPE_KEY = "JOBTYPE";
    public static final String EMPTY_SESSION = "";
    public static final String AUTHENTICATOR_CHANGE_LABEL = "\uc778\uc99d\uc7a5\uce58 \ubcc0\uacbd";

    /* serviceId 및 sessionId */
    private String serviceId;
    private String sessionId;

    /* Jobs 저장 리스트 */
    private String[] jobs = null;
    public void setState(int state) {
        this.state = state;
    }

    /* Job 호출 index */
    private int currentIndex;

    /* 다음 Job index */
    private int nextIndex;

    /* Jobs 총 갯수 */
    private int jobCount;

    /* 처리 상태. 여기서는 사용되지 않음 */
    private int state;

    private String[] extraParams;
    /* Jobs를 배열로 파싱하여 저장 */
    public int parseJobs(JSONArray json){
        /* jobs 삭제 */
        jobs = null;

        /* Job 수 초기화 및 체크 */
        jobCount = json.length();
        // An empty array returns before reset, so jobs is null while the two indexes keep their
        // old values. nextJob still returns null, because jobCount is 0.
        if(jobCount<=0){
            return jobCount;
        }

        /* JobQueue 항목 초기화 */
        reset();

        /* jobs 파싱 */
        try {
            JSONArray sortedJson = new JSONArray();
            sortedJson = com.dalleria.touchen.onepass.sdk.common.DeviceUtils.sortJsonArray(json, Base64Helper.unscramble(""));
            int len = sortedJson.length();
            // The size of jobs comes from the sorted array, while nextJob bounds its walk by
            // jobCount.
            jobs = new String[len];
            com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(BuildConfig.decodeXor("") + String.valueOf(len));

            // Each entry must be an object with a string "job". Otherwise a JSONException reaches
            // the outer catch, which leaves jobs partly filled and jobCount at 0.
            for(int i=0;i<len;i++){
                /* String 형태의 Job을 추출하여 jobs에 저장 */
                jobs[i] = sortedJson.getJSONObject(i).getString("job");

                // A "tokenSave" entry's extra fields are read inside their own try, so a failure
                // there does not stop the loop from reading later entries.
                if (jobs[i].equals("tokenSave"))
                {
                    try{
                        String tokenInfo = sortedJson.getJSONObject(i).getString(Base64Helper.unscramble(""));
                        String contextJson = sortedJson.getJSONObject(i).getString(BuildConfig.decodeXor(""));

                        com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(Base64Helper.unscramble(""));
                        /* 보안 채널 데이터는 로그에 남기지 않음 */
                        com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(BuildConfig.decodeXor(""));

                        // The context is parsed before it is stored, so if fromJSON throws,
                        // DeviceSession is left unchanged.
                        InfoSecureChannelContext secureContext = InfoSecureChannelContext.fromJSON(contextJson);
                        com.dalleria.touchen.onepass.sdk.settings.DeviceSession.setSecureContext(secureContext);
                    }
                    catch (Exception e)
                    {
                        // Zeroing the count makes nextJob return null, as if nothing had been
                        // parsed, even though later job names are still stored.
                        jobCount = 0;
                    }
                }
            }
        } catch (JSONException e){
            jobCount = 0;
        }

        return jobCount;
    }

    /**
     * Uses the same scheme as AuthStrings.xorDecode but with masks 0x5d and 0x2a. For length 2,
     * index 1 gets 0x5d and index 0 gets 0x2a.
     */
    public static String xorString(String data)
    {
        int len = data.length();
        char result[] = new char[len];
        for (int index= len-1; index>=0; index--)
        {
            char prevC = data.charAt(index);
            result[index] = (char)(prevC ^ 0x5d);
            index--;
            if (index<0) break;
            result[index] = (char)(data.charAt(index) ^ 0x2a);
        }
        return new String(result);
    }

    /**
     * 다음 job 가져오기
     *
     * @param : none
     * @return : String 다음 job
     **/
    public String nextJob(){

        String nextjob = null;

        // Once nextIndex reaches jobCount, every later call returns JOB_COMPLETE again without
        // advancing. With jobs "a" and "b" the calls return "a", "b", "complete", "complete". With
        // jobCount 0 they return null.
        if (jobCount<=nextIndex)
        {
            if (jobCount==0) return null;
            nextjob = JOB_COMPLETE;
        }
        else
        {
            // Remembers the job just handed out, so getCurrentJob can return it.
            currentIndex = nextIndex;
            nextjob = jobs[nextIndex++];
        }

        com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(Base64Helper.unscramble("") + nextjob);

        return nextjob;

    }

    /**
     * JobQueue 항목 초기화
     *
     * @param : none
     * @return : none
     **/
    public void reset(){
        // A currentIndex of -1 means no job has been handed out yet. jobCount is not touched here;
        // only parseJobs sets it.
        this.jobs = null;
        this.nextIndex = 0;
        this.currentIndex = -1;
    }

    /**
     * JobQueue 상태 반환
     *
     * @param : none
     * @return : int JobQueue 상태
     **/
    public int getState(){
        return this.state;
    }

    public String[] getExtraParams() {
        return extraParams;
    }

    /**
     * jobCount starts at 0, so nextJob returns null until parseJobs succeeds.
     */
    public JobQueue(){
        reset();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Passes the stored sessionId and the context to SessionUtils.resolve and returns its result.
     */
    public String resolveSessionId(Context context){
        return com.dalleria.touchen.onepass.sdk.common.SessionUtils.resolve(sessionId, context);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setExtraParams(String[] extraParams) {
        this.extraParams = extraParams;
    }

    public int getJobCount() {
        return jobCount;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Precondition: nextJob has returned a job from the list since the last reset, so currentIndex
     * points into jobs.
     */
    public String getCurrentJob() {
        return jobs[currentIndex];
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Counts the jobs handed out since the last reset, up to jobCount.
     */
    public int getNextIndex() {
        return nextIndex;
    }
}
