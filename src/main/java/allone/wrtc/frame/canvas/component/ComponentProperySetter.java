package allone.wrtc.frame.canvas.component;

/**
 * Implementers apply their pending property edits when setProperty is called.
 */
public interface ComponentProperySetter {
	public void setProperty();  //do change Properties
}
