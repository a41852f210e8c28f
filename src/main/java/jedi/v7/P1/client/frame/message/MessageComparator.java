/*
 * Orders MessageToAccount table rows by the inherited index column: column 0 compares times,
 * column 2 compares titles ignoring case, and every other column compares as equal.
 */
package jedi.v7.P1.client.frame.message;

import jedi.v7.P1.client.frame.component.TableParamComparator;
import jedi.v7.comm.datastruct.DB.MessageToAccount;

/**
 * 信息对象比较器<br>
 * 
 * @see MessageToAccount
 */
public class MessageComparator extends TableParamComparator{
	public int compare(Object left, Object right) {
		if(left instanceof MessageToAccount && right instanceof MessageToAccount){
			MessageToAccount m1 = (MessageToAccount)left;
			MessageToAccount m2 = (MessageToAccount)right;
			if(m1 == m2){
				return 0;
			}else if(m1 == null){
				return -1;
			}else if(m2 == null){
				return 1;
			}
			// Column 1, unknown columns and any pair that is not two messages all count as equal.
			switch (index) {
			case 0:
				return m1.getTime().compareTo(m2.getTime());
			case 1:
				return 0;
			case 2:
				return m1.getTitle().compareToIgnoreCase(m2.getTitle());
			default:
				return 0;
			}
		}
		return 0;
	}

}
