// Stand-in for the app card library's hidden-string reader QuateRel$QuateRel.U(String), the
// one-argument form that QuateRel reads its strings through and that no first-commit class holds.
// The project writes no decoder for its hidden strings: this hands back what it gets (every call
// passes "").
package com.brarelia.appcard.quaterel;

public final class QuateRel$QuateRel {

	private QuateRel$QuateRel() {
	}

	public static String U(String s) {
		return s;
	}
}
