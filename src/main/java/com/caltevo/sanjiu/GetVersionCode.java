/*
 * Prints the fixed version string 1.4.1 to standard output when run.
 */
package com.caltevo.sanjiu;

public class GetVersionCode {

	public static void main(String[] args) {
		System.out.println("1.4.1");
	}

}
