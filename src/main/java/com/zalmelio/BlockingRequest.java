/*
 * Turns a callback-based request into a blocking call. A subclass supplies performAsync, and
 * perform waits on a one-count latch until one of the three Callback methods stores a Result.
 * perform then returns the response or rethrows the failure or redirect. The two executors are
 * only held here and exposed through accessors.
 */
package com.zalmelio;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BlockingRequest extends BaseRequest {

    /**
     * Each callback fills exactly one field and leaves the other two null; perform checks them in
     * the order response, exception, redirect.
     */
    public static class Result {
        public HttpResponse response;

        public IOException exception;

        public RedirectException redirect;

        public Result(HttpResponse response, IOException exception, RedirectException redirect)
        {
            this.response = response;
            this.exception = exception;
            this.redirect = redirect;
        }
    }

    public ExecutorService networkExecutor;

    public ExecutorService callbackExecutor;

    public ExecutorService getNetworkExecutor()
    {
        return this.networkExecutor;
    }

    public ExecutorService getCallbackExecutor() {
        return this.callbackExecutor;
    }
    public void setNetworkExecutor(ExecutorService networkExecutor) {
        this.networkExecutor = networkExecutor;
    }

    public void setCallbackExecutor(ExecutorService callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    // Runs the asynchronous request and blocks until one of the callbacks delivers a result
    @Override
    final public HttpResponse perform(ApiRequest<?> request, Map<String, String> extras) throws IOException, RedirectException {
        // performAsync must eventually call a callback, because await below has no timeout. A
        // callback made synchronously inside performAsync opens the latch before await is reached,
        // so await then returns at once.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<Result> responseRef = new AtomicReference<Result>();
        this.performAsync(request, extras, new BlockingRequest.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                responseRef.set(new Result(response, null, null));
                latch.countDown();
            }

            @Override
            public void onFailure(IOException exception) {
                responseRef.set(new Result(null, exception, null));
                latch.countDown();
            }

            @Override
            public void onRedirect(RedirectException exception) {
                responseRef.set(new Result(null, null, exception));
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            DebugLog.log(e, StringDecoder.decode(new byte[]{},new byte[]{}));
            // Restores the interrupt flag that catching InterruptedException cleared, then reports
            // the interruption as an InterruptedIOException so it fits the IOException contract of
            // perform.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException(e.toString());
        }

        Result result = responseRef.get();
        if(null != result.response) {
            return result.response;
        } else if(null != result.exception) {
            throw result.exception;
        } else {
            // Reached for a redirect, and also when a callback passed null: then all three fields
            // are null, and throwing the null redirect raises a NullPointerException.
            throw result.redirect;
        }
    }

    abstract public void performAsync(ApiRequest<?> request, Map<String, String> extras, Callback callback);

    public interface Callback {
        void onResponse(HttpResponse response);

        void onFailure(IOException exception);

        void onRedirect(RedirectException exception);
    }
}
