/*
 * Converts picker results into UserInfo objects and works out a short display mark for a user.
 * Each ChooseResultInfo field lands in a fixed UserInfo field. getDisplayMark reads a user's extra
 * JSON through ChatManager only when the mark type is 2.
 */
package cn.valvalio.xtsdk.im.ui;

import cn.valvalio.xtsdk.core.bean.ChooseResultInfo;
import cn.valvalio.xtsdk.core.utils.DataMaskUtils;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoConverter {
    public static List<UserInfo> convertToUserInfos(List<ChooseResultInfo> chooseResuslts){
        // Null or empty input gives null rather than an empty list, and a null element becomes a
        // null entry in the result.
        if(chooseResuslts==null || chooseResuslts.size()==0) return null;
        List<UserInfo> rets = new ArrayList<>();
        for(ChooseResultInfo chooseResult:chooseResuslts){
            rets.add(convertToUserInfo(chooseResult));
        }
        return rets;
    }
    public static UserInfo convertToUserInfo(ChooseResultInfo chooseResult){
        if(chooseResult==null) return null;
        UserInfo userInfo = new UserInfo();
        userInfo.a = chooseResult.getName();
        // The picker's code becomes portrait, which GroupAvatarGenerator loads through Glide as
        // the image source, while subtitle and url land in mobile and email.
        userInfo.portrait = chooseResult.getCode();
        userInfo.b = chooseResult.getName();
        // The name is copied into both b and displayName, and displayName is what the group avatar uses for text
        // avatars.
        userInfo.displayName = chooseResult.getName();
        userInfo.mobile = chooseResult.getSubtitle();
        userInfo.email = chooseResult.getUrl();
        return userInfo;
    }
    /**
     * 1 always gives "外"; 2 uses "userMark" from the JSON in field extra when present; every other
     * value also gives "外".
     */
    public static String getDisplayMark(String userId,int isThirdPerson){
        if(isThirdPerson==1){
            return "外";
        }else if(isThirdPerson==2){
            try {
                // A blank extra, a blank or absent userMark, or JSON that fails to parse all fall
                // through to "外".
                UserInfo userInfo = ChatManager.Instance().getUserInfo(userId,true);
                if(!DataMaskUtils.isNullOrEmpty(userInfo.extra)){
                    JSONObject json = new JSONObject(userInfo.extra);
                    if(!DataMaskUtils.isNullOrEmpty(json.optString("userMark"))){
                        return json.optString("userMark");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "外";
        }
        return "外";
    }
}
