package test;

/**
 * One row of the test table: a text column and four number columns.
 */
public class MyTableCellNode {
	private String s1;
	private double s2;
	private double s3;
	private double s4;
	private double s5;

	public String getS1() {
		return s1;
	}

	public void setS1(String s1) {
		this.s1 = s1;
	}

	public double getS2() {
		return s2;
	}

	public void setS2(double s2) {
		this.s2 = s2;
	}

	public double getS3() {
		return s3;
	}

	public void setS3(double s3) {
		this.s3 = s3;
	}

	public double getS4() {
		return s4;
	}

	public void setS4(double s4) {
		this.s4 = s4;
	}

	public double getS5() {
		return s5;
	}

	public void setS5(double s5) {
		this.s5 = s5;
	}
}
