/*
 * A JUnit rule around each test. before starts ShowApiServer on port 0, letting it take any free
 * port, and publishes the returned host in the "showapi.host" system property. after clears the
 * property and then stops the server, which also undoes any change a test made to the property.
 */
package com.dranoto.nhytc.ui.view.business.subscribe;

import com.show.api.ShowApiServer;

import org.junit.rules.ExternalResource;

/**
 * Test rule: the stand-in news/jokes server on this machine, with the client pointed at it.
 */
public class ShowApi extends ExternalResource {

    public String host;
    private ShowApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ShowApiServer();
        host = server.start(0);
        System.setProperty("showapi.host", host);
    }

    @Override
    protected void after() {
        System.clearProperty("showapi.host");
        server.stop();
    }
}
