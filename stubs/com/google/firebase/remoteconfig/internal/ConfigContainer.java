// Stand-in for Firebase Remote Config's ConfigContainer: one set of config values (key -> value).
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigContainer {
    private final Map<String, String> configs;

    public ConfigContainer(Map<String, String> configs) {
        this.configs = Collections.unmodifiableMap(new LinkedHashMap<>(configs));
    }

    public Map<String, String> getConfigs() {
        return configs;
    }
}
