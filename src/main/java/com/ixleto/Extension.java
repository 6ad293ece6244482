package com.ixleto;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {

    @Override
    public FREContext createContext(String contextType) {
        // Every context type gets the same shared instance; contextType is ignored.
        return ANEExtensionContext.getinstance();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }
}
