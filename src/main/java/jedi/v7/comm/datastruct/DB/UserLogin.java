/*
 * Holds a user's aeid, login user name and real name as a plain serializable record, each read and
 * set through its own getter and setter with no checks.
 */
package jedi.v7.comm.datastruct.DB;

public class UserLogin extends BasicDBData {

	private static final long serialVersionUID = 6286919059774295706L;

	private String aeid;
	private String userName;
	private String realName;

	public String getAeid() {
		return aeid;
	}

	public void setAeid(String aeid) {
		this.aeid = aeid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
