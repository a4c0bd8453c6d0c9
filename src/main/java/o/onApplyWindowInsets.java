/*
 * Work-stealing task queue with one single-task slot plus a 128-entry ring buffer indexed by a
 * producer and a consumer counter. Adding a task normally puts it in the slot and pushes any
 * displaced task into the ring. A separate counter tracks tasks whose
 * onConnectionFailed.asInterface() is 1. Thieves take from another queue's ring or slot and place
 * the stolen task in their own slot, returning -1 after a move, -2 when nothing can be taken, or a
 * remaining wait time when the slot task is too recent.
 */
package o;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class onApplyWindowInsets {
    static final AtomicReferenceFieldUpdater onTransact = AtomicReferenceFieldUpdater.newUpdater(onApplyWindowInsets.class, Object.class, "asBinder");
    private static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(onApplyWindowInsets.class, "asInterface");
    private static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(onApplyWindowInsets.class, "getDefaultImpl");
    private static final AtomicIntegerFieldUpdater blockingUpdater = AtomicIntegerFieldUpdater.newUpdater(onApplyWindowInsets.class, "onConnected");
    private final AtomicReferenceArray<startSupportActionModeFromWindow> buffer = new AtomicReferenceArray<>(128);
    volatile Object asBinder = null;
    volatile int asInterface = 0;
    volatile int getDefaultImpl = 0;
    private volatile int onConnected = 0;

    /**
     * Returns null when the task is stored, or the task that did not fit when the ring is full;
     * with z true the slot is bypassed.
     */
    public final startSupportActionModeFromWindow asInterface(startSupportActionModeFromWindow task, boolean z) {
        if (z) {
            return addToBuffer(task);
        }
        startSupportActionModeFromWindow previous = (startSupportActionModeFromWindow) onTransact.getAndSet(this, task);
        if (previous != null) {
            return addToBuffer(previous);
        }
        return null;
    }

    private final startSupportActionModeFromWindow addToBuffer(startSupportActionModeFromWindow task) {
        if (task.onConnectionFailed.asInterface() == 1) {
            blockingUpdater.incrementAndGet(this);
        }
        // The ring counts as full at 127 outstanding entries, one fewer than its 128 slots.
        if (this.asInterface - this.getDefaultImpl == 127) {
            return task;
        }
        int i = this.asInterface & 127;
        // The slot may still hold a task whose consumer index has already advanced but which has
        // not yet been cleared, so the producer yields until it is empty.
        while (this.buffer.get(i) != null) {
            Thread.yield();
        }
        // The slot is written before the producer index advances, so a consumer that sees the new
        // index finds the task.
        this.buffer.lazySet(i, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final long onTransact(onApplyWindowInsets queue) {
        setTheme.asBinder();
        // A task polled from the other queue's ring goes into this queue's slot, and any task it
        // displaces moves into this ring.
        startSupportActionModeFromWindow polled = queue.onTransact();
        if (polled != null) {
            asInterface(polled, false);
            setTheme.asBinder();
            return -1;
        }
        return tryStealFrom(queue, false);
    }

    public final long getDefaultImpl(onApplyWindowInsets queue) {
        setTheme.asBinder();
        // Scans only the range between the victim's consumer and producer counters as read once at
        // entry, and stops early once the victim's counter of mode-1 tasks drops to zero.
        int i = queue.getDefaultImpl;
        int end = queue.asInterface;
        AtomicReferenceArray<startSupportActionModeFromWindow> queueBuffer = queue.buffer;
        while (i != end) {
            int index = i & 127;
            if (queue.onConnected == 0) {
                break;
            }
            startSupportActionModeFromWindow task = queueBuffer.get(index);
            if (task != null) {
                // The compare-and-set lets this thief clear a single ring slot without moving the
                // consumer index; a losing thief moves on to the next slot.
                if (task.onConnectionFailed.asInterface() == 1 && queueBuffer.compareAndSet(index, task, null)) {
                    blockingUpdater.decrementAndGet(queue);
                    asInterface(task, false);
                    return -1;
                }
            }
            i++;
        }
        return tryStealFrom(queue, true);
    }

    private final long tryStealFrom(onApplyWindowInsets queue, boolean blockingOnly) {
        while (true) {
            startSupportActionModeFromWindow task = (startSupportActionModeFromWindow) queue.asBinder;
            if (task == null) {
                return -2;
            }
            boolean eligible = true;
            // With blockingOnly set, a slot task not in mode 1 ends the attempt with -2.
            if (blockingOnly && task.onConnectionFailed.asInterface() != 1) {
                eligible = false;
            }
            if (eligible) {
                long now = shouldWrapException.setDefaultImpl.asInterface();
                long age = now - task.ActivityViewModelLazyKt;
                // With a threshold of 100 and an age of 30, the caller gets 70 back as the time
                // left.
                if (age < shouldWrapException.getDefaultImpl) {
                    return shouldWrapException.getDefaultImpl - age;
                }
                // A failed compare-and-set means the slot changed, so the loop rereads it.
                if (onTransact.compareAndSet(queue, task, null)) {
                    asInterface(task, false);
                    return -1;
                }
            } else {
                return -2;
            }
        }
    }

    final startSupportActionModeFromWindow onTransact() {
        while (true) {
            int i = this.getDefaultImpl;
            if (i - this.asInterface == 0) {
                return null;
            }
            // The consumer index is claimed by compare-and-set before the slot is emptied, so two
            // pollers never take the same entry.
            if (consumerIndexUpdater.compareAndSet(this, i, i + 1)) {
                startSupportActionModeFromWindow andSet = this.buffer.getAndSet(i & 127, null);
                // A null here means a thief already cleared the slot, so the loop tries the next
                // index.
                if (andSet != null) {
                    boolean blocking = false;
                    if (andSet != null && andSet.onConnectionFailed.asInterface() == 1) {
                        blocking = true;
                    }
                    if (blocking) {
                        blockingUpdater.decrementAndGet(this);
                        setTheme.asBinder();
                    }
                    return andSet;
                }
            }
        }
    }
}
