package com.cynetro.xsdqfree;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class DbgTmpTest {
    @Test
    public void t() throws Exception {
        stub.server.StubServer s = stub.server.StubServer.ensureStarted();
        System.out.println("URL " + s.baseUrl());
        java.net.Socket so = new java.net.Socket();
        so.connect(new java.net.InetSocketAddress("127.0.0.1", 18080), 2000);
        System.out.println("CONNECTED");
        System.out.println("CFG " + com.common.theone.utils.ConfigUtils.getBaseUrl());
    }
}
