// Stand-in for the repackaged OAID library (not served): the OAID result callback.
package com.zenvero.advista.oaid;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
