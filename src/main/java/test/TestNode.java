/*
 * Cache entry that pairs a long value t with a key built from it, e.g. t 7 gives "key=7".
 */
package test;

class TestNode {
	long t;
	String key;

	public TestNode(long t) {
		super();
		this.t = t;
		this.key = new StringBuilder().append("key=").append(t).toString();

	}

	public String getKey() {
		return key;
	}

	public long getT() {
		return t;
	}

	public void setT(long t) {
		this.t = t;
	}

}
