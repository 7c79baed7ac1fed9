/*
 * Tracks one current state and reports each change to a listener; construction announces the start
 * state with a null old state.
 */
package com.bytedance.live.sdk.player.logic.state;

public class SimpleStateMachine<T> {
    T state;
    IStateListener<T> stateListener;

    public SimpleStateMachine(T start, IStateListener<T> listener) {
        this.state = start;
        this.stateListener = listener;
        this.stateListener.stateArrived(null, start);
    }

    public void gotoState(T newState) {
        // A repeat of the current state is dropped without notifying; newState must be non-null
        // because equals is called on it.
        if (newState.equals(state)) {
            return;
        }
        T old = this.state;
        this.state = newState;
        if (stateListener != null) {
            stateListener.stateArrived(old, newState);
        }
    }

    public T getCurState() {
        return state;
    }

    public void quit() {
        state = null;
        stateListener = null;
    }


}
