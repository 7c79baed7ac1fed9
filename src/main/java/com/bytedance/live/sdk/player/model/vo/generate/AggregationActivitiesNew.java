/*
 * Declares an empty class with no fields or methods.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class AggregationActivitiesNew {
}
