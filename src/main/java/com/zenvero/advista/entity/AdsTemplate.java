package com.zenvero.advista.entity;

/** The bid's template values: feeds layouts, material and interaction types, popup behaviour. */
public final class AdsTemplate {

    /** Feeds layouts, as the bid's template type names them. */
    public enum FeedsTemplate {
        LEFT_AND_RIGHT("1"), RIGHT_AND_LEFT("2"), BOTTOM_AND_TOP("3"), TOP_AND_BOTTOM("4");

        private final String value;

        FeedsTemplate(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Material types of a bid. */
    public enum MaterialType {
        VIDEO(2), IMAGE_AND_VIDEO(3);

        private final int value;

        MaterialType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Interaction types of a bid's settings. */
    public enum ShakeType {
        SHAKE(1);

        private final int value;

        ShakeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** What a popup does after a click (slotData.interstitialRedirectBehavior). */
    public enum SplashBehavior {
        CLOSE_NONE(0), PAUSE_COUNT_DOWN(1), COUNT_DOWN_CONTINUE(2);

        private final int value;

        SplashBehavior(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
