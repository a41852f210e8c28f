package allone.wrtc.frame.canvas;

import allone.wrtc.frame.canvas.component.OperableComponent;
import allone.wrtc.frame.canvas.component.WrtcComponent;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An area of a canvas (the drawing area or an ordinate area). It holds named common components
 * that are calculated and drawn with it, and a flag telling its children that they must work
 * out their data again (size, range or data changed).
 */
public abstract class BasicArea extends OperableComponent {

	protected WrtcCanvas parentCanvas;
	protected boolean forceValidChildComp = true;
	protected boolean focusOwner = false;
	protected boolean drawCross = false;
	private final LinkedHashMap<String, WrtcComponent> commonComponents = new LinkedHashMap<String, WrtcComponent>();

	public WrtcCanvas getParentCanvas() {
		return parentCanvas;
	}

	public void setWrtcCanvas(WrtcCanvas canvas) {
		this.parentCanvas = canvas;
	}

	public boolean isForceValidChildComp() {
		return forceValidChildComp;
	}

	public void cancelForceValidChildComp() {
		forceValidChildComp = false;
	}

	public boolean isFocusOwner() {
		return focusOwner;
	}

	public void setFocusOwner(boolean focusOwner) {
		this.focusOwner = focusOwner;
	}

	public void addCommonComponent(String name, WrtcComponent component) {
		synchronized (commonComponents) {
			commonComponents.put(name, component);
		}
		forceValidChildComp = true;
	}

	public WrtcComponent removeCommonComponent(String name) {
		synchronized (commonComponents) {
			return commonComponents.remove(name);
		}
	}

	public WrtcComponent getCommonComponent(String name) {
		synchronized (commonComponents) {
			return commonComponents.get(name);
		}
	}

	private WrtcComponent[] getCommonComponents() {
		synchronized (commonComponents) {
			return new ArrayList<WrtcComponent>(commonComponents.values()).toArray(new WrtcComponent[0]);
		}
	}

	public void drawCommonComponent(Graphics g) {
		for (WrtcComponent component : getCommonComponents()) {
			component.drawComponentShape(g);
		}
	}

	public void calcSynCommonCompData() {
		for (WrtcComponent component : getCommonComponents()) {
			component.invokeSynCalc();
		}
	}

	public void calcASynCommonCompData() {
		for (WrtcComponent component : getCommonComponents()) {
			component.invokeAsynCalc();
		}
	}

	public void changeDrawCrossState(boolean state) {
		drawCross = state;
	}

	public boolean isDrawCross() {
		return drawCross;
	}

	/** Paints the background; subclasses draw over it. */
	@Override
	public void drawShape(Graphics g) {
		drawBackgroundRight(g);
	}

	public abstract void updateFaceVertRange(allone.wrtc.frame.comm.ValueRange range);

	public abstract allone.wrtc.frame.comm.ValueRange getFaceVertRange();

	@Override
	public void destroy() {
		synchronized (commonComponents) {
			commonComponents.clear();
		}
	}
}
