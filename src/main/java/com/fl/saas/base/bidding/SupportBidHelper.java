package com.fl.saas.base.bidding;

import com.fl.saas.common.saas.bean.AdSource;

import java.util.List;

/**
 * The placement's support bidding: a source marked isSupport whose price, raised by its
 * supportRatio, reaches the auction's winning price takes the win at that price.
 */
public final class SupportBidHelper {
    public static final class Result {
        public AdSource winner;
        public boolean overturned;
        public int chargePrice;
    }

    public static Result apply(AdSource winner, int chargePrice, List<AdSource> sources) {
        Result result = new Result();
        result.winner = winner;
        result.chargePrice = chargePrice;
        AdSource best = null;
        for (AdSource source : sources) {
            if (source == null || source == winner || !source.isSupport) {
                continue;
            }
            int raised = (int) (source.getPrice() * (1 + source.supportRatio));
            if (raised >= winner.getPrice() && (best == null || raised > best.postSupportPrice)) {
                source.preSupportPrice = source.getPrice();
                source.postSupportPrice = raised;
                best = source;
            }
        }
        if (best != null) {
            result.winner = best;
            result.overturned = true;
            result.chargePrice = Math.max(chargePrice, winner.getPrice());
        }
        return result;
    }

    /** The price a source bid before any support raised it. */
    public static int getAuctionOriginalPrice(AdSource source) {
        return source.isSupportWin == 1 ? source.preSupportPrice : source.getPrice();
    }
}
