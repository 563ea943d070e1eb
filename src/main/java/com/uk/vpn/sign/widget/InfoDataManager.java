package com.uk.vpn.sign.widget;

// nothing pushes a credits config in this program: the preset one is handed on
public class InfoDataManager {
    private static InfoDataManager instance = null;

    /**
     * Synchronized so two first calls cannot create two instances.
     */
    public static synchronized InfoDataManager getInstance() {
        if (instance == null) {
            instance = new InfoDataManager();
        }
        return instance;
    }

    public String getPushConfig() {
        return CloudConfigDefault.presetValues;
    }
}
