/*
 * Prepares an outgoing chat comment that may reply to other users. Callers add the nicknames being
 * replied to, then call handleReplyCommentData. That method keeps only the nicknames whose "@name
 * " mention appears in the text. It also builds a copy of the text with each "@name" cut out and
 * records where each cut was made.
 */
package com.bytedance.live.sdk.player.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SendCommentModel {
    private String LocalId;
    /**
     * Nicknames in the order addNickName received them; handleReplyCommentData reverses this list
     * in place and drops any name with no mention.
     */
    private final ArrayList<String> preNickNameList = new ArrayList<>();;
    /**
     * Positions in splitContent where each mention was removed, each measured after the earlier
     * removals.
     */
    private final ArrayList<Integer> startIndexList = new ArrayList<>();
    /**
     * Matched nicknames in reversed add order; stays empty until handleReplyCommentData finds a
     * mention.
     */
    private final List<String> atUserNameList = new ArrayList<>();
    private String originContent;
    private String splitContent;
    private int contentType = SingleCommentModel.CONTENT_TYPE_TEXT;
    private String MD5;



    public SendCommentModel() {

    }

    public SendCommentModel(String content) {
        originContent = content;
    }

    public String getOriginContent() {
        return originContent;
    }

    public void setOriginContent(String mOriginContent) {
        originContent = mOriginContent;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public String getLocalId() {
        return LocalId;
    }

    public void setLocalId(String localId) {
        LocalId = localId;
    }

    public ArrayList<Integer> getStartIndexList() {
        return startIndexList;
    }

    public String getSplitContent() {
        return splitContent;
    }

    public boolean isAtNickName() {
        return !atUserNameList.isEmpty();
    }

    public List<String> getAtUserNameList() {
        return atUserNameList;
    }

    public void addNickName(String nickName) {
        preNickNameList.add(nickName);
    }



    public void handleReplyCommentData() {
        String content;
        if (preNickNameList.isEmpty()) {
            return;
        }

        int startIdx;
        content = originContent;
        // Matching starts from the last added nickname.
        Collections.reverse(preNickNameList);
        Iterator<String> it = preNickNameList.iterator();
        while (it.hasNext()) {
            String userName = it.next();
            startIdx = content.indexOf("@" + userName + " ");
            if (startIdx >= 0) {
                atUserNameList.add(userName);
                // Cutting the matched mention from the working copy makes a repeated nickname
                // match its next occurrence rather than the same one again.
                content = replaceNickName(content, startIdx, userName.length());
            } else {
                it.remove();
            }
        }

        // Example: "@a @b hi" with a then b added. b is cut at 3, giving "@a  hi", then a is cut
        // at 0, giving "  hi", so startIndexList is [3, 0].
        splitContent = originContent;
        for (String userName : atUserNameList) {
            startIdx = splitContent.indexOf("@" + userName + " ");
            if (startIdx >= 0) {
                splitContent = replaceNickName(splitContent, startIdx, userName.length());
                startIndexList.add(startIdx);
            }
        }


    }

    private String replaceNickName(String str, int start, int nickNameLength) {
        return str.substring(0, start) + str.substring(start + nickNameLength + 1);
    }

    public boolean isTextContentType() {
        return contentType == SingleCommentModel.CONTENT_TYPE_TEXT;
    }
}
