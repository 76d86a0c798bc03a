package br.com.talverel.eroadAutoBlue.util;

public final class NumberUtils {

	/**
	 * Reads a typed code of digits and letters (0-9, then A-Z for 10 to 35) as one number.
	 */
	public static long lettersToNumber(String text) {
		return Long.parseLong(text, Character.MAX_RADIX);
	}

	/**
	 * Sum of the decimal digits; for example 1203 gives 6.
	 */
	public static int digitSum(long value) {
		int sum = 0;
		for (long v = Math.abs(value); v > 0; v /= 10)
			sum += (int) (v % 10);
		return sum;
	}
}
