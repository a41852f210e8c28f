/*
 * Builds the dialog panel for saving the canvas as a template. The user either picks an existing
 * user template, to delete it or overwrite it with the current canvas state, or types a name and
 * saves the canvas as a new template. The two radio buttons share one group, and their change
 * listeners call initCompStatus, which enables only the selected side's controls. The combo box is
 * filled from the container's template captain and is refilled after each delete or create.
 * Widgets must exist before layoutComponent places them, and layout ends by selecting the create
 * option.
 */
package allone.wrtc.frame.component;

import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.template.TemplateCaptain;
import allone.wrtc.template.TemplateInfoNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TemplateEditPanel extends JPanel {

	private JComboBox tempComboBox;
	
	private JTextField tempNameField;
	
	private CanvasAreaContainer canvasContainer;
	
	private JRadioButton userTempButton,createTemplateButton;
	
	private JButton delButton,overrideButton,newTemplateButton;
	
	public TemplateEditPanel(CanvasAreaContainer canvasContainer){
		this.canvasContainer = canvasContainer;
		// Widgets must be built before layoutComponent adds them to panels, or it would add null
		// fields.
		initComponent();
		layoutComponent();
	}
	
	private void initComponent(){
		initButton();
		initTempNameField();
		initTempleteComboBox();
		
		// Runs last because it reads the radio buttons, the combo box and every action button, all
		// of which are built by the calls above.
		initCompStatus();
	}
	
	/**
	 * True when refreshTemplateComboBox found at least one user template name.
	 */
	private boolean hasUserTemplate(){
		if(tempComboBox.getItemCount()>0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Example: with the existing-template option selected and zero templates, the combo is enabled
	 * but delete and override stay disabled. At construction neither radio is selected yet, so
	 * everything starts disabled until layoutComponent selects the create option.
	 */
	private void initCompStatus(){
		tempComboBox.setEnabled(userTempButton.isSelected());
		
		delButton.setEnabled(userTempButton.isSelected()&&hasUserTemplate());
		overrideButton.setEnabled(userTempButton.isSelected()&&hasUserTemplate());
		
		tempNameField.setEnabled(createTemplateButton.isSelected());
		newTemplateButton.setEnabled(createTemplateButton.isSelected());
	}
	
	private void initButton(){
		userTempButton = new JRadioButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_HasExistedUserTemplate));
		createTemplateButton = new JRadioButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CreateTemplate));
		ButtonGroup bgroup = new ButtonGroup();
		bgroup.add(userTempButton);
		bgroup.add(createTemplateButton);
		
		// A change listener fires on rollover and press as well as on selection, so initCompStatus
		// can run many times; it only recomputes enabled flags, so repeated calls are harmless.
		userTempButton.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent e) {
				initCompStatus();
			}
			
		});
		
		createTemplateButton.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent e) {
				initCompStatus();
			}
			
		});
		
		delButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_DelTemplate));
		// Deletes by name, then refills the list and recomputes the enabled state, since deleting
		// the last template must disable delete and override.
		delButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				TemplateCaptain tempCaptain = canvasContainer.getTempleteCaptain();
				TemplateInfoNode infoNode = getSelectedTemplate();
				if(infoNode!=null){
					tempCaptain.deleteTemplate(infoNode.getTemplateName());
				}
				refreshTemplateComboBox();
				initCompStatus();
			}
			
		});
		
		overrideButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_OverrideTemplate));
		// Overwrites the selected template in place, so the list of names is unchanged and no
		// refresh is needed.
		overrideButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				TemplateInfoNode tempNode = getSelectedTemplate();
				if(tempNode!=null){
					canvasContainer.saveCanvasStatus(tempNode);
				}
			}
		});
		
		newTemplateButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CreateTemplate));
		newTemplateButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// The name is trimmed, so input made only of spaces counts as empty and triggers
				// the prompt dialog instead of a save.
				String template = getNewTemplate();
				if(template.length()>0){
					canvasContainer.saveCanvasStatus(template);
					// Refilling makes the new name appear under the existing-template option.
					refreshTemplateComboBox();
					initCompStatus();
				}else{
					JOptionPane.showMessageDialog(newTemplateButton, 
					WrtcLangCaptain.getLangItem(WrtcLang.Message_PleaseInputTemplateName), 
					WrtcLangCaptain.getLangItem(WrtcLang.OperationName_CreateNewTemplate), 
					JOptionPane.PLAIN_MESSAGE);
				}
			}
		});
	}
	
	private void layoutComponent(){
		setLayout(new BorderLayout());
		JPanel container = new JPanel();
		container.setLayout(new AFABoxLayout(container,BoxLayout.Y_AXIS));
		container.add(new JLabel(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_TemplateSaveLabel)));
		JPanel selectPanel = new JPanel();
		selectPanel.setLayout(new AFABoxLayout(selectPanel,BoxLayout.X_AXIS));
		
		JPanel userTempPanel = new JPanel();
		userTempPanel.setLayout(new AFABoxLayout(userTempPanel,BoxLayout.Y_AXIS,5));
		userTempPanel.add(userTempButton,"fix");
		
		JPanel comboBoxPanel = new JPanel();
		comboBoxPanel.setLayout(new AFABoxLayout(comboBoxPanel,BoxLayout.X_AXIS,5));
		comboBoxPanel.add(new JLabel(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_ExistUserTemplate)),"fix");
		comboBoxPanel.add(tempComboBox,"fix");
		userTempPanel.add(comboBoxPanel,"fix");
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,5,3));
		buttonPanel.add(delButton);
		buttonPanel.add(overrideButton);
		userTempPanel.add(buttonPanel);
		
		userTempPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		
		JPanel newTemplatePanel = new JPanel();
		newTemplatePanel.setLayout(new AFABoxLayout(newTemplatePanel,BoxLayout.Y_AXIS,5));
		newTemplatePanel.add(createTemplateButton,"fix");
		JPanel tempFieldPanel = new JPanel();
		tempFieldPanel.setLayout(new AFABoxLayout(tempFieldPanel,BoxLayout.X_AXIS,5));
		tempFieldPanel.add(new JLabel(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CreateTemplate)),"fix");
		tempFieldPanel.add(tempNameField,"fix");
		newTemplatePanel.add(tempFieldPanel);
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,5,3));
		buttonPanel.add(newTemplateButton);
		newTemplatePanel.add(buttonPanel);
		newTemplatePanel.add(Box.createVerticalStrut(10));
		newTemplatePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		
		// Selecting this fires its change listener, which runs initCompStatus and enables the name
		// field and create button.
		createTemplateButton.setSelected(true);
		
		JPanel contrlPanel = new JPanel();
		contrlPanel.setLayout(new AFABoxLayout(contrlPanel,BoxLayout.X_AXIS,5));
		contrlPanel.add(userTempPanel);
		contrlPanel.add(newTemplatePanel);
		container.add(contrlPanel);
		
		JPanel closePanel = new JPanel(new FlowLayout(FlowLayout.CENTER,5,3));
		final JButton closeButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Close));
		closeButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// Disposes whichever window contains the panel, so the panel can be hosted in any
				// dialog or frame.
				SwingUtilities.getWindowAncestor(closeButton).dispose();
			}
		});
		closePanel.add(closeButton);
		container.add(closePanel);
		
		add(container);
	}
	
	private void initTempNameField(){
		tempNameField = new JTextField();
		tempNameField.setColumns(10);
	}
	
	@SuppressWarnings("unchecked")
	private void initTempleteComboBox(){
		tempComboBox = new JComboBox();
		tempComboBox.setRenderer(new DefaultListCellRenderer(){
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus){
				// Template nodes show their template name; any other value shows its string form,
				// and null shows blank text. The String prototype below takes the second path.
				JLabel label = (JLabel)super.getListCellRendererComponent(  
					list, value, index, isSelected, cellHasFocus);  
				if(value instanceof TemplateInfoNode){
					label.setText(((TemplateInfoNode)value).getTemplateName());
				}else{
					label.setText(value==null?"":value+"");
				}
				return label;
			}
		});
		// Width is sized to a ten-character string rather than to the longest template name, so
		// the combo does not resize as the list changes.
		tempComboBox.setPrototypeDisplayValue("AAAAAAAAAA");
		refreshTemplateComboBox();
	}
	
	private void refreshTemplateComboBox(){
		// Cleared first so names are never listed twice; if the captain returns null the combo
		// stays empty.
		tempComboBox.removeAllItems();
		TemplateCaptain tempCaptain = canvasContainer.getTempleteCaptain();
		String[] names = tempCaptain.getUserDefineTemplateNames();
		if(names!=null){
			for(int i=0;i<names.length;i++){
				tempComboBox.addItem(tempCaptain.getTemplateInfo(names[i]));
			}
		}
	}
	
	public TemplateInfoNode getSelectedTemplate(){
		// Null when the combo is empty or nothing is selected; both button handlers check for
		// that.
		return (TemplateInfoNode)tempComboBox.getSelectedItem();
	}
	
	public String getNewTemplate(){
		// Trimmed text; an empty result means no name was entered.
		return tempNameField.getText().trim();
	}
}
