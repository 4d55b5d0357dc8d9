/*
 * Checks how MyApplication.HttpMethod1 routes frames arriving on the app's socket. Each new
 * HttpMethod1 request becomes the single listener for replies, while frames the stub pushes with
 * pushRaw go to static callbacks set by getReceiveMessage and getDownCard. Every callback records
 * a label and the frame's message_type, and the tests compare the order of that list.
 */
package com.bridador.yspt;

import static com.bridador.yspt.TestSupport.backend;
import static com.bridador.yspt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.myview.MyApplication.HttpMethod1;
import com.bridador.yspt.stub.Platform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MyApplication.HttpMethod1 on the app's socket: a reply goes to the last request's listener, pushes by their type. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    private Platform stub;

    @Before
    public void setUp() throws Exception {
        stub = backend();
    }

    @Test
    public void repliesGoToTheLastListenerAndPushesToTheirCallbacks() throws Exception {
        List<String> got = new ArrayList<>();
        // These two calls set the push callbacks. The request that follows is the login, whose
        // reply reaches only the "first" listener.
        new HttpMethod1().getReceiveMessage(s -> got.add("message " + type(s)));
        new HttpMethod1().getDownCard(s -> got.add("card " + type(s)));
        new HttpMethod1(null, Arrays.asList("user_name", "password", "user_type", "message_type"),
                Arrays.asList("tester", "123456", "1", "M_GG_DL_001"), s -> got.add("first " + type(s)));
        waitFor("the login reply", () -> !got.isEmpty());

        // Neither the frame without message_type nor the M_KS_DL_003 frame reaches any callback or
        // the login listener. M_GG_SV_006 goes to the card callback and the other three go to the
        // message callback, as the expected list shows.
        stub.pushRaw("1", "{\"type\":\"ping\"}");
        for (String t : new String[]{"M_KS_DL_003", "M_GG_SV_005", "M_GG_SV_006", "M_GG_SV_001", "M_GG_SV_099"}) {
            stub.pushRaw("1", "{\"message_type\":\"" + t + "\",\"code\":0,\"message\":\"\",\"data\":[]}");
        }
        // Sent after the pushes. Since the socket keeps order, waiting for the "second" reply
        // means every earlier push has already been handled.
        new HttpMethod1(null, Arrays.asList("message_type"), Arrays.asList("M_GG_DL_003"), s -> got.add("second " + type(s)));
        waitFor("the notices reply", () -> got.get(got.size() - 1).startsWith("second"));

        assertEquals(Arrays.asList("first M_GG_DL_001", "message M_GG_SV_005", "card M_GG_SV_006",
                "message M_GG_SV_001", "message M_GG_SV_099", "second M_GG_DL_003"), got);
    }

    @Test
    public void pushesBeforeAnyCallbackIsSetAreDropped() throws Exception {
        List<String> got = new ArrayList<>();
        new HttpMethod1(null, Arrays.asList("user_name", "password", "user_type", "message_type"),
                Arrays.asList("tester", "123456", "1", "M_GG_DL_001"), s -> got.add(type(s)));
        waitFor("the login reply", () -> !got.isEmpty());
        // as right after the app's start: no screen has set the push callbacks yet
        for (String name : new String[]{"receiveMessage", "downCard"}) {
            Field f = HttpMethod1.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        stub.pushRaw("1", "{\"message_type\":\"M_GG_SV_005\",\"code\":0,\"message\":\"\",\"data\":[]}");
        stub.pushRaw("1", "{\"message_type\":\"M_GG_SV_006\",\"code\":0,\"message\":\"\",\"data\":[]}");
        new HttpMethod1(null, Arrays.asList("message_type"), Arrays.asList("M_GG_DL_003"), s -> got.add(type(s)));
        waitFor("the notices reply", () -> got.size() == 2);
        assertEquals("M_GG_DL_003", got.get(1));
    }

    private static String type(String message) {
        // A frame that is not a JSON object would throw here, inside the listener.
        return JSON.parseObject(message).getString("message_type");
    }
}
