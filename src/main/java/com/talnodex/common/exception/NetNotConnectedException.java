/*
 * Unchecked exception whose only constructor sets a fixed no-network message.
 */
package com.talnodex.common.exception;

public class NetNotConnectedException extends RuntimeException {

    public NetNotConnectedException() {
        super("The network is not connected and can not access the network");
    }
}
