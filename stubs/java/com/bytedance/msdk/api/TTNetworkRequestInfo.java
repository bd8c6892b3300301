// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api;

/**
 * Stand-in for the GroMore SDK's fallback splash request (the network and ad unit to use while no
 * mediation config is loaded). The placeholder needs no network, so it is only passed along.
 */
public abstract class TTNetworkRequestInfo {
}
