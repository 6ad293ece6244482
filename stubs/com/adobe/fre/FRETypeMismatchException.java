/* Stand-in for the Adobe AIR runtime's Java API (no registry serves it): thrown as the runtime would. */
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
	public FRETypeMismatchException(String message) {
		super(message);
	}
}
