package app.payment;

import java.util.Hashtable;

/**
 * Builds a BitMatrix from a message; both calls may throw RequestException.
 */
public interface TransactionChannel {
    BitMatrix request(String message, Encoding encoding, int size1, int center) throws RequestException;
	BitMatrix requestWithHeaders(String message, Encoding encoding, int size1, int center, Hashtable hints) throws RequestException;
}
