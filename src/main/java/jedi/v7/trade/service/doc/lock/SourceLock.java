/*
 * Wraps one ReentrantReadWriteLock and hands out operator objects that take its read or write
 * side; each call returns a new operator bound to this lock.
 */
package jedi.v7.trade.service.doc.lock;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 资源锁。
 * <p>
 * 该类为一个管理系统内资源读取，或资源变更的类 一共有两种锁：资源读锁与资源写锁。
 * 
 */
public class SourceLock {

	ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

	/**
	 * 该锁用于建立一个“资源写”的操作，使用该操作类后，可以进行加锁操作，程序可以进行 资源的更新操作，
	 */
	public synchronized SourceLockOperator getWriteOperator() {
		return new SourceLockOperator(true, this);
	}

	/**
	 * 该锁用于建立一个“资源读”的操作，使用该操作类后，可以进行加锁操作，程序可以进行 资源的读取操作
	 */
	public synchronized SourceLockOperator getReadOperator() {
		return new SourceLockOperator(false, this);
	}

}
