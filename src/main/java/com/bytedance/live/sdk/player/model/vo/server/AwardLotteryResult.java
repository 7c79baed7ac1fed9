/*
 * Reports the outcome of a lottery award attempt: a status flag, a message and an
 * UndoAwardCondition object, all held in a BaseResult subtype. Only plain getters and setters are
 * present; Status defaults to false and the other two fields to null until populated.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.sdk.player.model.vo.generate.UndoAwardCondition;

public class AwardLotteryResult extends BaseResult {

    private boolean Status;
    private String Message;
    private UndoAwardCondition UndoAwardCondition;


    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public UndoAwardCondition getUndoAwardCondition() {
        return UndoAwardCondition;
    }

    public void setUndoAwardCondition(UndoAwardCondition undoAwardCondition) {
        UndoAwardCondition = undoAwardCondition;
    }

}
