/*
 * Builds a TLS SSLContext whose only trust source is the BKS keystore in the raw resource server2,
 * so connections using it accept just the certificates held there. getSslSocket loads that
 * keystore into an X509 TrustManagerFactory and initialises the context with those trust managers
 * and no client key managers.
 */
package com.caltenex.kjshenqi.request.base;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * 访问https网站设置ssl验证
 */
public class SslContextFactory {
    private static final String CLIENT_AGREEMENT = "TLS";
    private static final String CLIENT_TRUST_MANAGER = "X509";
    private static final String CLIENT_TRUST_KEYSTORE = "BKS";
    private static final String CLIENT_TRUST_PASSWORD = "xxxxxx";
    /**
     * Reassigned on each call; if getInstance throws, the value from an earlier call (null on the
     * first) is what gets returned.
     */
    SSLContext sslContext = null;
    public SSLContext getSslSocket(Context context) {
        try {
            sslContext = SSLContext.getInstance(CLIENT_AGREEMENT);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(CLIENT_TRUST_MANAGER);
            KeyStore ks = KeyStore.getInstance(CLIENT_TRUST_KEYSTORE);
            InputStream bksStream = context.getResources().openRawResource(R.raw.server2);
            try {
                ks.load(bksStream, CLIENT_TRUST_PASSWORD.toCharArray());
            } finally {
                // Closed before the trust factory is initialised, even when load throws.
                bksStream.close();
            }
            tmf.init(ks);
            sslContext.init(null, tmf.getTrustManagers(), null);
        } catch (Exception e) {
            LogUtils.d("SslContextFactory", e.getMessage());
        }
        return sslContext;
    }



}
