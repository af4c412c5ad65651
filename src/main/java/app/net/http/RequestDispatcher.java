/*
 * Runs IPP requests concurrently, one thread per request, and reports each outcome to a listener.
 * Requests are queued with addRequest before a single call to start, which starts every queued
 * thread; stop interrupts them, and isRunning polls whether any is still alive. Each task waits
 * its delay, sends through its Transport by one of two calls chosen by the dispatcher-wide
 * alternateSend flag, shuts that Transport down, and then calls the listener on its own worker
 * thread rather than the caller's.
 */
package app.net.http;

import app.ipp.IppRequest;
import app.ipp.IppResponse;
import ipp.transport.Transport;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

public class RequestDispatcher
{
    /**
     * Both callbacks run on the worker thread of the request; the dispatcher argument is the
     * owning RequestDispatcher and the transport argument is the one that carried the request.
     */
    public interface ResponseListener
    {
        public void onResponse(RequestDispatcher dispatcher, Transport transport, IppRequest request, IppResponse response);
        public void onError(RequestDispatcher dispatcher, Transport transport, IppRequest request, Exception e);
    }

    protected class DispatchTask implements Runnable
    {
        /**
         * Holds the Transport the request goes through, not the RequestDispatcher; run shuts it
         * down after its single attempt.
         */
        protected Transport dispatcher;
        protected IppRequest request;
        protected ResponseListener listener;
        /**
         * Milliseconds to wait before sending; zero sends at once.
         */
        protected int delay;

        /**
         * Set by run: response when the send returns one, error when it throws anything other than
         * an interrupted transfer.
         */
        protected IppResponse response;
        protected Exception error;


        public DispatchTask(Transport dispatcher, IppRequest request, ResponseListener listener, int delay) throws IllegalArgumentException
        {
            if (dispatcher == null)
            {
                throw new IllegalArgumentException("dispatch cannot be null");
            }

            if (request == null)
            {
                throw new IllegalArgumentException("request cannot be null");
            }

            if (delay < 0)
            {
                throw new IllegalArgumentException("delay must be zero or greater");
            }

            this.dispatcher = dispatcher;
            this.request = request;
            this.listener = listener;
            this.delay = delay;

            response = null;
            error = null;
        }

        @Override
        public void run()
        {
            // A Transport that is already shut down is skipped entirely, so the listener is never
            // called for this task.
            if (dispatcher.isShutdown())
            {
                return;
            }

            try
            {
                // An interrupt during this wait raises InterruptedException, which the general
                // catch below records as the error passed to onError.
                Thread.sleep(delay);

                // alternateSend is read from the enclosing dispatcher when the task runs, not when
                // it was queued.
                if (alternateSend)
                {
                    response = dispatcher.transmit(request, true);
                }
                else
                {
                    response = dispatcher.send(request);
                }
            }
            catch (InterruptedIOException e)
            {
                // An interrupted transfer is ignored
            }
            catch (Exception e)
            {
                e.printStackTrace();
                error = e;
            }

            // Shutdown happens on every path past the first check and before any callback, so
            // listeners receive a Transport that is already shut down.
            dispatcher.shutdown();

            if (listener != null)
            {
                // A failed send reaches onError once, with the caught exception. An interrupted
                // transfer gets the no-response error.
                if (response != null)
                {
                    listener.onResponse(RequestDispatcher.this, dispatcher, request, response);
                }
                else if (error == null)
                {
                    // A missing response is reported as an error
                    Exception e = new Exception("No response from host.");
                    listener.onError(RequestDispatcher.this, dispatcher, request, e);
                }

                // Return any exception that was caught during the transmit
                if (error != null)
                {
                    listener.onError(RequestDispatcher.this, dispatcher, request, error);
                }
            }
        }
    }


    /**
     * Set once by start; it guards addRequest and start against late or repeated calls and changes
     * what stop and isRunning do.
     */
    protected boolean started;
    protected boolean alternateSend;
    /**
     * One unstarted thread per queued request, in the order added; start launches them in that
     * order, but they can finish in any order.
     */
    protected final List<Thread> threads;


    public RequestDispatcher(boolean alternateSend)
    {
        this.alternateSend = alternateSend;
        started = false;
        threads = new ArrayList<>();
    }

    public void addRequest(Transport dispatcher, IppRequest request, ResponseListener listener) throws IllegalArgumentException, UnsupportedOperationException
    {
        addRequest(dispatcher, request, listener, 0);
    }

    public void addRequest(Transport dispatcher, IppRequest request, ResponseListener listener, int delay) throws IllegalArgumentException, UnsupportedOperationException
    {
        if (started)
        {
            throw new UnsupportedOperationException("start() has already been called");
        }

        // The task constructor checks its arguments here, so a null transport or request, or a
        // negative delay, fails at queue time rather than on the worker thread.
        threads.add(new Thread(new DispatchTask(dispatcher, request, listener, delay)));
    }

    public void stop() throws UnsupportedOperationException
    {
        if (!started)
        {
            throw new UnsupportedOperationException("start() has not yet been called");
        }

        // An interrupt ends a delay wait early or may cut a blocking send; threads that have
        // already finished are unaffected.
        for (int i = 0; i < threads.size(); i++)
        {
            threads.get(i).interrupt();
        }
    }

    public boolean isRunning()
    {
        // Before start this returns true; after it, the result is true while any thread is alive,
        // so a dispatcher started with no requests reports false.
        if (!started)
        {
            return true;
        }

        for (int i = 0; i < threads.size(); i++)
        {
            if (threads.get(i).isAlive())
            {
                return true;
            }
        }
        return false;
    }

    public void start() throws UnsupportedOperationException
    {
        if (started)
        {
            throw new UnsupportedOperationException("start() has already been called");
        }

        // Marked started before any thread begins, so a listener that calls addRequest from a
        // worker thread gets the exception.
        started = true;
        for (int i = 0; i < threads.size(); i++)
        {
            threads.get(i).start();
        }
    }
}
