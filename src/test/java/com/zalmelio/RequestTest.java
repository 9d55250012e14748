/*
 * Checks that BlockingRequest.perform and ScheduledRequest.perform turn the callback-based
 * performAsync into a call that waits. The answer comes on another thread. perform must return
 * that exact response or throw the exact failure or redirect that came. An interrupt during the
 * wait must end it with an exception and leave the thread's interrupt flag set.
 */
package com.zalmelio;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    /**
     * One request serves every test; the overridden performAsync never reads it.
     */
    private final ApiRequest<String> request = new ApiRequest<>("/ads/config");

    /** A request whose answer comes on another thread, or never when answer is null. */
    private static BlockingRequest blocking(Consumer<BlockingRequest.Callback> answer) {
        // Only performAsync is overridden, so perform is the class's own waiting code. With a null
        // answer, no thread starts and the callback is never called.
        return new BlockingRequest() {
            @Override
            public void performAsync(ApiRequest<?> request, Map<String, String> extras, Callback callback) {
                if (answer != null) {
                    // The answer comes from another thread, so perform has to wait for it rather
                    // than find it already there.
                    new Thread(() -> answer.accept(callback)).start();
                }
            }
        };
    }

    /**
     * Same as blocking, for ScheduledRequest, whose performAsync takes no extras map.
     */
    private static ScheduledRequest scheduled(Consumer<ScheduledRequest.Callback> answer) {
        return new ScheduledRequest() {
            @Override
            public void performAsync(ApiRequest<?> request, Callback callback) {
                if (answer != null) {
                    new Thread(() -> answer.accept(callback)).start();
                }
            }
        };
    }

    @Test
    public void blockingRequestGivesTheAnswerOrThrowsWhatCame() throws Exception {
        HttpResponse response = new HttpResponse(200, new byte[]{1});
        // assertSame: the object passed to onResponse is returned as it came.
        assertSame(response, blocking(cb -> cb.onResponse(response)).perform(request, Map.of()));
        IOException failure = new IOException("reset");
        // The same exception class is built from an Intent here and from a message below, where it
        // is caught as a NetworkException.
        RedirectException redirect = new RedirectException(new Intent("open"));
        try {
            blocking(cb -> cb.onFailure(failure)).perform(request, Map.of());
            fail();
        } catch (IOException e) {
            // The failure is rethrown as the same object, not wrapped.
            assertSame(failure, e);
        }
        try {
            blocking(cb -> cb.onRedirect(redirect)).perform(request, Map.of());
            fail();
        } catch (RedirectException e) {
            assertSame(redirect, e);
            assertEquals("open", e.getIntent().getAction());
        }
    }

    @Test
    public void scheduledRequestGivesTheAnswerOrThrowsWhatCame() throws Exception {
        NetworkResult result = new NetworkResult(200, new byte[]{2});
        assertSame(result, scheduled(cb -> cb.onResponse(result)).perform(request));
        NetworkException failure = new RedirectException("moved");
        try {
            scheduled(cb -> cb.onFailure(failure)).perform(request);
            fail();
        } catch (NetworkException e) {
            assertSame(failure, e);
            assertEquals("moved", e.getMessage());
        }
    }

    @Test
    public void anInterruptedWaitThrowsAndKeepsTheInterrupt() throws Exception {
        // Setting the interrupt before a request that never answers means the wait can only end
        // through the interrupt.
        Thread.currentThread().interrupt();
        try {
            blocking(null).perform(request, Map.of());
            fail();
        } catch (InterruptedIOException e) {
            // Thread.interrupted reads the restored flag and clears it, so the next part and later
            // tests start uninterrupted.
            assertTrue(Thread.interrupted());
        }
        Thread.currentThread().interrupt();
        try {
            scheduled(null).perform(request);
            fail();
        } catch (NetworkException e) {
            // ScheduledRequest reports the interrupt as a NetworkException caused by the
            // InterruptedException, where BlockingRequest threw InterruptedIOException.
            assertTrue(e.getCause() instanceof InterruptedException);
            assertTrue(Thread.interrupted());
        }
    }
}
