/*
 * Builds AppInfo records for installed packages from four values: the label, the package name, an
 * MD5 of the APK file and an MD5 of the first signing certificate. The records are stored, listed
 * or deleted through AppInfoDBManager. scanPackage does the hashing, and addPackage looks a
 * package up with its signatures and saves the result.
 */
package com.bravidor.core.business;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.bravidor.core.model.AppInfo;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.database.AppInfoDBManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 *获取Apk的签名
*/
public class AppSignatureScanner {
	private AppInfoDBManager store;
	private Context context;

	public AppSignatureScanner(Context context) {
		store = new AppInfoDBManager(context);
		this.context = context;
	}

	/**
	 * 使用 MD5 算法计算文件的md5特征串
	 * 
	 * @return
	 */
	private String fileMd5(File file) {
		// Reads the file in 1024-byte chunks into the digest. The result is 32 lowercase hex
		// digits, or null if opening, reading or hashing fails.
		MessageDigest md = null;
		String fmd5 = null;
		byte buffer[] = new byte[1024];
		FileInputStream in = null;
		try {
			md = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			int numRead = 0;
			while ((numRead = in.read(buffer, 0, 1024)) != -1) {
				md.update(buffer, 0, numRead);
			}
			fmd5 = String.format("%032x", new BigInteger(1, md.digest()));
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return fmd5;
	}

	/**
	 * 使用 MD5 算法计算字符串的md5特征串
	 * 
	 * @return
	 */
	private String md5(byte[] chars) {
		MessageDigest md = null;
		String fmd5 = null;
		try {
			md = MessageDigest.getInstance("MD5");
			// BigInteger with signum 1 reads the digest as unsigned. The %032x format puts back
			// leading zeros that BigInteger would drop, so a digest starting with 0x0A still gives
			// 32 digits.
			fmd5 = String.format("%032x", new BigInteger(1, md.digest(chars)));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return fmd5;
	}

	/**
	 * The hash is taken over the uppercase hex text of the certificate's encoded form, not over
	 * the raw bytes. Returns null if the bytes do not parse as an X.509 certificate.
	 */
	private String certificateMd5(byte[] sign) {
		X509Certificate cert = null;
		String ssign=null;
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			ByteArrayInputStream in = new ByteArrayInputStream(sign);
			cert = (X509Certificate) cf.generateCertificate(in);

			// 证书编码的十六进制形式的字符串
			String pubKeyhex = toHex(cert.getEncoded());
			ssign = md5(pubKeyhex.getBytes());
		} catch (CertificateException e) {
			e.printStackTrace();
			
		}
		return ssign;
	}

	private String toHex(byte[] bytes) {
		StringBuffer buf = new StringBuffer(bytes.length);
		for (int i = 0; i < bytes.length; ++i) {
			// Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"). Single-digit
			// values get a leading 0, so 10 becomes "0A".
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() < 2) {
				buf.append(0);
			}
			buf.append(hex.toUpperCase());
		}
		return buf.toString();
	}

	public AppInfo scanPackage(PackageInfo pi) {
		AppInfo record = null;

		String pkgName = pi.packageName;
		String label = pi.applicationInfo.loadLabel(context.getPackageManager()).toString();

		// APK MD5摘要.
		String appPath = pi.applicationInfo.sourceDir;
		String appMd5 = fileMd5(new File(appPath));

		// 数字签名MD5
		Signature[] sigs = pi.signatures;
		// Only the first signature is used, so the PackageInfo must have been fetched with
		// GET_SIGNATURES.
		String signMd5 = certificateMd5(sigs[0].toByteArray());

		// A record is built only when both hashes succeeded; otherwise the method returns null.
		if (!FormatUtils.isBlank(appMd5) && !FormatUtils.isBlank(signMd5)) {
			record = new AppInfo(label, pkgName, appMd5, signMd5);
		}
		return record;
	}
	
	public List getAllRecords(){
		return this.store.queryAll();
	}

	/**
	 * 增加数据库中的一个记录
	 * 
	 * @param pkgName 包名
	 */
	public void addPackage(String pkgName) {
		try {
			// Get PackageManager instance
			PackageManager pm = context.getPackageManager();
			// Get PackageInfo
			int flags = PackageManager.GET_SIGNATURES;
			PackageInfo packageInfo = pm.getPackageInfo(pkgName, flags);
			// Get the apk information and the apk file path
			AppInfo appInfo = scanPackage(packageInfo);
			// scanPackage can return null, and that value is passed to save unchanged. Exceptions,
			// such as an unknown package name, are printed and swallowed.
			store.save(appInfo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	/**
	 * 把列表添加到数据库
	 * 
	 * @param list 列表
	 */
	public void saveAll(List list) {
		try {
			this.store.batchInsert(list);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * 把数据库中的一个记录删除
	 * 
	 * @param pkgName 包名
	 */
	public void removePackage(String pkgName) {
		store.delete(pkgName);
	}
}
