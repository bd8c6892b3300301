/*
 * Unchecked exception with a fixed message, so callers need not declare or catch it.
 */
package com.cynetro.xsdqfree.exception;

/**
 * @Describe 网络未连接的自定义异常
 */
public class NetNotConnectedException extends RuntimeException {
    public NetNotConnectedException() {
        super("The network is not connected and can not access the network");
    }
}
