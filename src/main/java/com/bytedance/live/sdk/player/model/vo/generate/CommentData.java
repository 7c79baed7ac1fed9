/*
 * Pairs one comment's common part with its extra part; either may be null until set, and nothing
 * links or checks the two.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class CommentData {

    private CommentCommon Common;

    private CommentExtra Extra;

    public void setCommon(CommentCommon Common) {
        this.Common = Common;
    }

    public CommentCommon getCommon() {
        return Common;
    }

    public void setExtra(CommentExtra Extra) {
        this.Extra = Extra;
    }

    public CommentExtra getExtra() {
        return Extra;
    }
}
