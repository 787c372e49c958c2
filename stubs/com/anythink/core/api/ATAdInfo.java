// Stand-in for the TopOn ad SDK (an ad service, not rebuilt here): the shown ad's details.
package com.anythink.core.api;

public class ATAdInfo {
    public int getNetworkFirmId() {
        // The stand-in is no ad network; real ids start at 1.
        return 0;
    }
}
