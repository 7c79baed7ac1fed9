/*
 * Holds a draw's winners as a declared total plus a list of entries, each with a name and an
 * optional comment.
 */
package com.bytedance.live.sdk.player.model.vo;

import java.util.List;

public class AwardWinners {
    /**
     * Stored as given rather than computed from the list size, so the two can differ.
     */
    private int Total;
    private List<WinnerList> WinnerList;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<WinnerList> getWinnerList() {
        return WinnerList;
    }

    public void setWinnerList(List<WinnerList> WinnerList) {
        this.WinnerList = WinnerList;
    }

    public static class WinnerList {
        private String Name;

        private String Comment;
        /**
         * The comment stays null until setComment is called.
         */
        public WinnerList(String name){
            this.Name = name;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String comment) {
            Comment = comment;
        }
    }
}
