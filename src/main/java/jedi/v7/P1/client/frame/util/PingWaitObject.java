/*
 * One-shot handoff of a boolean result between threads: notifyResult stores the result and wakes
 * waiters under a private lock, while watiObject waits up to 500 ms and reports false on timeout.
 */
package jedi.v7.P1.client.frame.util;

public class PingWaitObject {
		
		private boolean notify ;
		
		private boolean isSuccess ;
		
		private Object lock = new Object();
		
		public PingWaitObject() {
			notify = false ;
			isSuccess = false;
		}
		
		
		public void notifyResult(boolean isSuccess) {
			
			synchronized (lock ) {
				
				this.isSuccess = isSuccess ;
				notify = true;
				lock.notifyAll();
				
			}
			
		}
		
		
		public boolean watiObject() {
			
			synchronized (lock ) {
				
				
				// Waits only once with no loop, so an interrupt or spurious wakeup before
				// notifyResult is treated as a timeout.
				if (!notify ) {
					try {
						lock.wait(500);
					}
					catch(InterruptedException ex2) {
						
					}

					if (!notify ) {
						isSuccess = false ;
						
						System.out.println("TimeOUt........................................");
						
					}
					
					
				}
				return isSuccess ;
				
			}		
		}
}
