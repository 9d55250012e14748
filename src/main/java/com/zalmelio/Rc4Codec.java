/*
 * Converts strings to and from hex-encoded RC4 ciphertext. encryptToHex runs the data's bytes
 * through CipherHelper.encode, then the RC4 keystream, then hex. rc4Crypt reverses this: it parses
 * the hex, applies the same keystream and passes the text to CipherHelper.decode. Each call builds
 * a fresh key state, so nothing is shared between calls.
 */
package com.zalmelio;

import android.text.TextUtils;

public class Rc4Codec {

	public final static String defaultKey = ByteStringDecoder.combine(new byte[] {}, new byte[] {});

	public static String toHexString(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			int ch = s.charAt(i);
			// Masking undoes the sign extension from bytesToString: byte 0xAB arrives as char
			// 0xFFAB and prints ab, and 0x05 is padded to 05.
			String hex = Integer.toHexString(ch & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	public static byte[] hexToBytes(String hexString) {
		int hexLength = hexString.length();
		// Odd lengths drop the last digit, so 5 characters give 2 bytes.
		byte[] result = new byte[hexLength / 2];
		byte[] bytes = hexString.getBytes();
		try {

			for (int i = 0; i < hexLength / 2; i++) {
				result[i] = combineNibbles(bytes[i * 2], bytes[i * 2 + 1]);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Combines two hex digit characters into one byte.
	 */
	public static byte combineNibbles(byte h, byte l) {

		byte hb;
		try {
			// The high value is shifted four bits and XORed with the low, so 3 and 10 give 0x3A; a
			// failed decode gives 0.
			hb = (byte) (Byte.decode(ByteStringDecoder.combine(new byte[] {}, new byte[] {}) + new String(new byte[] { h }))
					.byteValue() << 4
					^ Byte.decode(ByteStringDecoder.combine(new byte[] {}, new byte[] {}) + new String(new byte[] { l })).byteValue());
		} catch (Exception e) {

			hb = 0;
			e.printStackTrace();
		}
		return hb;
	}

	/**
	 * RC4 key scheduling; returns null for an empty key.
	 */
	public static byte[] initKeyState(String sKey) {

		byte[] bKey = sKey.getBytes();
		byte state[] = new byte[256];

		for (int i = 0; i < 256; i++)
			state[i] = (byte) i;
		// An empty key returns null, so for nonempty data rc4Process throws on the state and
		// returns its zero-filled result.
		if ((bKey == null) || (bKey.length == 0))
			return null;
		int j = 0, ikey = 0;

		for (int i = 0; i < 256; i++) {

			// Masking keeps j in 0..255 even though key and state bytes are signed.
			j = (j + bKey[ikey] + state[i]) & 0xff;
			byte temp = state[i];
			state[i] = state[j];
			state[j] = temp;
			if (++ikey >= bKey.length)
				ikey = 0;
		}

		return state;
	}

	/***
	 * Handle RC4 crypt
	 *
	 * @param data
	 * @param sKey
	 * @return
	 */
	public static byte[] rc4Process(byte[] data, String sKey) {
		byte state[] = initKeyState(sKey);

		int i = 0, j = 0, x, y;

		byte[] result = new byte[data.length];

		try {
			for (int m = 0; m < data.length; m++) {

				i = (i + 1) & 0xff;
				x = state[i] & 0xff;
				j = (j + x) & 0xff;
				y = state[j] & 0xff;
				state[i] = (byte) y;
				state[j] = (byte) x;

				// result[m] first holds the keystream index; the XOR then lets the same call both
				// encrypt and decrypt.
				result[m] = (byte) ( ((state[i] & 0xff) + x) & 0xff);
				result[m] = (byte) (state[result[m] & 0xff] ^ data[m]);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return result;
	}

	public static byte[] rc4Bytes(String data, String sKey) {

		if (data == null || sKey == null)
			return null;

		return rc4Process(data.getBytes(), sKey);
	}

	public static String decrypt(String hexString) {
		return rc4Crypt(hexString, defaultKey);
	}

	public static String rc4Crypt(String hexString, String sKey) {
		if (hexString == null || sKey == null) {
			return null;
		}

		try {
			// Uses the default charset; any exception here returns null.
			String sData = new String(rc4Process(hexToBytes(hexString), sKey));
			return new String(CipherHelper.decode(sData));
		} catch (Exception e) {
			return null;
		}
	}

	public static String encrypt(String data) {
		return encryptToHex(data, defaultKey);
	}

	public static String bytesToString(byte[] buf) {
		StringBuffer sb = new StringBuffer(buf.length);
		for (int i = 0;; i++) {
			if (i >= buf.length)
				return sb.toString();
			sb.append((char) buf[i]);
		}
	}

	public static String encryptToHex(String data, String sKey) {
		try {
			// Null or empty data, a null key or an exception returns null.
			if (data != null && sKey != null && !TextUtils.isEmpty(data)) {
				return toHexString(bytesToString(rc4Process(CipherHelper.encode(data.getBytes()), sKey)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.log(e.toString());
		}
		return null;
	}
}
