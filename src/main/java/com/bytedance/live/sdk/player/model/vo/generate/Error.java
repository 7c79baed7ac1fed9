/*
 * Carries an interface error code and message as strings, created either empty or with both
 * values, and printed by toString. Within this package the simple name Error refers to this class
 * rather than to java.lang.Error.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class Error {

    /**
   接口错误的code
     */
    private String Code;
    /**
     接口错误的消息
     */
    private String Message;

    public Error(){}

    public Error(String code,String message){
        Code = code;
        Message = message;
    }
    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {this.Code = Code;}

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    @Override
    public String toString() {
        // For example, new Error("E1", "bad input") prints Error{Code='E1', Message='bad input'},
        // and a null field prints as 'null'.
        return "Error{" +
                "Code='" + Code + '\'' +
                ", Message='" + Message + '\'' +
                '}';
    }
}
