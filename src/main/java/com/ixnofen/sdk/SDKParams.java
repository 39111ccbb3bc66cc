/*
 * Properties from jz_sdk.properties; getString gives null for a missing key.
 */
package com.ixnofen.sdk;

import java.util.Properties;

public class SDKParams extends Properties {
    public String getString(String key) {
        return getProperty(key);
    }
}
