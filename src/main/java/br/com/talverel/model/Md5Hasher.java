package br.com.talverel.model;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hasher {

	/**
	 * Computes the MD5 digest of an array of bytes.
	 * 
	 * @param in
	 *            the input byte array to digest
	 * @return a 16 Byte Array containing the digest, or null if MD5 is not available
	 */
	public static byte[] digestMd5(byte[] in) {
		byte[] resultArray = null;
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(in);
			resultArray = messageDigest.digest();
		} catch (NoSuchAlgorithmException e) {
			// The failure is only printed; callers must handle the null result.
			e.printStackTrace();
		}
		return resultArray;
	}
}
