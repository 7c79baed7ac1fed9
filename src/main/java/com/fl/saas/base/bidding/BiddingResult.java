package com.fl.saas.base.bidding;

/** An adapter that reports the auction's outcome to its network. */
public interface BiddingResult {
    void biddingResult(boolean isWinner, int price, int secondPrice, int advId);
}
