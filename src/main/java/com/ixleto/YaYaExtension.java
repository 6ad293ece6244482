/*
 * Gives AIR a new YaYaContext for each createContext call. The contextType value is ignored.
 */
package com.ixleto;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class YaYaExtension implements FREExtension 
{
	@Override
	public FREContext createContext(String contextType) {
		return new YaYaContext();
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public void initialize() 
	{
	}
}
