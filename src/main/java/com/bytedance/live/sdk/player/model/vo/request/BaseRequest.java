/*
 * Empty common supertype for request objects; it declares no fields or methods of its own.
 */
package com.bytedance.live.sdk.player.model.vo.request;

public class BaseRequest {
}
