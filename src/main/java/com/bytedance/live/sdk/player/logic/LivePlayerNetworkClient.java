/*
 * Narrows the player's network client contract to its POST method.
 */
package com.bytedance.live.sdk.player.logic;

import com.ss.videoarch.liveplayer.INetworkClient;

interface LivePlayerNetworkClient extends INetworkClient {

    @Override
    public INetworkClient.Result doPost(String url, String content);

}
