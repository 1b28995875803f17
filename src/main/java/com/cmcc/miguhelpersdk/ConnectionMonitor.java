/*
 * Builds usage-statistics events for each cloud capability and hands them to the EventAction
 * analytics SDK. A single shared instance, created on first call, holds a start time and a call
 * count. startNewRequest() resets both before a request, and each report method then sends the
 * call count, the outcome as "1" or "0", and usually the elapsed milliseconds since that reset.
 * Each report first probes with Class.forName for the analytics agent class. If the class is
 * absent, or anything else throws, the exception is caught and no event is sent.
 */
package com.cmcc.miguhelpersdk;

import android.content.Context;
import android.util.Log;

import com.migu.uem.statistics.event.EventAction;

import java.util.HashMap;
import java.util.Map;

public class ConnectionMonitor {
    /**
     * Created lazily by getInstance() and never replaced after that.
     */
    public static ConnectionMonitor instance;

    public int callCount;
    public long startTime;


    public static ConnectionMonitor getInstance() {
        if (instance == null) {
            instance = new ConnectionMonitor();
        }
        return instance;
    }

    /**
     * Marks the start of a timed request; the elapsed times in the reports are measured from here.
     */
    public void startNewRequest() {
        this.startTime = System.currentTimeMillis();
        this.callCount=0;
        Log.e("TSG","MiguDataRobot startNewRequest");
    }


    public void reportIatV2(boolean result, Context context){
        try {
            // Throws ClassNotFoundException when the analytics library is absent, which skips the
            // whole report.
            Class.forName("com.migu.uem.comm.AgentService");
            Log.e("TSG","MiguDataRobot hippoIatV2Event");
            Map<String,String> iatV2Param = new HashMap<String,String>();

            // A call count of 0 is reported as 1, so a fresh request always counts as one call.
            iatV2Param.put("iat_v2_call",String.valueOf(this.callCount==0?1:this.callCount));
            iatV2Param.put("iat_v2_result",result?"1":"0");
            // The v2 report sends no duration and leaves the v1 fields as empty strings, because
            // it shares the "hippo_iat" event with the v1 report.
            iatV2Param.put("iat_v1_call","");
            iatV2Param.put("iat_v1_result","");
            iatV2Param.put("iat_v1_time","");
            iatV2Param.put("amberkey","YOUR_AMBER_KEY");
            // The channel value is the app key taken from the shared configuration.
            iatV2Param.put("amberchannel",MiguHelperConfig.getInstance().getAppKey());
            EventAction.onEvent("hippo_iat",iatV2Param,context);

        }catch(Exception e){
            e.getLocalizedMessage();
        }

    }

    public void reportIst(boolean result,Context context){
        try {
            Class.forName("com.migu.uem.comm.AgentService");
            Log.e("TSG","MiguDataRobot hippoIstEvent");
            Map<String,String> istParam = new HashMap<String,String>();
            istParam.put("ist_v1_call",String.valueOf(this.callCount==0?1:this.callCount));
            // Elapsed milliseconds since startNewRequest(); if that was never called, startTime is
            // 0 and the value equals the current epoch time.
            istParam.put("ist_v1_time",String.valueOf(System.currentTimeMillis()-startTime));
            istParam.put("ist_v1_result",result?"1":"0");
            istParam.put("amberkey","YOUR_AMBER_KEY");
            istParam.put("amberchannel",MiguHelperConfig.getInstance().getAppKey());

            EventAction.onEvent("hippo_ist",istParam,context);

        }catch(Exception e){
            e.getLocalizedMessage();
        }

    }

    public void reportTranslate(boolean result,Context context){
        try {
            Class.forName("com.migu.uem.comm.AgentService");
            Log.e("TSG","MiguDataRobot hippoTranslateEvent");
            Map<String,String> transParam = new HashMap<String,String>();
            transParam.put("trans_v1_call",String.valueOf(this.callCount==0?1:this.callCount));
            transParam.put("trans_v1_time",String.valueOf(System.currentTimeMillis()-startTime));
            transParam.put("trans_v1_result",result?"1":"0");
            transParam.put("amberkey","YOUR_AMBER_KEY");
            transParam.put("amberchannel",MiguHelperConfig.getInstance().getAppKey());

            EventAction.onEvent("hippo_translate",transParam,context);

        }catch(Exception e){
            e.getLocalizedMessage();
        }

    }

    public void reportTts(boolean result,Context context){
        try {
            Class.forName("com.migu.uem.comm.AgentService");
            Log.e("TSG","MiguDataRobot hippoTtsEvent");
            Map<String,String> ttsParam = new HashMap<String,String>();
            ttsParam.put("tts_v1_call",String.valueOf(this.callCount==0?1:this.callCount));
            ttsParam.put("tts_v1_time",String.valueOf(System.currentTimeMillis()-startTime));
            ttsParam.put("tts_v1_result",result?"1":"0");
            ttsParam.put("amberkey","YOUR_AMBER_KEY");
            ttsParam.put("amberchannel",MiguHelperConfig.getInstance().getAppKey());

            EventAction.onEvent("hippo_tts",ttsParam,context);

        }catch(Exception e){
            e.getLocalizedMessage();
        }

    }

    public void reportIatV1(boolean result,Context context){
        try {
            Class.forName("com.migu.uem.comm.AgentService");
            Log.e("TSG","MiguDataRobot hippoIatV1Event");
            Map<String,String> iatV1Param = new HashMap<String,String>();
            // Mirror of the v2 report: the v2 fields are blank and the v1 fields carry the values,
            // including a duration.
            iatV1Param.put("iat_v2_call","");
            iatV1Param.put("iat_v2_result","");
            iatV1Param.put("iat_v1_call",String.valueOf(this.callCount==0?1:this.callCount));
            iatV1Param.put("iat_v1_result",result?"1":"0");
            iatV1Param.put("iat_v1_time",String.valueOf(System.currentTimeMillis()-startTime));
            iatV1Param.put("amberkey","YOUR_AMBER_KEY");
            iatV1Param.put("amberchannel",MiguHelperConfig.getInstance().getAppKey());
            EventAction.onEvent("hippo_iat",iatV1Param,context);

        }catch(Exception e){
            e.getLocalizedMessage();
        }

    }

    public void reportNlu(boolean normalReq,boolean nlu,Context context){
        try {
            Class.forName("com.migu.uem.comm.AgentService");
            Log.e("TSG","MiguDataRobot hippoNluEvent");
            Map<String,String> nluParam = new HashMap<String,String>();
            nluParam.put("nlu_v1_call",String.valueOf(this.callCount==0?1:this.callCount));
            nluParam.put("nlu_v1_time",String.valueOf(System.currentTimeMillis()-startTime));
            // The semantic-understanding outcome and the plain request outcome are reported as two
            // separate flags.
            nluParam.put("nlu_v1_semantic_result",nlu?"1":"0");
            nluParam.put("nlu_v1_result",normalReq?"1":"0");
            nluParam.put("amberkey","YOUR_AMBER_KEY");
            nluParam.put("amberchannel",MiguHelperConfig.getInstance().getAppKey());

            EventAction.onEvent("hippo_nlu",nluParam,context);

        }catch(Exception e){
            e.getLocalizedMessage();
        }

    }

    public void reportAsrc(boolean result, Context context){
        try {
            Class.forName("com.migu.uem.comm.AgentService");
            Log.e("TSG","MiguDataRobot hippoAsrcEvent");
            Map<String,String> asrcParam = new HashMap<String,String>();
            asrcParam.put("asrc_v1_call",String.valueOf(this.callCount==0?1:this.callCount));
            // Reports the average time per call: 3000 ms elapsed with callCount 3 gives "1000",
            // and a count of 0 divides by 1.
            asrcParam.put("asrc_v1_time",String.valueOf((System.currentTimeMillis()-startTime)/(this.callCount==0?1:this.callCount)));
            asrcParam.put("asrc_v1_result",result?"1":"0");
            asrcParam.put("amberkey","YOUR_AMBER_KEY");
            asrcParam.put("amberchannel",MiguHelperConfig.getInstance().getAppKey());

            EventAction.onEvent("hippo_asrc",asrcParam,context);

        }catch(Exception e){
            e.getLocalizedMessage();
        }

    }

}
