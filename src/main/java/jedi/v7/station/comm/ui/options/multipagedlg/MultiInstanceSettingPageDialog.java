/*
 * Modal multi-page settings dialog: showSettingPages builds it, loads the given pages, selects one
 * by ID and shows it centred. Its button panel holds one button per action. Pressing a button
 * hands that action the items of every page whose item changed, then disposes the dialog. Callers
 * get results only through the actions, since showSettingPages returns nothing.
 */
package jedi.v7.station.comm.ui.options.multipagedlg;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.dialog.PageList;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jedi.v7.station.comm.ui.button.IDButton;
import jedi.v7.station.comm.ui.event.AbstractJediAction;
import jedi.v7.station.comm.ui.event.IDActionEvent;
import jedi.v7.station.comm.ui.event.IDActionListener;
import jedi.v7.station.comm.ui.util.GeneralUIUtil;

public class MultiInstanceSettingPageDialog<T> extends MultiplePageDialog {

	
	private static final long serialVersionUID = 3647005356221561073L;
	
	private PageList model = new PageList();
	
	/**
	 * 构造函数是私用的，请使用showSettingPages得到实例，并直接在showSettingPages中显示
	 * @param f
	 * @param actionList
	 */
	private MultiInstanceSettingPageDialog(JFrame f,ArrayList<AbstractJediAction> actionList){
		super(f);
		setModal(true);
		this.actionList = actionList;
		setStyle(3);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}
	
	/**
	 * 标准方式显示页面
	 * @param f 窗口
	 * @param actionList 动作表
	 * @param pages 页面表
	 * @param selectedID 页面初始选中的ID
	 * @param width 宽度
	 * @param height 高度
	 */
	public static <T> void showSettingPages(JFrame f,ArrayList<AbstractJediAction> actionList,
			ArrayList<MultiInstanceSettingPage<T>> pages,String selectedID,int width,int height){
		final MultiInstanceSettingPageDialog<T> dialog =
			new MultiInstanceSettingPageDialog<T>(f,actionList);
		dialog.setSize(width,height);	
		dialog._doShow(pages,selectedID);
	}
	
	private void _doShow(ArrayList<MultiInstanceSettingPage<T>> pages,String selectedID){
		MultiInstanceSettingPage<T> selectedPage = null;
		for(int i = 0 ; i < pages.size(); i++){			
			model.append(pages.get(i));
			// If several pages share selectedID the last one wins; with no match, no current page
			// is set here.
			if(pages.get(i).getID().equals(selectedID)){
				selectedPage = pages.get(i);
			}
		}
		if(selectedPage != null)
			model.setCurrentPage(selectedPage);
		setPageList(model);
		GeneralUIUtil.centerShow(this);
	}
	
	/**
	 * 返回所有修改过的参数对象，如果没有修改，则返回空列表
	 */
	public ArrayList<T> getChangedItems(){
		int size = model.getPageCount();
		ArrayList<T> list = new ArrayList<T>();
		for(int i=0;i<size;i++){
			// The cast holds because _doShow appends only MultiInstanceSettingPage<T> instances to
			// the model.
			MultiInstanceSettingPage<T> page = (MultiInstanceSettingPage<T>)model.getPage(i);
			// getNewItem runs once inside isItemChanged and again on the next line, so it is
			// called twice for each changed page.
			if(page.isItemChanged()){
				list.add(page.getNewItem());
			}
		}
		return list;
	}
	
	/**
	 * Set in the constructor; createButtonPanel makes one button per entry, in list order.
	 */
	private ArrayList<AbstractJediAction> actionList;
	/*
	 * default button panel
	 */
	public ButtonPanel createButtonPanel(){
		ButtonPanel buttonpanel = new ButtonPanel();
		for(int i=0;i<actionList.size();i++){
			final AbstractJediAction action = actionList.get(i);
			IDButton button = new IDButton(action.getID());
			button.setIcon(action.getIcon());
			button.setText(action.getTitle());
			button.addIDActionListener(new IDActionListener(){
				public void actionPerformed(IDActionEvent e) {
					//pass the changed items to the action
					e.setActionInparam(MultiInstanceSettingPageDialog.this.getChangedItems());
					action.onActionPerform(e);
					MultiInstanceSettingPageDialog.this.dispose();
				}				
			});
			buttonpanel.addButton(button);			
		}
		return buttonpanel;
	}
}
