/* Stand-in for the Adobe AIR runtime's Java API (no registry serves it): the class the runtime loads. */
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
