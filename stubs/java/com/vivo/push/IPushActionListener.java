// Stand-in for the closed vivo push SDK (not served): the result callback of a push action.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
