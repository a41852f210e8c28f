/*
 * Shows trimming of a map-based cache to its newest entries. doTest inserts 100 nodes with t from
 * 0 to 99 and prints them. It then trims the map to CACHESIZE entries and prints again, leaving
 * keys key=95 to key=99.
 */
package test;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class Test {

	int CACHESIZE = 5;

	private HashMap<String, TestNode> cacheMap = new HashMap<String, TestNode>();

	private void __trimCache() {
		synchronized (cacheMap) {
			// At or below the limit nothing is removed.
			if (cacheMap.size() <= CACHESIZE) {
				return;
			} else {
				TestNode[] mcVec = cacheMap.values().toArray(new TestNode[0]);

				// Sorts by t in descending order, so the first CACHESIZE nodes have the largest t
				// and all nodes after them are removed.
				Arrays.sort(mcVec, new Comparator<TestNode>() {
					public int compare(TestNode o1, TestNode o2) {
						return (int) (o2.getT() - o1.getT());
					}
				});

				for (int i = CACHESIZE; i < mcVec.length; i++) {
					cacheMap.remove(mcVec[i].getKey());
				}
			}
		}
	}

	public void logout() {
		TestNode[] mcVec = cacheMap.values().toArray(new TestNode[0]);

		for (TestNode t : mcVec) {
			System.out.println(new StringBuilder().append(t.getKey()).append("   ").append(t.getT()).toString());
		}
		System.out.println("----------------------------------");

	}

	public void doTest() {

		for (int i = 0; i < 100; i++) {
			TestNode t = new TestNode(i);
			cacheMap.put(t.getKey(), t);
		}
		logout();
		__trimCache();
		logout();

	}

	public static void main(String[] args) {
		new Test().doTest();
	}
}
