package com.priretec.fido.uaf.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * UAF authenticator policy: combinations of authenticators the server accepts (each inner array
 * is one combination) and the ones it refuses.
 */
public class Policy {
	private MatchCriteria[][] accepted;
	private MatchCriteria[] disallowed;

	public MatchCriteria[][] getAccepted() {
		return accepted;
	}

	/** A policy is usable when it names at least one non-empty accepted combination. */
	public boolean checkPolicy() {
		if (accepted == null || accepted.length == 0) {
			return false;
		}
		for (MatchCriteria[] combination : accepted) {
			if (combination == null || combination.length == 0) {
				return false;
			}
		}
		return true;
	}

	/** The accepted criteria that name this AAID, or null. */
	public MatchCriteria getCriteria(String aaid) {
		if (accepted == null) {
			return null;
		}
		for (MatchCriteria[] combination : accepted) {
			for (MatchCriteria criteria : combination) {
				if (criteria.hasAaid() && criteria.containsAaid(aaid)) {
					return criteria;
				}
			}
		}
		return null;
	}

	/**
	 * For each accepted combination that the available authenticators can fulfil, the authenticators
	 * that fulfil it (one per criteria), leaving out disallowed ones.
	 */
	public AuthenticatorInfo[][] match(AuthenticatorInfo[] available) {
		List<AuthenticatorInfo[]> result = new ArrayList<AuthenticatorInfo[]>();
		if (accepted == null || available == null) {
			return new AuthenticatorInfo[0][];
		}
		for (MatchCriteria[] combination : accepted) {
			AuthenticatorInfo[] chosen = new AuthenticatorInfo[combination.length];
			boolean complete = true;
			for (int i = 0; i < combination.length && complete; i++) {
				chosen[i] = null;
				for (AuthenticatorInfo info : available) {
					if (matches(combination[i], info) && !isDisallowed(info)) {
						chosen[i] = info;
						break;
					}
				}
				complete = chosen[i] != null;
			}
			if (complete) {
				result.add(chosen);
			}
		}
		return result.toArray(new AuthenticatorInfo[result.size()][]);
	}

	private boolean isDisallowed(AuthenticatorInfo info) {
		if (disallowed == null) {
			return false;
		}
		for (MatchCriteria criteria : disallowed) {
			if (matches(criteria, info)) {
				return true;
			}
		}
		return false;
	}

	private static boolean matches(MatchCriteria criteria, AuthenticatorInfo info) {
		if (criteria == null || info == null) {
			return false;
		}
		if (criteria.hasAaid() && !criteria.containsAaid(info.getAaid())) {
			return false;
		}
		if (criteria.getAssertionSchemes() != null && info.getAssertionScheme() != null
				&& !criteria.hasAssertionScheme(info.getAssertionScheme())) {
			return false;
		}
		if (criteria.getUserVerification() != null && info.getUserVerification() != null
				&& !criteria.matchUserVerification(info.getUserVerification().longValue())) {
			return false;
		}
		return true;
	}
}
