/*
 * Blocking RequestPerformer built on a subclass's performAsync. perform waits on a one-count latch
 * while the Callback stores either a NetworkResult or a NetworkException in its own reference.
 * perform then returns the result or throws the exception. The network, callback and scheduled
 * executors are only held here, with accessors.
 */
package com.zalmelio;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ScheduledRequest implements RequestPerformer {

    public ExecutorService networkExecutor;

    public ExecutorService callbackExecutor;

    public ScheduledExecutorService scheduledExecutor;

    public ExecutorService getNetworkExecutor() {
        return this.networkExecutor;
    }
    public ExecutorService getCallbackExecutor()
    {
        return this.callbackExecutor;
    }

    public void setNetworkExecutor(ExecutorService networkExecutor) {
        this.networkExecutor = networkExecutor;
    }

    public void setCallbackExecutor(ExecutorService callbackExecutor)
    {
        this.callbackExecutor = callbackExecutor;
    }

    public ScheduledExecutorService getScheduledExecutor()
    {
        return this.scheduledExecutor;
    }

    public void setScheduledExecutor(ScheduledExecutorService scheduledExecutor)
    {
        this.scheduledExecutor = scheduledExecutor;
    }

    abstract public void performAsync(ApiRequest<?> request, Callback callback);

    // Runs the asynchronous request and blocks until a response or an error arrives
    @Override
    public NetworkResult perform(ApiRequest<?> request) throws NetworkException {
        // performAsync must eventually call a callback, because await below has no timeout.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<NetworkResult> responseRef = new AtomicReference<NetworkResult>();
        final AtomicReference<NetworkException> exceptionRef = new AtomicReference<NetworkException>();
        this.performAsync(request, new ScheduledRequest.Callback() {
            @Override
            public void onResponse(NetworkResult response) {
                responseRef.set(response);
                latch.countDown();
            }

            @Override
            public void onFailure(NetworkException exception) {
                exceptionRef.set(exception);
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            DebugLog.log(e, StringDecoder.decode(new byte[]{},new byte[]{}));
            Thread.currentThread().interrupt();
            // Restores the interrupt flag that the catch cleared, then wraps the interruption in a
            // NetworkException, the only checked exception perform declares.
            throw new NetworkException(e);
        }

        // A response takes precedence if both references were set. Reads after await see the
        // callback's writes, because each callback calls set before countDown.
        if(null != responseRef.get()) {
            return responseRef.get();
        } else if(null != exceptionRef.get()) {
            throw exceptionRef.get();
        } else {
            // Reached when a callback delivered null, so the caller gets a NetworkException
            // instead of a null result.
            throw new NetworkException(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public interface Callback {
        void onResponse(NetworkResult response);

        void onFailure(NetworkException exception);
    }
}
