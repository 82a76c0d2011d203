package app.payment;

import java.io.Serializable;

/**
 * Serializable holder of a label, a count and an index, starting as null, 0 and 0.
 */
public class TransactionInfo implements Serializable {

	public String label;
	public int count;
	public int index;

	public TransactionInfo() {
		this.label = null;
		this.count = 0;
		this.index = 0;
	}
}
