/*
 * Extends JideButton with a GradientLabel that fills the button and does all visible drawing:
 * text, icon, font, foreground, alignment and margin calls are forwarded to that label. A
 * ChangeListener calls updateColor after every model change. updateColor copies one of three
 * stored palettes (normal, selected, disabled) into the label's start, mid and end stops and its
 * foreground, and brightens the normal mid and end stops on rollover. Each palette setter stores
 * its color and calls updateColor at once, so the change shows without waiting for a state change.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.config.ClientColor;

public class GradientButton extends JideButton 
{
	/**
	 * Field initializers run only after the superclass constructor, so overridden methods reached
	 * from that constructor see this as null; the forwarding methods below check for that.
	 */
	private GradientLabel label		= new GradientLabel( GradientPanel.PaintType_Vertical );

	private Color startbg 				= Color.decode("#FEFEFE"); 
	private Color midbg 				= Color.decode("#F1F1F1"); 
	private Color endbg 				= Color.decode("#C9C9C9");

	/**
	 * Palette used while the model is pressed or the button is selected, as long as it is enabled.
	 */
	private Color startbg_Selected		= Color.decode("#B2B2B2");
	private Color midbg_Selected		= Color.decode("#DEDEDE");
	private Color endbg_Selected		= Color.decode("#E1E1E1");

	/**
	 * Applied whenever isEnabled is false, whatever the pressed, selected or rollover state.
	 */
	private Color startbg_Unabled		= Color.LIGHT_GRAY ;
	private Color midbg_Unabled			= Color.LIGHT_GRAY;
	private Color endbg_Unabled 		= Color.LIGHT_GRAY;

	/**
	 * updateColor writes these to the label on every state change, replacing any color passed to
	 * setForeground.
	 */
	private Color foreground_Unabled	= Color.darkGray;
	private Color foreground_Enabled	= Color.BLACK;

	public GradientButton()
	{
		this( null , null );
	}

	public void setPaintType( int paintType )
	{
		label.setPaintType( paintType );
	}

	/**
	 * @param icon
	 */
	public GradientButton(Icon icon) {
		this(null, icon);
	}

	public GradientButton(String text) {
		this(text, null);
	}

	/**
	 * setAction runs only after the full constructor has built the label and palette.
	 */
	public GradientButton(Action a) {
		this();
		setAction(a);
	}

	/**
	 * Order matters: init calls setText and setIcon, which reach the label already created by the
	 * field initializer, and updateColor runs once here because the listener registered last
	 * reacts only to later changes.
	 */
	public GradientButton(String text, Icon icon) 
	{
		setModel(new DefaultButtonModel());
		init(text, icon);

		// Top 3, left 7, bottom 3 and right 7 pixels around the label content.
		setLabelMargin( new Insets( 3 , 7 , 3 , 7 ) );

		// add without a constraint puts the label in BorderLayout.CENTER, so it stretches over the
		// whole button.
		setLayout( new BorderLayout() );
		add( label );

		setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );

		updateColor();

		setBorder( BorderFactory.createLineBorder( ClientColor.Color_GradientButton_Border_Default ) );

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
	 * Pressed or selected takes precedence over rollover, and a disabled button always gets the
	 * disabled palette.
	 */
	private void updateColor()
	{
		// With the defaults, an enabled pressed button gets stops #B2B2B2, #DEDEDE, #E1E1E1 and a
		// black foreground.
		if( getModel().isPressed() || isSelected() )
		{
			if( isEnabled() )
			{
				label.setStartColor( startbg_Selected );
				label.setMidColor( midbg_Selected );
				label.setEndColor( endbg_Selected );

				label.setForeground( foreground_Enabled );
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
			if( getModel().isRollover() )
			{
				if( isEnabled() )
				{
					// The start stop is kept, while brighter() lifts mid #F1F1F1 and end #C9C9C9
					// to #FFFFFF, because 241/0.7 and 201/0.7 both exceed 255 and are capped.
					label.setStartColor( startbg );

					// A null stop is skipped, so the label keeps whatever value it had before.
					if(midbg!=null)
					label.setMidColor( midbg.brighter() );

					if( endbg != null )
					label.setEndColor( endbg.brighter() );

					label.setForeground( foreground_Enabled );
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
				if( isEnabled() )
				{
					label.setStartColor(startbg);
					label.setMidColor(midbg);
					label.setEndColor(endbg);

					label.setForeground( foreground_Enabled );
				}
				else
				{
					label.setStartColor( startbg_Unabled );
					label.setMidColor( midbg_Unabled );
					label.setEndColor( endbg_Unabled );

					label.setForeground( foreground_Unabled );
				}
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
		// super.setIcon is never called, so the button's own icon stays unset and only the label
		// shows one.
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
		// Text lives only on the label; getText returns the empty string while the label is still
		// null.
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

	/**
	 * Once the label exists, this reports the font it actually draws with.
	 */
	public Font getFont()
	{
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
		// The button keeps its own copy too, which is the only one set while the label is still
		// null.
		super.setFont( newFont );
		
		if( label != null )
		label.setFont( newFont );
	}

	/**
	 * @param newColor
	 */
	public void setForeground(Color newColor) 
	{
		// Lasts only until the next model change, when updateColor sets foreground_Enabled or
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

		// Re-applied immediately so the new stop appears in whatever state the button is in now.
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
