// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): placeholder ads, written for this project.
package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's image of an ad. */
public interface KsImage {
    int getWidth();

    int getHeight();

    String getImageUrl();
}
