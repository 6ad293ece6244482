/* Stand-in for the Yunva voice SDK (no registry serves it): the real-time voice settings. */
package com.yaya.sdk;

public class RTV {
	public enum Env {
		Test, Product
	}

	public enum Mode {
		Leader, Robmic, Free
	}
}
