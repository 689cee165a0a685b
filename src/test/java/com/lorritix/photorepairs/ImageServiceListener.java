package com.lorritix.photorepairs;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;
import stubs.ImageServiceStub;

/**
 * Starts the image service stand-in in stubs/ once for the test JVM and points api.base.url at
 * it, before any App starts. A base URL given on the command line is kept.
 */
public class ImageServiceListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws IOException {
        if (System.getProperty("api.base.url") == null) {
            HttpServer server = ImageServiceStub.start(0);
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }
}
