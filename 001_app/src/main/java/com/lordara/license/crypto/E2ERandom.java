/*
 * Seeded number generator: each next squares the state plus one, adds 0x10001, reduces modulo
 * 4054409299 and returns a non-negative int.
 */
package com.lordara.license.crypto;

public class E2ERandom {

	private long randomNumber;
	private long modulus = 4054409299L;

	public void init(int seed) {
		randomNumber = seed ^ modulus + 1;
	}

	public int next() {
		randomNumber = 0x7fffffffffffffffL &
		(randomNumber+1)
		*
		(randomNumber+1)
		+
		0x10001
		;
		randomNumber %= modulus;
		randomNumber &= 0x7fffffff;
		return (int) randomNumber;
	}
}
