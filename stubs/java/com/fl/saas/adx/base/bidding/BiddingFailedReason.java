// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). Why a bid lost.
package com.fl.saas.adx.base.bidding;

public enum BiddingFailedReason {
    BID_BELOW_FLOOR
}
