package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.sdk.player.model.vo.BaseVO;

/**
 * 所有返回消息基类
 */
public class BaseResult extends BaseVO {
}
