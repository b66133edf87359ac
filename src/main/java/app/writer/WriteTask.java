/*
 * Writes a shared state's payload to a file sink as a Callable: it first waits for the state's
 * pending task, then turns the payload into bytes and writes them under the sink's lock.
 */
package app.writer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class WriteTask implements Callable {

    public final WriteState state;
    public final FileSink sink;

    public WriteTask(WriteState state, FileSink sink) {
        this.state = state;
        this.sink = sink;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        Future<?> future = state.pendingTask;
        if (future != null) {
            // get blocks until that task finishes and rethrows its failure, so this write never
            // runs after a failed predecessor.
            future.get();
        }
        Payload payload = state.payload;
        // With no payload nothing is written and the task still completes.
        if (payload != null) {
            try {
                // Tasks sharing one sink write one at a time.
                synchronized (sink) {
                    ByteSink p = sink;
                    byte[] buffer = payload.toBytes();
                    WriteOptions options = WriteOptions.defaultOptions();
                    // Passing the array's full length writes the whole buffer.
                    p.write(buffer, buffer.length, options);
                }
            } catch (WriteException | NullPointerException e) {
                // A failed write or missing data fails the task, so callers and chained tasks see it.
                throw new ExecutionException(e);
            }
        }
        return null;
    }
}
