/*
 * Builds a menu with one check box per available chart cycle, grouped so only one stays selected.
 * Choosing an item writes that cycle into the container's chart data type and asks the container
 * to switch to it. The item list is rebuilt on the Swing event thread from the cycles
 * CycleDataCaptain reports for the current bid setting, and the listener rebuilds only when that
 * setting changes, otherwise just selecting the current cycle. Unless used as a popup, the menu's
 * own text shows the selected cycle.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.config.GlobeParamSet;
import allone.wrtc.frame.canvas.event.HisDataTypeChangeListener;
import allone.wrtc.frame.comm.CycleListParam;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

public class CycleMenu extends JMenu {
    private static final long serialVersionUID = 2144395432300345419L;

    private CanvasAreaContainer canvasContainer;
    private ConcurrentHashMap<Integer, JCheckBoxMenuItem> cycleMenuMap = new ConcurrentHashMap<Integer,JCheckBoxMenuItem>();
    private ButtonGroup bGroup = new ButtonGroup();
    private ChartDataTypeParam origChartDataType;
    private HisDataTypeChangeListener chartDataTypeListener = new ChartDataTypeChangeListenerForProductMenu();
    private boolean isPopupMenu;
    /**
     * 构造
     * @param canvasContainer CanvasAreaContainer  画布的容器
     */
    public CycleMenu(CanvasAreaContainer canvasContainer,boolean isPopupMenu) {
        this.setMargin(new Insets(2, 5, 2, 5));
        this.canvasContainer = canvasContainer;
        this.isPopupMenu = isPopupMenu;
        // getChartDataType returns a ChartDataTypeParam, so this calls the overload that looks up
        // the cycle list, not the array version.
        initMenu(canvasContainer.getChartDataType()  ); //初始化时， 直接采用dataType 来初始化
    }



    private void initMenu(final CycleListParam[]  cycleListParam ){
        Runnable work = new Runnable() {
            public void run() {
                try {
                    // Old items are removed from the menu, the button group and the map so a
                    // rebuild does not leave duplicates or stale group members.
                    CycleMenu.this.removeAll();
                    for (JCheckBoxMenuItem oldItem : cycleMenuMap.values()) {
                        bGroup.remove(oldItem);
                    }
                    cycleMenuMap.clear();
                    for (int i = 0; i < cycleListParam.length; i++) {
                        // Copied to a final local so each item's listener keeps its own cycle.
                        final int cycle = cycleListParam[i].getCycle();
                        JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(cycleListParam[i].getCycleLab());
                        bGroup.add(menuItem);
                        cycleMenuMap.put(cycle, menuItem);
                        // In a ButtonGroup selecting each new item leaves only the last one
                        // selected; the current cycle is selected afterwards.
                        menuItem.setSelected(true);
                        menuItem.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                if (canvasContainer != null) {
                                    Instrument instru = canvasContainer.getChartDataType().getInstrument();
                                    // The container's own type object is changed in place and
                                    // passed back; the instrument is read and written back
                                    // unchanged.
                                    ChartDataTypeParam typeParam = canvasContainer.getChartDataType();
                                    typeParam.setInstrument(instru);
                                    typeParam.setCycle(cycle);
                                    canvasContainer.switchChartDataType(typeParam);
                                }
                            }
                        });
                    }
                    for (int i = 0; i < CycleMenu.this.cycleMenuMap.size(); i++) {
                        // Items are added in the order of the given array, looked up by cycle in
                        // the map.
                        CycleMenu.this.add(cycleMenuMap.get(cycleListParam[i].getCycle()));
                    }
                    if (canvasContainer != null && canvasContainer.getChartDataType() != null) {
                        JCheckBoxMenuItem jCMenuItem = cycleMenuMap.get(canvasContainer.getChartDataType().getCycle());
                        if(jCMenuItem!=null){
                            jCMenuItem.setSelected(true);
                            if(!isPopupMenu){
                                CycleMenu.this.setText(jCMenuItem.getText());
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // Runs directly on the event thread, otherwise blocks the caller until the rebuild
        // finishes; failures are only printed.
        if (SwingUtilities.isEventDispatchThread()) {
          work.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(work);
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
    }

    public HisDataTypeChangeListener getChartDataTypeListener() {
        return chartDataTypeListener;
    }

    private class  ChartDataTypeChangeListenerForProductMenu implements HisDataTypeChangeListener{
        public void hisDataStyleChanged(ChartDataTypeParam dataType) {
            if(dataType != null) {
                // Rebuild on first use or when the bid flag changes, since the cycle list depends
                // on it.
                if (origChartDataType == null || origChartDataType.isBid() != dataType.isBid()) {
                    origChartDataType = dataType;
                    initMenu(origChartDataType);  //根据双边报价还是单边报价， 来初始化菜单栏
                } else {
                    origChartDataType = dataType;
                    JCheckBoxMenuItem menuItem = cycleMenuMap.get(dataType.getCycle());
                    if(menuItem != null){
                        menuItem.setSelected(true);
                        if(!isPopupMenu){
                            CycleMenu.this.setText(menuItem.getText());
                        }
                    }
                }
            }
        }
    }

  // 根据 周期报价和 是否双边报价， 来设置 周期的菜单
    private void initMenu(ChartDataTypeParam dataType) {
        if (dataType != null) {
            // Each cycle gets its label from GlobeParamSet.getCycleTag.
            int[]  cycleList = CycleDataCaptain.getInstance().getAllDataCycle(dataType.isBid());
            ArrayList<CycleListParam> list = new ArrayList<CycleListParam>();
            for(int i=0;i<cycleList.length;i++){
                CycleListParam listParam = new CycleListParam(cycleList[i],GlobeParamSet.getCycleTag(cycleList[i]));
                list.add(listParam);
            }
            initMenu(list.toArray(new CycleListParam[0]));
        }
    }

}
