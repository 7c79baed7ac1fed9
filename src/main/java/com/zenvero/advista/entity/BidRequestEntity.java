package com.zenvero.advista.entity;

/**
 * Values sent in a bid request. Constant.getTimeoutForScene maps scenes by ordinal: 1, 3, 4 and 6
 * have their own timeouts.
 */
public class BidRequestEntity {

    public enum SpaceScene {
        unknown, feeds, banner, interstitial, reward, draw, splash
    }

    /** The network type; type is the number a request carries. */
    public enum ConnectType {
        unknown(0), wifi(1), two_g(2), three_g(3), four_g(4), five_g(5), unknown_g(6);

        public final int type;

        ConnectType(int type) {
            this.type = type;
        }
    }
}
