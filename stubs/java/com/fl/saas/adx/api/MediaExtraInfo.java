// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served).
package com.fl.saas.adx.api;

public interface MediaExtraInfo {
    int getECPM();
}
