/*
 * Splits a numeric password, given directly or converted from letters by
 * NumberUtils.lettersToNumber, into timestamp, algorithm and checksum parts; equality and hash use
 * only the whole value.
 */
package br.com.talverel.eroadAutoBlue.bean;

import br.com.talverel.eroadAutoBlue.util.NumberUtils;

public final class PasswordBean {

	private long password;
	public  int timestamp;
	private long checkSum;
	public  int algorithm;

	/**
	 * Peels decimal digits from the right: for 1234567, timestamp takes the last four (4567), the
	 * remaining 123 gives algorithm 3, and checkSum keeps 12.
	 */
	public PasswordBean(long value) {
		this.password = value;
		timestamp = (int) this.password % 10000;
		checkSum = this.password / 10000;
		algorithm = (int) checkSum % 10;
		checkSum = checkSum / 10;
	
	}

	public PasswordBean(String password) {
		this( NumberUtils.lettersToNumber(password) );
	}

	
	
	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PasswordBean other = (PasswordBean) obj;
		if (password != other.password)
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (password ^ (password >>> 32));
		return result;
	}

	@Override
	public final String toString() {
		return "SenhaBean [senha=" + password + ", timestamp=" + timestamp
				+ ", algoritmo=" + algorithm + ", checkSum=" + checkSum + "]";
	}

}
