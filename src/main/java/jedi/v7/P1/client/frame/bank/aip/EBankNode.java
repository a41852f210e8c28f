package jedi.v7.P1.client.frame.bank.aip;

/**
 * One bank of the bank list shown in the sign-up combo box: the id sent to the server and the
 * name shown.
 */
public class EBankNode {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
