package com.fl.saas.base.bidding;

/** A client-side bidder: its price. */
public interface C2SBiddingECPM {
    int getC2SBiddingECPM();
}
