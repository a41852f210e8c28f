/*
 * Runs paired Swing tasks, a begin task and later an end task, with a hold between them, and
 * merges repeated requests for the same key. flashComponent starts one shared background
 * FlashThread if needed and queues a node under the caller's key. Every 50 ms the thread posts
 * pending begin tasks to the event dispatch thread and moves those nodes into a waiting map. Once
 * a node is more than 400 ms past its queue time, the thread posts its end task, unless the same
 * key has been queued again. destroy stops the thread, and the next flashComponent call starts a
 * new one.
 */
package jedi.v7.P1.client.util;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.SwingUtilities;

public class SwingTaskSequenceUtil
	{
		private static FlashThread flashThread;
		private static Object initLock = new Object();

		/**
		 * Creates the thread only while flashThread is null. The lock stops two concurrent first
		 * callers from starting two threads.
		 */
		private static void startThread()
			{
				synchronized (initLock)
					{
						if (SwingTaskSequenceUtil.flashThread == null)
							{
								FlashThread thread = new FlashThread();
								thread.start();
								flashThread = thread;
							}
					}
			}

		/**
		 * A null beginTask or endTask only skips that half. Queuing a key that is still pending
		 * replaces the earlier node.
		 */
		public static void flashComponent(Object key, Runnable beginTask, Runnable endTask)
			{
				startThread();
				SwingTaskSequenceNode node = new SwingTaskSequenceNode(key, beginTask, endTask);
				FlashThread thread = flashThread;
				if (thread != null)
					{
						thread.addFlashNode(node);
					}
			}

		private static Object destroyLock = new Object();

		/**
		 * Sets the stop flag and interrupts the thread's sleep. Clearing flashThread lets a later
		 * flashComponent call start a new thread.
		 */
		public static void destroy()
			{
				synchronized (destroyLock)
					{
						FlashThread thread = flashThread;
						if (thread != null)
							{
								thread.destroy();
								flashThread = null;
							}
					}
			}

		static class SwingTaskSequenceNode
			{
				private Object key;
				private Runnable beginTask;
				private Runnable endTask;

				/**
				 * Set by addFlashNode to the time the node was queued, not the time its begin task
				 * ran. The 400 ms hold in run is measured from this value.
				 */
				private long beginTime;

				/**
				 * @return the beginTime
				 */
				public long getBeginTime()
					{
						return beginTime;
					}

				/**
				 * @param beginTime the beginTime to set
				 */
				public void setBeginTime(long beginTime)
					{
						this.beginTime = beginTime;
					}

				public SwingTaskSequenceNode(Object key, Runnable beginTask, Runnable endTask)
					{
						super();
						this.key = key;
						this.beginTask = beginTask;
						this.endTask = endTask;
					}

				public void flashComp()
					{
						if (beginTask != null)
							{
								try
									{
										SwingUtilities.invokeLater(beginTask);
									}
								catch (Exception e)
									{
										e.printStackTrace();
									}
							}
					}

				public void resetComp()
					{
						if (endTask != null)
							{
								SwingUtilities.invokeLater(endTask);
							}
					}

				/**
				 * Nodes are equal when their keys are equal, which matches how the maps in
				 * FlashThread index them.
				 */
				@Override
				public boolean equals(Object obj)
					{
						if (obj instanceof SwingTaskSequenceNode)
							{
								return ((SwingTaskSequenceNode) obj).key.equals(key);
							}
						return false;
					}

			}

		private static class FlashThread extends Thread
			{
				private volatile boolean destroyed = false;
				/**
				 * Holds nodes that are queued but whose begin task has not run yet, keyed by node
				 * key. endFlashMap holds nodes whose begin task has run and which are waiting for
				 * their end task. Both maps are guarded by lock.
				 */
				HashMap beginFlashMap = new HashMap();
				HashMap endFlashMap = new HashMap();
				Object lock = new Object();

				public void run()
					{
						while (!destroyed)
							{
								try
									{
										try
											{
												sleep(50);
											} catch (Exception e)
											{
												e.printStackTrace();
											}
										if (!beginFlashMap.isEmpty())
											{
												SwingTaskSequenceNode[] stsn = null;
												synchronized (lock)
													{
														// Copies and clears the map under the lock, then
														// posts the tasks outside it, so addFlashNode is not
														// blocked while tasks are posted.
														stsn = (SwingTaskSequenceNode[]) beginFlashMap.values().toArray(new SwingTaskSequenceNode[0]);
														beginFlashMap.clear();
													}
												flash(stsn);
											}
										if (!endFlashMap.isEmpty())
											{
												ArrayList templist = new ArrayList();
												synchronized (lock)
													{
														SwingTaskSequenceNode[] estsn = (SwingTaskSequenceNode[]) endFlashMap.values().toArray(
																new SwingTaskSequenceNode[0]);
														long currentTime = System.currentTimeMillis();
														for (int i = 0; i < estsn.length; i++)
															{
																SwingTaskSequenceNode tsnode = estsn[i];
																// Example: a node queued at t=1000 stays in the map
																// until a pass sees the clock past 1400. With 50 ms
																// sleeps, its end task is posted roughly 400 to 450
																// ms after the node was queued.
																if ((currentTime - tsnode.getBeginTime()) > 400)
																	{
																		templist.add(tsnode);
																		endFlashMap.remove(tsnode.key);
																	}
															}
													}
												flashStop((SwingTaskSequenceNode[]) templist.toArray(new SwingTaskSequenceNode[0]));
											}
									} catch (Exception ex)
									{
										ex.printStackTrace();
									}

							}
					}

				private void flash(SwingTaskSequenceNode[] stsn)
					{
						for (int i = 0; i < stsn.length; i++)
							{
								try
									{
										stsn[i].flashComp();
									} catch (Exception ex)
									{
										ex.printStackTrace();
									}
								synchronized (lock)
									{
										// Stored under the node's key, so flashing the same key
										// again replaces the waiting node. The 400 ms hold then
										// runs from the new node's queue time.
										endFlashMap.put(stsn[i].key, stsn[i]);
									}
							}
					}

				private void flashStop(SwingTaskSequenceNode[] stsn)
					{
						for (int i = 0; i < stsn.length; i++)
							{
								boolean bol = false;
								synchronized (lock)
									{
										// Skips the end task if the key was queued again after it
										// was removed, so an older reset does not cut a newer
										// flash short.
										bol = !beginFlashMap.containsKey(stsn[i].key) && !endFlashMap.containsKey(stsn[i].key);
									}
								if (bol)
									{
										try
											{
												stsn[i].resetComp();
											} catch (Exception ex)
											{
												ex.printStackTrace();
											}
									}
							}
					}

				public void addFlashNode(SwingTaskSequenceNode flashNode)
					{
						synchronized (lock)
							{
								flashNode.setBeginTime(System.currentTimeMillis());
								beginFlashMap.put(flashNode.key, flashNode);
							}
					}

				public void destroy()
					{
						// The interrupt wakes sleep(50) early. run prints that exception, then
						// sees the flag and leaves its loop.
						destroyed = true;
						this.interrupt();
					}
			}
	}
