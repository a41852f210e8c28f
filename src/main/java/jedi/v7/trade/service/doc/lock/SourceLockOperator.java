/*
 * Takes and releases one side of a SourceLock's read-write lock. The status field records whether
 * this operator currently holds it, so a repeated lock or unlock call does nothing.
 */
package jedi.v7.trade.service.doc.lock;

public class SourceLockOperator {
    private boolean isWrite = false;
    private SourceLock lock;
    /**
     * 0 when not held and 1 when held; it stops this operator locking twice or unlocking what it
     * never took.
     */
    private int status = 0;

    public SourceLockOperator(boolean isWrite, SourceLock lock) {
        this.isWrite=isWrite;
        this.lock=lock;
        this.status=0;
    }

    public synchronized  void lock() {
        if (this.status == 1) {
            return;
        } else {
            this.status = 1;
            if (isWrite) {
                lock.readWriteLock.writeLock().lock();
            } else {
                lock.readWriteLock.readLock().lock();
            }
        }
    }

    public synchronized void unlock() {
        if (this.status == 0) {
            return;
        } else {
            this.status = 0;
        
            if (isWrite) {
                lock.readWriteLock.writeLock().unlock();
            } else {
                lock.readWriteLock.readLock().unlock();
            }
        }
    }
}
