package com.zenvero.advista.net;

import com.zenvero.advista.log.LogUtils;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * A socket factory that bolsters the default support for TLS.
 */
public abstract class TLSSocketFactory {

    /**
     * Always returns a factory. If the TLSv1.2 context cannot be built, it returns the platform
     * default factory instead.
     */
    public static SSLSocketFactory createSocketFactory() {
        try {
            // Request a TLSv1.2 context with the platform's default trust managers
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null,
                null,
                new SecureRandom()
            );
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // The failure is reported under LogPost's class name.
            LogUtils.reportException(LogPost.class.getName(), e);
            // Fallback
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }

}
