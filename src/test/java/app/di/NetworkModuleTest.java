package app.di;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiService2;
import app.config.AppInfo;
import stubserver.StubServer;

/** Downloads through the API the network module builds, from the server the app's config names. */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        AppInfo.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        AppInfo.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void downloadsAFileFromTheConfiguredServer() throws Exception {
        ApiService2 api = NetworkModule.provideApi();

        assertEquals("file role/7.zip", api.fetch("files/role/7.zip").blockingGet().string());
    }
}
