/*
 * Empty class with no fields or methods of its own.
 */
package kr.quamevan.otp.common;

public class OCRAClient {
}
