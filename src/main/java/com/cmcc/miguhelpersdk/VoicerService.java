/*
 * Singleton that fetches the voice list through a VoicerSkill made in init(), then passes the
 * voices or the error to a listener.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.voicer.GetVoicerRequest;
import com.cmcc.miguhelpersdk.cloud.voicer.GetVoicerResult;
import com.cmcc.miguhelpersdk.listener.GetVoicerResultListener;

public class VoicerService extends BaseInitializer {

    public Skill<GetVoicerRequest, GetVoicerResult> skill;

    public VoicerService(){

    }

    public static class VoicerHolder{
        public static VoicerService instance = new VoicerService();

        public static VoicerService getInstance(){
            return instance;
        }
    }

    public static VoicerService getInstance(){
        return VoicerHolder.getInstance();
    }


    /**
     * Each call sets a new request on the single shared skill, so overlapping calls replace each
     * other's input.
     */
    public void getVoicers(final GetVoicerResultListener resultListener){
        GetVoicerRequest inputData = new GetVoicerRequest();
        skill.setInput(inputData);
        skill.start(new Callback2<GetVoicerResult>() {
            @Override
            public void onResponse(GetVoicerResult response) {
                // With a null listener, the call fires and its result is ignored.
                if (resultListener == null) {
                    return;
                }
                // VoicerSkill only delivers responses whose body is non-null, so getBody() is
                // present here.
                resultListener.onResult(response.getBody().getVoices());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (resultListener == null) {
                    return;
                }
                resultListener.onFail(errorCode, errorMsg);
            }
        });
    }


    @Override
    public void init() {
        if (skill == null) {
            skill = new VoicerSkill();
        }
    }
}
