/*
 * A named feed address with a selection flag that equality ignores.
 */
package jedi.v7.P1.client.news.source;

public class NewsSource implements Cloneable{
	private String sourceName = "";
	private String address = ""; 
	private boolean selected = false;	//mark whether this source used
	
	public NewsSource(String name, String address) {
		this(name, address, false);
	}
	
	public NewsSource(String name, String address, boolean selected) {
		this.sourceName = name;
		this.address = address;
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getSourceName() {
		return sourceName;
	}
	
	/**
	 * Matches on name and address only, so selected and unselected copies are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof NewsSource){
			NewsSource node = (NewsSource)obj;
			if(node.getSourceName().equals(getSourceName()) && node.getAddress().equals(getAddress()))
				return true;
			else
				return false;
		}else
			return false;
	}
	
	/**
	 * Uses the name alone, which stays consistent with equals because equal sources share a name.
	 */
	public int hashCode() {
		return sourceName.hashCode();
	}
	
	/**
	 * The call to super.clone already copies every field, and the class implements Cloneable, so
	 * the fallback never runs.
	 */
	public Object clone() {
		try {
			NewsSource source = (NewsSource)super.clone();
			source.selected = isSelected();
			
			return source;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return this;
		} 
	}
}
