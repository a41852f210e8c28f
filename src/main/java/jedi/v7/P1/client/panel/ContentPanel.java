/*
 * Abstract base for dockable content panels. The constructor builds components through subclass
 * hooks, registers the panel with the API data listener proxy and applies the panel's config. A
 * list of FreshUIInterface children is rebuilt from getAllFreshUIInterface and refreshed by
 * freshUI. Empty API listener methods let subclasses override only the events they handle.
 */
package jedi.v7.P1.client.panel;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import java.io.File;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;

public abstract class ContentPanel implements UpdateColorHandler, APIDataChangeListener{
	private TopControlPanel _topControlPanel;
	private JComponent _workSpace;
	private DockPanel dockPanel;
	
	protected abstract void initComponent();

	/**
	 * Replaced whole by rebuildFreshUI and emptied by resetData; holds FreshUIInterface elements.
	 */
	private Vector freshUIVec = new Vector();
	
	/**
	 * Builds a fresh vector and then swaps the reference. Nulls and the panel itself are skipped,
	 * so freshUI never calls back into this panel. A null array from getAllFreshUIInterface yields
	 * an empty list.
	 */
	protected final void rebuildFreshUI() {
		Vector uiVec = new Vector();
		FreshUIInterface[] freshUIs = getAllFreshUIInterface();
		if (freshUIs != null) {
			for (int i = 0; i < freshUIs.length; i++) {
				if (freshUIs[i] != null && freshUIs[i] != this) {
					uiVec.add(freshUIs[i]);
				}
			}
		}
		freshUIVec = uiVec;
	}
	
	/**
	 * Rebuilding on every call picks up children the subclass now returns. An exception from one
	 * child is printed and the loop goes on to the rest.
	 */
	public final void freshUI() {
		rebuildFreshUI();
		FreshUIInterface[] freshUIs;
		synchronized (freshUIVec) {
			freshUIs = (FreshUIInterface[]) freshUIVec.toArray(new FreshUIInterface[0]);
		}
		for(int i = 0; i < freshUIs.length; i++) {
			try {
				freshUIs[i].freshUI();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
 /**
  * Runs none of the setup: no listener registration, no config, and the workspace and control
  * panel are made only when their getters are first called.
  */
 public ContentPanel() {
 }
 
 /**
  * initComponent runs first so the create hooks can use the components. dockPanel is assigned
  * last, so every hook called here sees getDockPanel return null. These hooks also run before the
  * subclass's field initializers.
  */
 public ContentPanel(DockPanel dockPanel) {
  // initialize all components
  initComponent();
  
  // The result is discarded; the call only forces lazy creation and attaches the ancestor
  // listener.
  getWorkSpace();
  _topControlPanel = createTopControlPanel();
  // listen API data changes
  APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(this);
  // apply config
  resetContentPanelCfg();
  this.dockPanel = dockPanel;
 }
 
 public DockPanel getDockPanel() {
  return dockPanel;
 }
 
 protected abstract TopControlPanel createTopControlPanel();
 
 protected abstract JComponent createWorkSpace();
 
 @Deprecated
 public abstract JTable[] getAllTableComponents();

 public final TopControlPanel getTopControlPanel() {
  // If createTopControlPanel returns null, it is called again on each later request.
  if (_topControlPanel == null) {
   _topControlPanel = createTopControlPanel();
  }
  return _topControlPanel;
 }

 public final JComponent getWorkSpace() {
  // The listener is attached only once, when the workspace is first created. requireQuotes runs
  // whenever the workspace is added to or removed from a shown hierarchy.
  if (_workSpace == null) {
   _workSpace = createWorkSpace();
   if (_workSpace != null) {
    _workSpace.addAncestorListener(new AncestorListener() {
     
     @Override
     public void ancestorRemoved(AncestorEvent event) {
      JEDIUIUtil.requireQuotes();
     }
     
     @Override
     public void ancestorMoved(AncestorEvent event) {
     }
     
     @Override
     public void ancestorAdded(AncestorEvent event) {
      JEDIUIUtil.requireQuotes();
     }
    });
   }
  }
  return _workSpace;
 }
 
 /**
  * The default null means the panel has no children to refresh.
  */
 public FreshUIInterface[] getAllFreshUIInterface() {
  return null;
 }

 public abstract String getPanelId();

 public abstract String getPanelLabel();

 protected abstract File getInitCfgFile(boolean saveNotRead);

 public void unloadPanel() {}
 
 @Deprecated
 public void savePanelSettings() {
  // 保存配置文件
  ContentPanelCfgHandler contentPanelCfgHandler = getContentPanelCfgHandler(true);
  if (contentPanelCfgHandler != null) {
	  try {
		  contentPanelCfgHandler.saveUserSettingInfo();
	  } catch (Exception ex) {
		  ex.printStackTrace();
	  }
  }
 }

 public void resetData() {
  // The next freshUI or loadData call rebuilds the list.
  synchronized (freshUIVec) {
   freshUIVec.clear(); 
  }
 }

 public void loadData() {
  rebuildFreshUI();
 }

 public Icon getContentPanelIcon() {
  return null;
 }
 
 // handle color update
 @Override
 public void updateColor() {
  // May create the control panel lazily through getTopControlPanel.
  TopControlPanel controlPanel = getTopControlPanel();
  if (controlPanel != null) {
   controlPanel.updateColor();
  }
 }
 
 @Deprecated
 public ContentPanelCfgHandler getContentPanelCfgHandler(boolean saveNotRead) {
  return createContentPanelCfgHandler(getInitCfgFile(saveNotRead));
 }
 
 public void resetContentPanelCfg() {
  // false selects the file to read from; a null handler leaves the panel unconfigured.
  ContentPanelCfgHandler contentPanelCfgHandler = getContentPanelCfgHandler(false);
  if (contentPanelCfgHandler != null) {
   contentPanelCfgHandler.initContentPanel();
  }
 }
 
 @Deprecated
 protected abstract ContentPanelCfgHandler createContentPanelCfgHandler(File file);

 // empty default implementations of APIDataChangeListener
 @Override
 public void onNewQuote(QuoteData quote) {
  
 }

 @Override
 public void onTradeChanged(Long tradeId) {
  
 }

 @Override
 public void onOrderChanged(Long orderId) {
  
 }

 @Override
 public void onMoneyAccountChanged(Long accountId) {
  
 }

 @Override
 public void onTradeTypeChanged() {
  
 }

 @Override
 public void onInstrumentTypeChanged(String instrumentType) {
  
 }

 @Override
 public void onNewBidVolumn(String iid, double bidVol) {
  
 }

 @Override
 public void onNewAskVolumn(String iid, double askVol) {
  
 }

 @Override
 public void onOrderTrade(Long orderId) {
  
 }

 @Override
 public void onMessageReceive(MessageToAccount message) {
  
 }

 @Override
 public void onInstrumentAccountCfgChanged(long accountId, String instrumentType) {
  
 }

 @Override
 public void onInstrumentGroupCfgChanged(String groupType, String instrumentType) {
  
 }

 @Override
 public void onInstrumentChanged(String iid) {
  
 }

 @Override
 public void onRolloverChanged(String exchangeId) {
  
 }

 @Override
 public void onSimpleNews(SimpleNewsNode simpleNewsNode) {
  
 }

 @Override
 public void onAccountFundDepositChanged(long accountId) {
  
 }
 
 @Override
 public void onPriceWarningReached(PriceWarning priceWarning) {
  
 }

 @Override
 public void onMktOrderHasSendToMarket(String mktOrderNo, String message) {
  
 }
}
