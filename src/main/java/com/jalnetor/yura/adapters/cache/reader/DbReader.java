/*
 * Reads list items from the database on its own thread in blocks around the requested positions.
 * Requests enter a bounded queue, and each is widened into a block that stops at positions already
 * read. Results are batched to a ChunkListener. start resets the loaded set and launches the loop.
 * stop queues a -1/-1 chunk that ends it. Each position is read at most once until markLoaded
 * resets the set.
 */
package com.jalnetor.yura.adapters.cache.reader;

import com.jalnetor.yura.adapters.loadcallbacks.Chunk;
import com.jalnetor.yura.adapters.loadcallbacks.ChunkListener;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.db.entity.DbEntity;
import com.jalnetor.yura.events.types.ErrorEvent;
import com.jalnetor.yura.registry.EntityRepository;
import com.jalnetor.commons.threads.ThreadUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DbReader<T extends Labeled> {

    private final EntityRepository<?> loader;
    private final DbEntity repository;
    /**
     * Bounded to 200 requests; request makes room by dropping the oldest.
     */
    private final BlockingQueue<Chunk<T>> requestQueue = new LinkedBlockingQueue(200);
    /**
     * Positions already read or supplied, checked so a block never re-reads them.
     */
    private Set<Integer> loadedPositions;
    private final ChunkListener<T> resultSink;
    /**
     * Chunks read but not yet passed to resultSink.
     */
    private List<Chunk<T>> pendingResults = CoreUtils.newList();

    public DbReader(ChunkListener<T> listener, DbEntity repository, EntityRepository<?> loader) {
        this.resultSink = listener;
        this.repository = repository;
        this.loader = loader;
    }

    public void start() {
        // Clears the loaded set before the thread starts.
        markLoaded(null);
        ThreadUtils.start(getClass(), new ReaderRunnable(this));
    }

    // A request of -1/-1 ends the read loop
    public void stop() {
        request(-1, -1);
    }

    /**
     * Only the leading non-null run counts as loaded. For example, items [a, b, null, d] marks
     * positions 0 and 1 only.
     */
    public void markLoaded(List<T> items) {
        loadedPositions = CoreUtils.newSet();
        if (CoreUtils.isEmpty(items)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == null) {
                return;
            }
            loadedPositions.add(i);
        }
    }

    public void request(int version, int pos) {
        Chunk<T> chunk = new Chunk(version, pos);
        // When the queue is full, its head is dropped and the offer retried, so the newest request
        // always gets in.
        while (!requestQueue.offer(chunk)) {
            requestQueue.poll();
        }
    }

    final void readLoop() {
        DiagnosticTags.me("XLoader", "Start XMyDbReader: %s", this);
        try {
            Chunk<T> req;
            while (true) {
                req = requestQueue.take();
                // The stop chunk ends the loop without reading or delivering.
                if (req.start == -1 && req.version == -1) {
                    break;
                }
                readBlock(req);
                enqueueResult(req);
            }
        } catch (Exception e) {
            ErrorEvent.report(e, this);
        }
        DiagnosticTags.me("XLoader", "Stop XMyDbReader: %s", this);
    }

    protected List<T> loadFromDb(int position, int size) {
        return (List<T>) loader.findRange(repository, position, size);
    }

    private void readBlock(Chunk<T> req) {
        int index = req.start;
        // An already loaded position yields a chunk with no items, which is still delivered.
        if (loadedPositions.contains(index)) {
            return;
        }
        // Widen the block up to 40 positions back and 80 in total, stopping at loaded positions
        int chunksBefore = 40;
        while (chunksBefore > 0 && index > 0) {
            if (loadedPositions.contains(index - 1)) {
                break;
            }
            index--;
            chunksBefore--;
        }
        // Example: for start 100 with nothing loaded nearby, index falls to 60 and chunksAfter
        // becomes 40. index2 then rises to 140, so the read has offset 60 and count 81.
        int chunksAfter = 80 - (req.start - index);
        int index2 = req.start;
        while (chunksAfter > 0) {
            if (loadedPositions.contains(index2 + 1)) {
                break;
            }
            index2++;
            chunksAfter--;
        }
        int chunksCount = index2 - index + 1;
        if (DiagnosticTags.isEnabled("Dev")) {
            DiagnosticTags.me("Dev", "Read from DB block %s. Offset: %d. Count: %d", TypeUtils.getTypeName(loader), index, chunksCount);
        }
        req.items = loadFromDb(index, chunksCount);
        // The chunk's start moves to the block start so its items line up with positions.
        req.start = index;
        int j = CoreUtils.sizeOf(req.items);
        // Marks as loaded the positions index up to index plus the returned size minus one. A
        // short or null result marks fewer.
        while (true) {
            int j2 = j - 1;
            if (j <= 0) {
                return;
            }
            loadedPositions.add(index);
            index++;
            j = j2;
        }
    }

    private void enqueueResult(Chunk<T> req) {
        this.pendingResults.add(req);
        // Flushes when no request is waiting or 20 chunks have built up. A fresh list follows, so
        // the listener keeps the delivered one.
        if (this.requestQueue.peek() == null || this.pendingResults.size() >= 20) {
            this.resultSink.deliverChunks(this.pendingResults);
            this.pendingResults = CoreUtils.newList();
        }
    }
}
