/*
 * Extends JideToggleButton with a GradientLabel that fills its center; text, icon, font,
 * foreground, alignment and label margin calls are forwarded to that label. A ChangeListener calls
 * updateColor after each model change. updateColor copies the normal, selected or disabled palette
 * into the label's three stops and foreground, brightening the mid and end stops of the normal or
 * selected palette on rollover. Each palette setter stores its color and calls updateColor
 * immediately, and the selected flag given to the constructor already picks the palette on first
 * display.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideToggleButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.config.ClientColor;

public class GradientToggleButton extends JideToggleButton 
{
	/**
	 * Field initializers run after the superclass constructor, so overridden methods reached from
	 * it see this as null; the forwarding methods below check for that.
	 */
	private GradientLabel label		= new GradientLabel( GradientPanel.PaintType_Vertical );

	private Color startbg 				= Color.decode("#FEFEFE"); 
	private Color midbg 				= Color.decode("#F1F1F1"); 
	private Color endbg 				= Color.decode("#C9C9C9");

	/**
	 * Palette used whenever the toggle is selected and enabled; pressing alone does not bring it
	 * in.
	 */
	private Color startbg_Selected		= Color.decode("#B2B2B2");
	private Color midbg_Selected		= Color.decode("#DEDEDE");
	private Color endbg_Selected		= Color.decode("#E1E1E1");

	/**
	 * Applied whenever isEnabled is false, selected or not.
	 */
	private Color startbg_Unabled		= Color.LIGHT_GRAY ;
	private Color midbg_Unabled			= Color.LIGHT_GRAY;
	private Color endbg_Unabled 		= Color.LIGHT_GRAY;

	private Color foreground_Unabled	= Color.darkGray;
	/**
	 * Being public, this field can be assigned directly, but such a write shows only after the
	 * next updateColor, which setForeground_Enabled triggers at once.
	 */
	public
	Color foreground_Enabled	= Color.BLACK;

	public GradientToggleButton()
	{
		this( null , null , false );
	}

	/**
	 * @param icon
	 */
	public GradientToggleButton(Icon icon) {
		this(null, icon, false);
	}

	/**
	 * @param icon
	 */
	public GradientToggleButton(Icon icon, boolean selected) {
		this(null, icon, selected);
	}

	public GradientToggleButton(String text) {
		this(text, null, false);
	}

	public GradientToggleButton(String text, boolean selected) {
		this(text, null, selected);
	}

	public GradientToggleButton(Action a) {
		this();
		setAction(a);
	}

	public GradientToggleButton(String text, Icon icon) {
		this(text, icon, false);
	}

	/**
	 * The selected flag goes into the new model before init, so the first updateColor call already
	 * draws the selected palette; model is the field setModel has just filled.
	 */
	public GradientToggleButton( String text, Icon icon , boolean selected )
	{
		setModel(new JideToggleButton.ToggleButtonModel() );
		model.setSelected( selected );
		init( text, icon );
		
		// The toggle button's own margin, 1 pixel on every side, separate from the label margin
		// set through setLabelMargin.
		setMargin( new Insets( 1 , 1 , 1 , 1 ) );

		setLayout( new BorderLayout() );
		add( label );
		label.setFocusable( true );

		setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );

		// Called directly once because the listener registered below reacts only to later changes.
		updateColor();

		setBorder( BorderFactory.createLineBorder( ClientColor.Color_GradientToggleButton_Border_Default ) );

		initStateListener();
	}

	public void setBorderColor( Color color )
	{
		setBorder( BorderFactory.createLineBorder( color ) );
	}

	private void initStateListener()
	{
		addChangeListener( new ChangeListener() 
		{
			public void stateChanged(ChangeEvent e) 
			{
				updateColor();
			}
		} );
	}

	/**
	 * Checks run in order: rollover, then enabled, then selected. Unlike GradientButton, the
	 * pressed state is not consulted, so only selection gives the selected palette. Disabled uses
	 * the startbg_Unabled, midbg_Unabled and endbg_Unabled stops.
	 */
	private void updateColor()
	{
		if( getModel().isRollover() )
		{
			if( isEnabled() )
			{
				if( isSelected() )
				{
					// startbg_Selected is kept, while brighter() lifts mid #DEDEDE and end #E1E1E1
					// to #FFFFFF, because 222/0.7 and 225/0.7 both exceed 255 and are capped.
					label.setStartColor( startbg_Selected );

					// A null stop is skipped here, leaving the label's previous value in place.
					if( midbg_Selected != null )
					label.setMidColor( midbg_Selected.brighter() );

					if( endbg_Selected != null )
					label.setEndColor( endbg_Selected.brighter() );

					label.setForeground( foreground_Enabled );
				}else
				{
					label.setStartColor( startbg );

					if(midbg!=null)
					label.setMidColor( midbg.brighter() );

					if( endbg != null )
					label.setEndColor( endbg.brighter() );

					label.setForeground( foreground_Enabled );
				}
			}
			else
			{
				label.setStartColor( startbg_Unabled );
				label.setMidColor( midbg_Unabled );
				label.setEndColor( endbg_Unabled );

				label.setForeground( foreground_Unabled );
			}
		}
		else
		{
			// Without rollover the stored stops are copied unchanged, null included.
			if( isEnabled() )
			{
				if( isSelected() )
				{
					label.setStartColor( startbg_Selected );
					label.setMidColor( midbg_Selected );
					label.setEndColor( endbg_Selected );

					label.setForeground( foreground_Enabled );
				}
				else
				{
					label.setStartColor(startbg);
					label.setMidColor(midbg);
					label.setEndColor(endbg);

					label.setForeground( foreground_Enabled );
				}
			}
			else
			{
				label.setStartColor( startbg_Unabled );
				label.setMidColor( midbg_Unabled );
				label.setEndColor( endbg_Unabled );

				label.setForeground( foreground_Unabled );
			}
		}

		repaint();
	}

	public void setLabelMargin( Insets insets )
	{
		label.setMargin( insets );
	}

	public Insets getLabelMargin()
	{
		return label.getMargin();
	}

	/**
	 * @param defaultIcon
	 */
	public void setIcon(Icon defaultIcon) 
	{
		// super.setIcon is never called, so only the label shows an icon.
		if( label != null )
		label.setIcon( defaultIcon );
	}

	public Icon getIcon() 
	{
		if( label!=null )
		return label.getIcon();
		else
		return null;
	}

	/**
	 * @param text
	 */
	public void setText(String text) 
	{
		// Text is stored only on the label; getText returns the empty string while the label is
		// still null.
		if( label!=null )
		label.setText( text );
	}

	public String getText()
	{
		if( label!=null )
		return label.getText();
		else
		return "";
	}

	public Font getFont()
	{
		// Once the label exists, this reports the font it draws with.
		if( label == null )
			return super.getFont();
		else
		return label.getFont();
	}

	/**
	 * @param newFont
	 */
	public void setFont(Font newFont) 
	{
		// The button keeps its own copy as well, the only one set while the label is null.
		super.setFont( newFont );
		
		if( label != null )
		label.setFont( newFont );
	}

	/**
	 * @param newColor
	 */
	public void setForeground(Color newColor) 
	{
		// Lasts only until the next model change, when updateColor writes foreground_Enabled or
		// foreground_Unabled again.
		super.setForeground( newColor );
		
		if( label != null )
		label.setForeground( newColor );
	}

	public void setHorizontalAlignment( int alignment )
	{
		label.setHorizontalAlignment( alignment );
	}

	public int getHorizontalAlignment()
	{
		return label.getHorizontalAlignment();
	}

	/**
	 * @return the midbg
	 */
	public Color getMidbg() {
		return midbg;
	}

	/**
	 * @param midbg the midbg to set
	 */
	public void setMidbg(Color midbg) {
		this.midbg = midbg;

		// Re-applied at once so the new stop shows in the current state.
		updateColor();
	}

	/**
	 * @return the endbg
	 */
	public Color getEndbg() {
		return endbg;
	}

	/**
	 * @param endbg the endbg to set
	 */
	public void setEndbg(Color endbg) {
		this.endbg = endbg;

		updateColor();
	}

	/**
	 * @return the startbg_Unabled
	 */
	public Color getStartbg_Unabled() {
		return startbg_Unabled;
	}

	/**
	 * @param startbg_Unabled the startbg_Unabled to set
	 */
	public void setStartbg_Unabled(Color startbg_Unabled) {
		this.startbg_Unabled = startbg_Unabled;

		updateColor();
	}

	/**
	 * @return the midbg_Unabled
	 */
	public Color getMidbg_Unabled() {
		return midbg_Unabled;
	}

	/**
	 * @param midbg_Unabled the midbg_Unabled to set
	 */
	public void setMidbg_Unabled(Color midbg_Unabled) {
		this.midbg_Unabled = midbg_Unabled;

		updateColor();
	}

	/**
	 * @return the endbg_Unabled
	 */
	public Color getEndbg_Unabled() {
		return endbg_Unabled;
	}

	/**
	 * @param endbg_Unabled the endbg_Unabled to set
	 */
	public void setEndbg_Unabled(Color endbg_Unabled) {
		this.endbg_Unabled = endbg_Unabled;

		updateColor();
	}

	/**
	 * @return the foreground_Unabled
	 */
	public Color getForeground_Unabled() {
		return foreground_Unabled;
	}

	/**
	 * @param foreground_Unabled the foreground_Unabled to set
	 */
	public void setForeground_Unabled(Color foreground_Unabled) {
		this.foreground_Unabled = foreground_Unabled;

		updateColor();
	}

	/**
	 * @return the startbg
	 */
	public Color getStartbg() {
		return startbg;
	}

	/**
	 * @param startbg the startbg to set
	 */
	public void setStartbg(Color startbg) {
		this.startbg = startbg;

		updateColor();
	}

	/**
	 * @return the foreground_Enabled
	 */
	public Color getForeground_Enabled() {
		return foreground_Enabled;
	}

	/**
	 * @param foreground_Enabled the foreground_Enabled to set
	 */
	public void setForeground_Enabled(Color foreground_Enabled) {
		this.foreground_Enabled = foreground_Enabled;

		updateColor();
	}

	/**
	 * @return the startbg_Selected
	 */
	public Color getStartbg_Selected() {
		return startbg_Selected;
	}

	/**
	 * @param startbg_Selected the startbg_Selected to set
	 */
	public void setStartbg_Selected(Color startbg_Selected) {
		this.startbg_Selected = startbg_Selected;

		// Visible only while the toggle is selected and enabled.
		updateColor();
	}

	/**
	 * @return the midbg_Selected
	 */
	public Color getMidbg_Selected() {
		return midbg_Selected;
	}

	/**
	 * @param midbg_Selected the midbg_Selected to set
	 */
	public void setMidbg_Selected(Color midbg_Selected) {
		this.midbg_Selected = midbg_Selected;

		updateColor();
	}

	/**
	 * @return the endbg_Selected
	 */
	public Color getEndbg_Selected() {
		return endbg_Selected;
	}

	/**
	 * @param endbg_Selected the endbg_Selected to set
	 */
	public void setEndbg_Selected(Color endbg_Selected) {
		this.endbg_Selected = endbg_Selected;

		updateColor();
	}

}
