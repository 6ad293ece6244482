/* Stand-in for the Adobe AIR runtime's Java API (no registry serves it): thrown as the runtime would. */
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
	public FREInvalidObjectException(String message) {
		super(message);
	}
}
