/*
 * Builds a Swing panel for editing news sources: the left tree lists every known source and the
 * right tree shows groups, their members and the selected sources. All edits go to a private copy
 * of the shared NewsSourceManager, and the copy reports changes back through a NewsListener that
 * updates both trees. The listener is attached only while the panel is in a window, and each time
 * it is attached the trees are cleared and rebuilt from the copy. Pressing the main submit button
 * copies sources, groups, memberships, selections and the refresh interval into the shared
 * manager, restarts its refresh task and closes the window.
 */
package jedi.v7.P1.client.news.source;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.news.RSSSourceTree;
import jedi.v7.P1.client.util.JEDIUIUtil;

/**
 * Holds the two trees, the interval spinner and the private manager copy that every dialog and
 * button in the panel edits.
 */
public class NewsSourceCtrlUI extends JPanel {

	/**
	 * Left tree holding every source in the copy's source store; filled only through
	 * NewsListener.sourceAdded.
	 */
	private RSSSourceTree usableTree;

	/**
	 * Right tree holding groups with their member sources and the selected sources at top level.
	 */
	private RSSSourceTree usingTree;

	/**
	 * Refresh interval in minutes, limited to 1..100 by its model; read by applyConfig when the
	 * panel is submitted.
	 */
	private JSpinner reloadTimeGapField;

	/**
	 * Bridge from store events to tree updates; created after the trees exist because its
	 * callbacks use them.
	 */
	private NewsListener listener;

	/**
	 * Working copy taken once, when the panel is built; the shared instance is not touched until
	 * applyConfig runs.
	 */
	private NewsSourceManager manager = NewsSourceManager.instance.createCopy();
	
	private JButton subscribeButton;
	
	/**
	 * Assigned in createUsableCtrlPanel and enabled only by the left tree's selection listener.
	 */
	private JButton cancleSubscribeButton;

	public NewsSourceCtrlUI() {
		// initComponent must run before layoutComponent because the layout methods put the trees
		// and spinner it creates into panels.
		initComponent();
		layoutComponent();

		listener = new NewsListener();
		registerListener();
	}

	/**
	 * Replays the copy's whole state through the listener callbacks, so the trees are filled by
	 * the same code that handles live changes. Sources come first, then each group with its
	 * members, then the selected sources. The spinner is set last from the copy's interval.
	 * resetTree must run before this, or nodes would be added a second time.
	 */
	private void fixUI() {
		String[] srcNames = getNewSourceManager().getNewsSourceStore()
				.getNewsSourceNames();
		for (String srcName : srcNames) {
			NewsSource srcNode = getNewSourceManager().getNewsSourceStore()
					.getNewsSource(srcName);
			if (srcNode != null) {
				listener.sourceAdded(srcNode);
			}
		}

		String[] groupNames = getNewSourceManager().getNewsSrcGroupStore()
				.getGroupNames();
		for (String groupName : groupNames) {
			listener.groupAdded(groupName);
			NewsSourceGroup groupNode = getNewSourceManager()
					.getNewsSrcGroupStore().getGroup(groupName);
			// A group name taken from getGroupNames is expected to resolve to a group here; there
			// is no null check as there is for sources.
			String[] sourceNames = groupNode.getSourceNames();
			for (String sourceName : sourceNames) {
				listener.sourceAddedToGroup(sourceName, groupName);
			}
		}
		String[] usingSrcNames = getNewSourceManager().getNewsSourceStore()
				.getSelectedSourceNames();
		for (String usingSrcName : usingSrcNames) {
			listener.sourceSelected(usingSrcName);
		}

		reloadTimeGapField.setValue(getNewSourceManager()
				.getRefreshNewsTimeGap());
	}

	private void registerListener() {
		// Ties the listener's lifetime to the panel's place in a window. Each time the panel is
		// shown, the listener is attached and the trees are rebuilt. When the panel is taken out,
		// the listener is detached so a hidden panel stops reacting.
		addAncestorListener(new AncestorListener() {

			@Override
			public void ancestorAdded(AncestorEvent event) {
				getNewSourceManager().addNewsSourceStateListener(listener);
				resetTree();
				fixUI();
			}

			@Override
			public void ancestorMoved(AncestorEvent event) {

			}

			@Override
			public void ancestorRemoved(AncestorEvent event) {
				getNewSourceManager().removeNewsSourceStateListener(listener);
			}
		});

	}

	private void initComponent() {
		SpinnerNumberModel model = new SpinnerNumberModel(1, 1, 100, 1);
		reloadTimeGapField = new JSpinner(model);

		// The using tree must exist first, because initUsableTree adds its double-click listener
		// to both trees.
		initUsingTree();
		initUsableTree();
	}

	private void layoutComponent() {
		setLayout(new BorderLayout(0, 3));
		JideSplitPane splitPane = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
		
		JPanel centerBar = createImportCtrlPanel();
		
		splitPane.setOrientation(JideSplitPane.HORIZONTAL_SPLIT);
		
		// Sets the divider as wide as the column of move buttons, so the whole column fits inside
		// the divider.
		splitPane.setDividerSize(centerBar.getPreferredSize().width);

		splitPane.addPane(createUsablePanel());

		JPanel rightPanel = new JPanel(new BorderLayout(0, 3));
		rightPanel.add(createUsingPanel());
		rightPanel.add(createAppPanel(), BorderLayout.SOUTH);
		splitPane.addPane(rightPanel);

		// Places the "<" and ">" buttons inside the first divider, so they stay between the two
		// trees when the divider is dragged.
		splitPane.getDividerAt(0).setLayout(new BorderLayout());
		splitPane.getDividerAt(0).add(centerBar, BorderLayout.PAGE_START);

		// Starts with the left pane 300 pixels wide, half of the panel's preferred 600-pixel
		// width.
		splitPane.setDividerLocation(0, 300);

		add(splitPane);
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setPreferredSize(new Dimension(600, 300));
	}

	private JPanel createAppPanel() {
		JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		
		final JButton button = new JButton(Lang.CommLabel_submit);
		button.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The config is applied before the window closes, so the shared manager has the
				// copy's state by the time the dialog goes away.
				applyConfig();
				SwingUtilities.getWindowAncestor(button).dispose();
			}
		});
		container.add(button);
		return container;
	}
	
	private JPanel createImportCtrlPanel(){
		JPanel container = new JPanel();
		BoxLayout layout = new BoxLayout(container, BoxLayout.Y_AXIS);
		container.setLayout(layout);
		
		// The struts push the two move buttons down from the top of the divider and keep them
		// apart.
		container.add(Box.createVerticalStrut(80));
		container.add(getMoveToLeftButton());
		container.add(Box.createVerticalStrut(20));
		container.add(getMoveToRightButton());
		container.add(Box.createVerticalStrut(20));
		
		return container;
	}
	
	private void initUsableTree(){
		usableTree = new RSSSourceTree(getNewSourceManager());
		
		// Allows cancelling a subscription only when the selected node is a source. The root,
		// group nodes and an empty selection all disable the button.
		usableTree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
			
			@Override
			public void valueChanged(TreeSelectionEvent e) {
				boolean removeBtnEnable = false;
				TreePath path = usableTree.getSelectionPath();
				if(path!=null){
					Object obj = path.getLastPathComponent();
					if(obj instanceof DefaultMutableTreeNode){
						DefaultMutableTreeNode node = (DefaultMutableTreeNode)obj;
						if(!node.isRoot()){
							Object userObj = node.getUserObject();
							removeBtnEnable = (userObj instanceof NewsSource);
						}
					}
				}
				cancleSubscribeButton.setEnabled(removeBtnEnable);
			}
		});
		
		// Double-clicking a source in either tree opens the edit dialog for it. The node comes
		// from the tree's selection, not from the point clicked, and a double click on the root or
		// on a group does nothing.
		MouseListener listener = new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				JTree tree = (JTree)e.getSource();
				if(SwingUtilities.isLeftMouseButton(e)){
					if(e.getClickCount()==2){
						TreePath path = tree.getSelectionPath();
						if(path!=null){
							Object obj = path.getLastPathComponent();
							if(obj instanceof DefaultMutableTreeNode){
								DefaultMutableTreeNode node = (DefaultMutableTreeNode)obj;
								if(!node.isRoot()){
									Object userObj = node.getUserObject();
									if((userObj instanceof NewsSource)){
										NewsSource srcNode = (NewsSource)userObj;
										subscribe(srcNode);
									}
								}
							}
						}
					}
				}
			}
			
		};
		
		usableTree.addMouseListener(listener);
		usingTree.addMouseListener(listener);
	}
	
	private JPanel createUsingPanel() {
		JPanel container = new JPanel(new BorderLayout(0, 3));
		container.add(new JScrollPane(usingTree));
		container.add(createUsingCtrlPanel(), BorderLayout.SOUTH);
		container.setBorder(BorderFactory
				.createTitledBorder(Lang.NewsSourceGroup));
		return container;
	}

	private JPanel createUsableCtrlPanel() {
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.X_AXIS));
		northPanel.add(Box.createHorizontalGlue());
		northPanel.add(new JLabel(Lang.ReloadAll + ":"));
		northPanel.add(Box.createHorizontalStrut(3));
		// Equal minimum and maximum sizes keep the BoxLayout from stretching the spinner across
		// the row.
		reloadTimeGapField.setMaximumSize(new Dimension(20, 30));
		reloadTimeGapField.setMinimumSize(new Dimension(20, 30));
		northPanel.add(reloadTimeGapField);
		northPanel.add(new JLabel(Lang.Minute));

		JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 3));
		JButton resetToDefaultButton = new JButton(Lang.ResetToDefault);
		resetToDefaultButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Acts on the working copy, so the reset reaches the shared manager only if the
				// panel is later submitted.
				getNewSourceManager().updateSysPresetSource(true);
			}
		});
		southPanel.add(resetToDefaultButton);
		subscribeButton = new JButton(Lang.Subscribe);
		subscribeButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Null puts the dialog into add mode with empty fields.
				subscribe(null);
			}
		});
		southPanel.add(subscribeButton);
		
		cancleSubscribeButton = new JButton(Lang.CancelSubscription);
		cancleSubscribeButton.setEnabled(false);
		cancleSubscribeButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				cancelSubscribe();
			}
		});
		southPanel.add(cancleSubscribeButton);

		JPanel container = new JPanel(new BorderLayout(0, 3));
		container.add(northPanel, BorderLayout.NORTH);
		container.add(southPanel, BorderLayout.SOUTH);
		return container;
	}
	
	/**
	 * Opens the add or modify dialog over this panel's window; the title is Subscribe when srcNode
	 * is null and Modify otherwise.
	 */
	private void subscribe(NewsSource srcNode){
		JEDIUIUtil.showAtDialog(SwingUtilities.getWindowAncestor(this),
				createSubscribeUI(srcNode), srcNode==null?Lang.Subscribe:Lang.Modify, true);
	}
	
	/**
	 * Builds the name and address form. With a source given, the fields start with its values and
	 * submitting modifies that source. Without one, submitting adds a new source.
	 */
	private JPanel createSubscribeUI(final NewsSource srcNode){
		JPanel container = new JPanel(new BorderLayout(0, 5));
		container.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		JPanel inputPanel = new JPanel(new BorderLayout());
		
		final JTextField nameField = new JTextField(20);
		JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		namePanel.add(new JLabel(Lang.NewsSourceName));
		namePanel.add(nameField);
		
		final JTextField addressField = new JTextField(60);
		JPanel addressPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		addressPanel.add(new JLabel(Lang.CommLabel_Address));
		addressPanel.add(addressField);
		
		if(srcNode!=null){
			nameField.setText(srcNode.getSourceName());
			addressField.setText(srcNode.getAddress());
		}
		
		inputPanel.add(namePanel, BorderLayout.NORTH);
		inputPanel.add(addressPanel, BorderLayout.SOUTH);
		container.add(inputPanel);
		
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 3));
		final JButton okButton = new JButton(Lang.CommLabel_submit);
		okButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				String name = nameField.getText().trim();
				String address = addressField.getText().trim();
				// A new source starts unselected; an edited source keeps its selected flag so it
				// stays in the using tree.
				NewsSource newNode = new NewsSource(name, address, 
						srcNode==null?false:srcNode.isSelected());
				boolean bol = true;
				if(srcNode==null){
					// Only adding reports failure. The result of modifyNewsSource is not checked,
					// so an edit always closes the dialog.
					bol = getNewSourceManager().getNewsSourceStore().addNewsSource(newNode);
				}else{
					getNewSourceManager().getNewsSourceStore().modifyNewsSource(newNode);
				}
				if(bol){
					SwingUtilities.getWindowAncestor(okButton).dispose();
				}else{
					// On a failed add the dialog stays open with the typed values, so the user can
					// correct them.
					JOptionPane.showMessageDialog(okButton, Lang.AddNewsSourceFailed);
				}
			}
		});
		final JButton closeButton = new JButton(Lang.CommLabel_Cancel);
		closeButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.getWindowAncestor(closeButton).dispose();
			}
		});
		btnPanel.add(okButton);
		btnPanel.add(closeButton);
		
		container.add(btnPanel, BorderLayout.SOUTH);
		return container;
	}
	
	/**
	 * Removes the sources selected in the left tree from the copy's store by name. The trees are
	 * not touched here; they change only through the listener callbacks.
	 */
	private void cancelSubscribe(){
		NewsSource[] sources = usableTree.getSelectedSource();
		for(NewsSource source : sources){
			getNewSourceManager().getNewsSourceStore().removeNewsSource(source.getSourceName());
		}
	}

	private JPanel createUsablePanel() {
		JPanel container = new JPanel(new BorderLayout(0, 3));
		container.add(new JScrollPane(usableTree));
		container.add(createUsableCtrlPanel(), BorderLayout.SOUTH);
		container.setBorder(BorderFactory
				.createTitledBorder(Lang.UsableNewsSource));
		return container;
	}

	/**
	 * Opens the group name dialog; the new group shows up in the using tree through the groupAdded
	 * callback.
	 */
	private void showGroupAddDialog(){
		JEDIUIUtil.showAtDialog(SwingUtilities.getWindowAncestor(this),
				createGroupAddPanel(), Lang.AddGroup, true);
	}

	private JPanel createUsingCtrlPanel() {
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.X_AXIS));
		JButton addButton = new JButton(Lang.AddGroup);
		JButton removeButton = new JButton(Lang.CommLabel_Delete);

		addButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				showGroupAddDialog();
			}
		});
		removeButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Does the same thing as the "<" button.
				removeSelectItem();
			}
		});
		northPanel.add(addButton);
		northPanel.add(removeButton);

		JPanel container = new JPanel(new BorderLayout(0, 3));
		container.add(northPanel, BorderLayout.NORTH);
		return container;
	}

	private void removeSelectItem() {
		deselectSource();
	}

	private JPanel createGroupAddPanel() {
		JPanel container = new JPanel(new BorderLayout(0, 3));
		container.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel inputPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 3));
		final JTextField nameField = new JTextField(15);

		inputPanel.add(new JLabel(Lang.GroupName));
		inputPanel.add(nameField);
		container.add(inputPanel);

		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 3));
		final JButton okButton = new JButton(Lang.CommLabel_submit);
		okButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The name is trimmed before it is passed to addGroup, which decides whether the
				// name is accepted.
				String groupName = nameField.getText().trim();
				boolean bol = getNewSourceManager().getNewsSrcGroupStore()
						.addGroup(groupName);
				// On failure the dialog stays open and shows a message; on success only the
				// dialog's own window is closed.
				if (bol) {
					SwingUtilities.getWindowAncestor(okButton).dispose();
				} else {
					JOptionPane.showMessageDialog(okButton,
							Lang.AddNewsGroupFailed);
				}
			}
		});
		final JButton closeButton = new JButton(Lang.CommLabel_Cancel);
		closeButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.getWindowAncestor(closeButton).dispose();
			}
		});
		btnPanel.add(okButton);
		btnPanel.add(closeButton);

		container.add(btnPanel, BorderLayout.SOUTH);

		container.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		container.setPreferredSize(new Dimension(250, 75));
		return container;
	}

	private void initUsingTree() {
		usingTree = new RSSSourceTree(getNewSourceManager());
	}
	
	/**
	 * Empties both trees so that fixUI can rebuild them without duplicates when the panel is
	 * attached again.
	 */
	private void resetTree(){
		usableTree.clear();
		usingTree.clear();
	}

	/**
	 * Returns the working copy, not the shared instance; every edit in the panel goes through this
	 * getter.
	 */
	public NewsSourceManager getNewSourceManager() {
		return manager;
	}

	private JButton getMoveToLeftButton() {
		JButton leftMoveButton = new JButton("<");

		leftMoveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				deselectSource();
			}
		});

		// Sets the default cursor so the button does not take the resize cursor of the divider it
		// sits in.
		leftMoveButton.setCursor(Cursor.getDefaultCursor());
		leftMoveButton.setAlignmentX(0.5F);
		leftMoveButton.setAlignmentY(0.5F);
		return leftMoveButton;
	}

	private JButton getMoveToRightButton() {
		JButton rightMoveButton = new JButton(">");
		
		rightMoveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				importSource();
			}
		});

		rightMoveButton.setCursor(Cursor.getDefaultCursor());
		rightMoveButton.setAlignmentX(0.5F);
		rightMoveButton.setAlignmentY(0.5F);
		return rightMoveButton;
	}

	/**
	 * 从可用的未导入的新闻信息搜集资源
	 * 导入group或者源
	 */
	private void importSource() {
		// The sources to move come from the left tree; the right tree's selection decides where
		// they go.
		NewsSource[] sources = usableTree.getSelectedSource();
		NewsSource[] usingSource = usingTree.getSelectedSource();
		NewsSourceGroup[] groupNodes = usingTree.getSelectedSourceGroup();

		// Exactly one group and no sources selected on the right means "add to this group". For
		// example, two sources on the left and one group on the right gives two addSourceToGroup
		// calls. Selecting a source as well, or two groups, falls through to plain selection.
		if (usingSource.length == 0 && groupNodes.length == 1) {
			for (NewsSource source : sources) {
				getNewSourceManager().getNewsSrcGroupStore().addSourceToGroup(
						source.getSourceName(), groupNodes[0].getGroupName());
			}
			return;
		}
		
		// Any other right-tree selection, including none, marks the left-tree sources as selected,
		// and they appear at the top level of the using tree.
		for (NewsSource source : sources) {
			getNewSourceManager().getNewsSourceStore().selectSource(
					source.getSourceName());
		}
	}

	/**
	 * 从右边的组中移除
	 */
	private void deselectSource() {
		// Reads all three views of the right tree's selection before changing anything, so the
		// changes below cannot alter what was selected.
		NewsSource[] sources = usingTree.getSelectedSource();
		NewsSourceGroup[] groupNodes = usingTree.getSelectedSourceGroup();
		Map<NewsSourceGroup, ArrayList<NewsSource>> map = usingTree.getSelectedSourceInGroup();
		// Selected top-level sources are only deselected; they stay in the store and in the left
		// tree.
		for (NewsSource source : sources){
			getNewSourceManager().getNewsSourceStore().deselectSource(
					source.getSourceName());
		}
		// Sources picked inside a group are removed from that group only; the source itself stays
		// in the store.
		if(map.size()>0){
			Iterator<Map.Entry<NewsSourceGroup, ArrayList<NewsSource>>> iter = map.entrySet().iterator();
			while(iter.hasNext()){
				Map.Entry<NewsSourceGroup, ArrayList<NewsSource>> entry = iter.next();
				ArrayList<NewsSource> list = entry.getValue();
				for(NewsSource srcNode:list){
					getNewSourceManager().getNewsSrcGroupStore().removeSourceFromGroup(
							srcNode, entry.getKey().getGroupName());
				}
			}
		}
		// Whole groups are removed last, after the source and membership removals above.
		for (NewsSourceGroup groupNode : groupNodes){
			getNewSourceManager().getNewsSrcGroupStore().removeGroup(
					groupNode.getGroupName());
		}
	}
	
	private void applyConfig(){
		// Empties the shared manager first, so anything deleted in the copy is also gone from it
		// after the copy is applied.
		NewsSourceManager.instance.getNewsSrcGroupStore().resetGroup();
		NewsSourceManager.instance.getNewsSourceStore().resetSource();
		
		String[] srcNames = getNewSourceManager().getNewsSourceStore()
				.getNewsSourceNames();
		// Sources are copied before groups and selections, so that group memberships and
		// selections name sources that already exist in the target.
		for (String srcName : srcNames) {
			NewsSource sourceNode = getNewSourceManager().getNewsSourceStore()
					.getNewsSource(srcName);
			if (sourceNode != null) {
				NewsSourceManager.instance.getNewsSourceStore().addNewsSource(sourceNode);
			}
		}
		String[] groupNames = getNewSourceManager().getNewsSrcGroupStore()
				.getGroupNames();
		for (String groupName : groupNames) {
			NewsSourceGroup sourceGroup = getNewSourceManager()
					.getNewsSrcGroupStore().getGroup(groupName);
			if (sourceGroup != null) {
				NewsSourceManager.instance.getNewsSrcGroupStore().addGroup(groupName);
				String[] sNames = sourceGroup.getSourceNames();
				for (String srcName : sNames) {
					NewsSourceManager.instance.getNewsSrcGroupStore().addSourceToGroup(srcName, groupName);
				}
			}
		}
		String[] selectedSrcNames = getNewSourceManager().getNewsSourceStore()
				.getSelectedSourceNames();
		for (String srcName : selectedSrcNames) {
			NewsSourceManager.instance.getNewsSourceStore().selectSource(srcName);
		}
		
		// The cast holds because a SpinnerNumberModel built from int arguments stores Integer
		// values.
		NewsSourceManager.instance.setRefreshNewsTimeGap((Integer) reloadTimeGapField.getValue());
		// Restarts the refresh task so that it uses the new interval and sources.
		NewsSourceManager.instance.startNewsRefreshTask();
	}

	/**
	 * Turns store events into tree edits. Additions of plain sources go to the usable tree.
	 * Groups, memberships and selections go to the using tree. Removals and changes are applied to
	 * both trees.
	 */
	private class NewsListener implements NewsSourceStateListener {

		@Override
		public void sourceAdded(NewsSource source) {
			usableTree.addSource(source.getSourceName());
		}

		@Override
		public void sourceRemoved(NewsSource source) {
			usableTree.removeResource(source);
			usingTree.removeResource(source);
		}

		@Override
		public void sourceReset() {
			usingTree.clear();
			usableTree.clear();
		}

		@Override
		public void sourceModified(NewsSource source) {
			usingTree.updateSource(source);
			usableTree.updateSource(source);
		}

		@Override
		public void groupAdded(String groupName) {
			usingTree.addGroup(groupName);
		}

		@Override
		public void groupRemoved(NewsSourceGroup group) {
			usingTree.removeGroup(group);
		}

		@Override
		public void sourceAddedToGroup(String srcName, String groupName) {
			usingTree.addSourceToGroup(groupName, srcName);
		}

		@Override
		public void sourceRemovedFromGroup(NewsSource source, NewsSourceGroup groupNode) {
			usingTree.removeSourceFromGroup(source, groupNode);
		}

		/**
		 * Both group reset events are ignored; the trees are emptied through sourceReset or
		 * resetTree instead.
		 */
		@Override
		public void groupReset(String groupName) {
		}

		@Override
		public void groupReset() {
		}

		@Override
		public void sourceSelected(String name) {
			usingTree.addSource(name);
		}

		@Override
		public void sourceDeselected(String source) {
			// Only the name arrives, so the NewsSource is looked up in the copy's store before it
			// is removed from the using tree.
			usingTree.removeResource(getNewSourceManager().getNewsSourceStore().getNewsSource(source));
		}
	}

	/**
	 * Runs the panel alone in a frame that exits the program when it is closed.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setSize(new Dimension(600, 300));
		frame.getContentPane().add(new NewsSourceCtrlUI());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}
}
