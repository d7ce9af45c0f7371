/*
 * Implements X509TrustManager by handing client and server chain checks and the issuer list to the
 * first X509TrustManager the default TrustManagerFactory yields, looked up once per instance.
 */
package com.torvalio.activity;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Validates certificates against the platform's default trust store.
class TrustAllCertificates implements X509TrustManager {
	private final X509TrustManager defaultTrustManager = findDefaultTrustManager();

	private static X509TrustManager findDefaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trusted certificates.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		// Null when the lookup fails or yields no X509 manager.
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain,
			String authType) throws CertificateException {
		// Without a delegate, this method and checkServerTrusted reject every chain instead of
		// accepting it.
		if (defaultTrustManager == null) {
			throw new CertificateException("No default trust manager available");
		}
		defaultTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain,
			String authType) throws CertificateException {
		if (defaultTrustManager == null) {
			throw new CertificateException("No default trust manager available");
		}
		defaultTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		if (defaultTrustManager == null) {
			// Without a delegate, no issuers are reported and an empty array is returned.
			return new X509Certificate[0];
		}
		return defaultTrustManager.getAcceptedIssuers();
	}

}
