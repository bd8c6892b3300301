// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): placeholder ads, written for this project.
package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's privacy controller: the app's answers on what the SDK may use. */
public abstract class KsCustomController {

    public abstract boolean canReadLocation();

    public abstract boolean canUseMacAddress();

    public abstract boolean canUsePhoneState();

    public abstract boolean canUseStoragePermission();

    public abstract boolean canReadInstalledPackages();

    public abstract boolean canUseNetworkState();

    public abstract boolean canUseOaid();
}
