/*
 * Describes the user who submits a questionnaire, with a register type code derived from the
 * room's authentication mode.
 */
package com.bytedance.live.sdk.player.model;

import com.bytedance.live.sdk.player.TVULiveRoom;

public class QuestionnaireUserInfoModel {

    // 用户id
    public String UserId;

    // 第三方id
    public String ExternalId;

    // 用户昵称
    public String NickName;

    // 注册类型
    public int RegisterType;

    /**
     * PUBLIC maps to 9 and CUSTOM maps to 10. Any other mode, or null, leaves RegisterType
     * unchanged.
     */
    public void setRegisterType(TVULiveRoom.TVURoomAuthMode authMode) {
        if (authMode == TVULiveRoom.TVURoomAuthMode.PUBLIC) {
            RegisterType = 9;
        } else if (authMode == TVULiveRoom.TVURoomAuthMode.CUSTOM) {
            RegisterType = 10;
        }
    }

    public boolean isValid() {
        return true;
    }
}
