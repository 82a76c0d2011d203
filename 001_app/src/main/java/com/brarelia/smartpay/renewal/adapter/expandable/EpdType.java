/*
 * Row-kind constants for expandable list items: header is 0, child is 1.
 */
package com.brarelia.smartpay.renewal.adapter.expandable;

public class EpdType
{
	public static final int HEADER = 0;
	public static final int CHILD = 1;
}
