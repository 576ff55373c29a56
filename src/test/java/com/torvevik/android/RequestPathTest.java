/*
 * Checks that the server helper classes send their requests to the local ApiServer and report the
 * outcome to a Handler. Each test calls one helper with a Replies handler, waits for the first
 * message and checks its what code. It then reads the matching request that the server recorded.
 * setUp starts the server before each test, and tearDown settles the app and clears the down flag
 * so a failure case does not carry into the next test.
 */
package com.torvevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.torvevik.android.server.HttpsHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.server.SyncHelper1;
import com.torvevik.android.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request path: helper → params with PublicPara's common fields → xUtils → proxy → stand-in → Handler. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        App.settle();
        server.down = false;
    }

    @Test
    public void syncHelperReachesTheStandInOverHttpsWithTheCommonFields() {
        Replies replies = new Replies();
        SyncHelper.getActivity(1, 2, replies);
        Message m = replies.await();
        assertEquals(34, m.what);
        // The reply object is a list whose size reflects the numPerPage of 2 asserted below.
        assertEquals(2, ((java.util.List<?>) m.obj).size());
        ApiServer.Req req = server.last("/goods/getActivity.do");
        assertEquals("api.shop.example", req.host);
        assertTrue(req.secure);
        assertEquals("2", req.p("numPerPage"));
        assertEquals("2", req.p("platformtype"));
        assertEquals("0", req.p("userId"));
        // The sign is checked only for its shape, 32 uppercase hex digits, not for its value.
        assertTrue(req.p("sign").matches("[0-9A-F]{32}"));
        // The pattern needs two s or k letters separated by optional digits, e.g. 12s34k5 matches
        // and 1234 does not.
        assertTrue(req.p("randomNumber").matches("\\d*[sk]\\d*[sk]\\d*"));
    }

    @Test
    public void httpsHelperReachesTheStandInOverHttpsAndNeverTheAddressItNames() {
        Replies replies = new Replies();
        HttpsHelper.pigVersionUpdate(replies);
        Message m = replies.await();
        assertEquals(1056, m.what);
        ApiServer.Req req = server.last("/appVersion/versionCheck.do");
        // The recorded host is the name the helper targets, yet this ApiServer answered, so the
        // connection was routed to it.
        assertEquals("192.168.2.123", req.host);
        assertTrue(req.secure);
        assertEquals("1.0", req.p("appversion"));
        assertTrue(req.p("clientTimestamp").length() >= 13);
    }

    @Test
    public void aServerThatIsDownGivesTheFailureCode() {
        // With down set, the request fails and the helper posts code 3330 instead of a result.
        server.down = true;
        Replies replies = new Replies();
        SyncHelper1.getStartConfig(RuntimeEnvironment.getApplication(), replies);
        assertEquals(3330, replies.await().what);
    }
}
