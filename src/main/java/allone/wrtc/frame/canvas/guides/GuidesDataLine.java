/*
 * Represents one indicator line on a canvas area by delegating to a GuidesDataLinePen held in the
 * inherited dataLinePen field. Almost every method casts that field and forwards the call, and
 * returns null, 0 or false, or does nothing, when no pen is set. A pen is attached with
 * setGuidesDataLinePen, which links pen and line both ways, so that call must come before the
 * data, type and index methods do anything. As a mouse listener it hit-tests points through the
 * pen, forwards presses and clicks that land on the line, keeps the inherited selected flag in
 * step, and opens the parameter dialog on a double-click.
 */
package allone.wrtc.frame.canvas.guides;

import allone.wrtc.datastore.guides.GuidesDataChangeListener;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.chart.event.ChartDataTypeChangeListener;
import allone.wrtc.frame.canvas.component.CanvasAreaDataLine;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.component.GuidesIndex;
import allone.wrtc.frame.canvas.component.GuidesIndexProperty;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.comm.DataLineProperty;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;

import javax.swing.JDialog;

public class GuidesDataLine extends CanvasAreaDataLine implements MouseListener {

	public void setGuidesArea(BasicGuidesArea guidesArea) {
		// The area is stored through the inherited setCanvasArea, so getGuidesArea and the mouse
		// handlers see the same object.
		setCanvasArea(guidesArea);
	}

	/**
	 * 获取用户显示给用户的指标的名称
	 */
	public String getGuidesName() {
		if (dataLinePen == null) {
			return null;
		}
		return ((GuidesDataLinePen) dataLinePen).getGuidesName();
	}

	/**
	 * 获取指标ID，其值对应GuidesUI类中getGuidesID方法
	 */
	public String getGuidesID() {
		if (dataLinePen == null) {
			return null;
		}
		return ((GuidesDataLinePen) dataLinePen).getGuideID();
	}

	/**
	 * 获取指标所有线的ID
	 */
	public String[] getAllGuidesLineID() {
		if (dataLinePen == null) {
			return null;
		}
		return ((GuidesDataLinePen) dataLinePen).getAllGuidesLineID();
	}

	/**
	 * 设置指定指标线的信息属性，如：ID，名称，线宽等
	 * 
	 * @param guidesLineID
	 *            指标线的ID
	 * @param dataLineProperty
	 */
	public void setDataLineProperty(String guidesLineID, DataLineProperty dataLineProperty) {
		((GuidesDataLinePen) dataLinePen).setDataLineProperty(guidesLineID, dataLineProperty);
	}

	/**
	 * 获取指定指标线的信息属性，如：ID，名称，线宽等
	 * 
	 * @param guidesLineID
	 *            指标线的ID
	 */
	public DataLineProperty getDataLineProperty(String guidesLineID) {
		return ((GuidesDataLinePen) dataLinePen).getDataLineProperty(guidesLineID);
	}

	/**
	 * 设置指标画笔
	 * 
	 * @param pen
	 */
	public void setGuidesDataLinePen(GuidesDataLinePen pen) {
		// The pen is stored in the inherited field and then given this line as its owner; the
		// argument must not be null, since its setter is called directly.
		setDataLinePen(pen);
		pen.setGuidesDataLine(this);
	}

	/**
	 * 获取指标画笔
	 */
	public GuidesDataLinePen getGuidesDataLinePen() {
		return (GuidesDataLinePen) dataLinePen;
	}

	/**
	 * 设置指定数据的类型
	 * 
	 * @param guidesDataType
	 *            画笔要画指定类型数据
	 */
	public void setGuidesDataType(GuidesDataType guidesDataType) {
		if (dataLinePen != null)
			((GuidesDataLinePen) dataLinePen).setGuidesDataType(guidesDataType);
	}

	/**
	 * 获取指标画笔画的指定类型数据
	 */
	public GuidesDataType getGuidesDataType() {
		if (dataLinePen != null)
			return ((GuidesDataLinePen) dataLinePen).getGuidesDataType();
		return null;
	}

	@Override
	public CanvasArea getGuidesArea() {
		return super.getGuidesArea();
	}

	/**
	 * 刷新该线内部所持有的数据
	 * 
	 * @param guidesDatas
	 */
	public void updateGuidesData(GuidesDataContainer guidesDatas) {
		if (dataLinePen != null)
			((GuidesDataLinePen) dataLinePen).updateGuidesData(guidesDatas);
	}

	/**
	 * 获取画笔上指标数据改变监听器
	 */
	public GuidesDataChangeListener getGuidesDataListener() {
		if (dataLinePen != null) {
			return ((GuidesDataLinePen) dataLinePen).getGuidesDataListener();
		}
		return null;
	}

	/**
	 * 获取画笔上行情K线数据类型事件监听器
	 */
	public ChartDataTypeChangeListener getChartDataTypeListener() {
		if (dataLinePen != null)
			return ((GuidesDataLinePen) dataLinePen).getChartDataTypeListener();
		return null;
	}

	/**
	 * 获取指标类型变化监听器
	 */
	public GuidesDataTypeChangeListener getGuidesDataTypeListener() {
		return ((GuidesDataLinePen) dataLinePen).getGuidesDataTypeListener();
	}

	/**
	 * 确定点是否在该数据线中
	 * 
	 * @param p
	 *            鼠标点击的点
	 */
	@Override
	public boolean containsPoint(Point p) {
		if (dataLinePen == null) {
			return false;
		}
		return ((GuidesDataLinePen) dataLinePen).containsPoint(p);
	}

	public void addGuidesIndex(GuidesIndex guidesIndex) {
		// Index lines are kept by the pen; with no pen, adding or removing is skipped without
		// error.
		if (dataLinePen != null) {
			((GuidesDataLinePen) dataLinePen).addGuidesIndex(guidesIndex);
		}
	}

	public void removeGuidesIndex(GuidesIndex guidesIndex) {
		if (dataLinePen != null) {
			((GuidesDataLinePen) dataLinePen).removeGuidesIndex(guidesIndex);
		}
	}

	public GuidesIndex removeGuidesIndex(int index) {
		if (dataLinePen != null) {
			return ((GuidesDataLinePen) dataLinePen).removeGuidesIndex(index);
		}
		return null;
	}

	public GuidesIndex[] getGuidesIndexes() {
		if (dataLinePen != null) {
			return ((GuidesDataLinePen) dataLinePen).getGuidesIndexes();
		}
		return null;
	}

	public int getGuidesIndexNum() {
		if (dataLinePen != null) {
			return ((GuidesDataLinePen) dataLinePen).getGuidesIndexNum();
		}
		// Zero rather than an error when no pen is set, so a loop over getGuidesIndex runs no
		// times.
		return 0;
	}

	public GuidesIndex getGuidesIndex(int index) {
		if (dataLinePen != null) {
			return ((GuidesDataLinePen) dataLinePen).getGuidesIndex(index);
		}
		return null;
	}

	public void setIndexLineProperty(int index, GuidesIndexProperty property) {
		// The index is looked up through the pen; when that yields null, for example with no pen
		// set, the property is not stored.
		GuidesIndex guidesIndex = getGuidesIndex(index);
		if (guidesIndex != null) {
			guidesIndex.setGuidesIndexProperty(property);
		}
	}

	public GuidesIndexProperty getIndexLineProperty(int index) {
		GuidesIndex guidesIndex = getGuidesIndex(index);
		if (guidesIndex != null) {
			return guidesIndex.getGuidesIndexProperty();
		}
		return null;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		Point p = e.getPoint();
		// A click on the line is forwarded to the pen and selects this line; a click elsewhere
		// deselects it.
		if (containsPoint(p)) {
			((GuidesDataLinePen) dataLinePen).mouseClicked(e);
			selected = true;
		} else {
			selected = false;
			String guidesName = ((GuidesDataLinePen) dataLinePen).getGuideID();
			// The pen's guide ID is the registry key; for an unregistered guide or a built-in
			// chart guide, a click off the line stops here, while other guide types still reach
			// the double-click check below.
			GuidesUI guidesUI = GuidesUI.getGuidesUI(guidesName);
			if (guidesUI == null || guidesUI.getType() == GuidesUI.GuidesType_Chart)
				return;
		}
		if (e.getClickCount() == 2) {// 双击弹出参数设置对话框
			JDialog dialog = DataLineCfgPanel.createDataLineCfgDialog(this);
			if (dialog != null) {
				// An already visible dialog keeps its position, and only a newly shown one is
				// placed at the click; both are revalidated.
				if (!dialog.isVisible()) {
					// The click point is relative to the component, so the component's screen
					// location is added, e.g. component at (100, 200) and click at (10, 5) gives
					// (110, 205), before FacesUtil.fixWindowScreenLocate adjusts it for the
					// dialog.
					Point pp = e.getComponent().getLocationOnScreen();
					pp.x += e.getPoint().x;
					pp.y += e.getPoint().y;
					dialog.setLocation(FacesUtil.fixWindowScreenLocate(pp, dialog));
					dialog.setVisible(true);
				}
				dialog.validate();
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {
		Point p = e.getPoint();
		// Presses count only while the owning canvas area is selected; otherwise this line is
		// deselected even if the point lies on it.
		if (canvasArea.isSelected() && containsPoint(p)) {
			((GuidesDataLinePen) dataLinePen).mousePressed(e);
			selected = true;
		} else {
			selected = false;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void changeLookAndFeel(String lafName) {

	}

	public void changeLanguage(Locale locale) {
		// A language change only triggers updateUIText, which has no text to refresh in this
		// class.
		updateUIText();
	}

	public void updateUIText() {

	}

	public void destroy() {
		// Only the pen is destroyed; the line keeps its reference to it.
		GuidesDataLinePen pen = getGuidesDataLinePen();
		if (pen != null) {
			pen.destroy();
		}
	}

	@Override
	public void drawShape(Graphics g) {
		// Nothing is drawn until a pen is attached.
		if (dataLinePen != null) {
			dataLinePen.drawDataLine(g);
		}
	}

}
