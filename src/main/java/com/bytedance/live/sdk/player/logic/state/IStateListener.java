/*
 * Callback contract that receives each state change as an old and current state pair.
 */
package com.bytedance.live.sdk.player.logic.state;

public interface IStateListener<T> {
    void stateArrived(T oldState, T curState);
}
