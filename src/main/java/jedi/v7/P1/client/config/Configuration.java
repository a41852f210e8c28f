/*
 * Loads the client's settings from config/clientConfig.xml into process-wide static state, then
 * serves them through static getters. configure runs a fixed sequence of parse steps over one
 * VTD-XML cursor that starts on the root element. Each step that moves the cursor descends into a
 * named child and returns to the parent, so the next step starts from the root again. The withdraw
 * settings are read separately, by a second XMLCaptain parse of the same file. Until configure
 * succeeds, every getter returns its field's initial value, an empty map result, or null.
 */
package jedi.v7.P1.client.config;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.ximpleware.NavException;
import com.ximpleware.VTDGen;
import com.ximpleware.VTDNav;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import jedi.v7.Unchangeable;
import jedi.v7.client.station.api.doc.APIDocCaptain;

/**
 * All state is static and the maps are never cleared, so a second call to configure merges new
 * entries over old ones rather than replacing them.
 */
public class Configuration implements Unchangeable {
	public static final String ClientID = "C7";
	public static final String ConfigureFileName = "clientConfig.xml";
	/**
	 * Resolved once, when the class loads, from the working directory at that moment; for example,
	 * a user.dir of /opt/app gives /opt/app/config/clientConfig.xml on a system whose separator is
	 * "/".
	 */
	public static final String ConfigFilePath = System.getProperty("user.dir")
			+ File.separator + "config" + File.separator
			+ ConfigureFileName;
	public static final String ID_ClientCfgFile_Price = "Price";
	public static final String ID_ClientCfgFile_Orders = "Orders";
	public static final String ID_ClientCfgFile_OpenPos = "OpenPos";
	public static final String ID_ClientCfgFile_FocusMkt = "FocusMkt";
	public static final String ID_ClientCfgFile_RecentTrade = "RecentTrade";
	public static final String ID_ClientCfgFile_PriceFrame = "PriceFrame";
	public static final String ID_ClientCfgFile_OpenPosFrame = "OpenPosFrame";
	public static final String ID_ClientCfgFile_OrdersFrame = "OrdersFrame";
	public static final String ID_ClientCfgFile_MessageFrame = "MessageFrame";
	public static final String ID_ClientCfgFile_FocusMktFrame = "FocusMktFrame";
	public static final String ID_ClientCfgFile_RecentTradeFrame = "RecentTradeFrame";
	public static final String ID_ClientCfgFile_Message ="Message";
	public static final String ID_ClientCfgFile_Chart ="Chart";
	public static final String ID_ClientCfgFile_FloatPriceBlock ="FloatPriceBlock";
	public static final String ID_ClientCfgFile_Globe ="Globe";
	/**
	 * Element and attribute names matched by the parse steps below; renaming one changes which XML
	 * element is read.
	 */
	public static final String Token_Function = "Function";
	public static final String Token_ClickTrade = "ClickTrade";
	public static final String Token_Trade = "Trade";
	public static final String Token_AccountStatus = "AccountStatus";
	public static final String AttribName_UnsignUsableMargin = "unsignUsableMargin";

	/**
	 * Keyed by the id of each Function element; a later element with the same id replaces the
	 * earlier value.
	 */
	private static  HashMap< String, Boolean >  functionMap = new HashMap<String, Boolean>();
	private static HashMap langMap = new HashMap();
	private static HashMap colorMap = new HashMap();
	private static HashMap initCaptainMap = new HashMap();
	private static String defaultColor;
	private static String defaultLang;
	private static String layoutXmlFile;
	private static String fontFileName;
	/**
	 * Kept as UTF-16 unless a PropFileEncode element supplies a type attribute.
	 */
	private static String propFileEncoding = "UTF-16";
	private static String id = "";
	private static LoginCfg loginCfg = new LoginCfg();
	private static String version = "";

	private  static String defaultType ="";
	private  static String withdrawType = "";

	private static TradeConfig tradeCfg;
	private  static boolean cancelClickTrade = true;
	private static boolean showVersion = true;
	/**
	 * Replaced only by the value of the LookAndFeelFactory constant named in a LookAndFeel
	 * element.
	 */
	private static int lookAndFeel = 4;

	private static WithdrawConfigNode withdrawConfigNode = new WithdrawConfigNode();
	
	public static WithdrawConfigNode getWithdrawConfigNode()
	{
		return withdrawConfigNode;
	}

	/**
	 * Returns "" when no withdraw node set defaultType; a value of simple3 comes back as SIMPLE3.
	 */
	public static String getDefaultType(){
		return defaultType.toUpperCase();
	}

	/**
	 * The containsKey check means an id absent from the file reads as disabled rather than failing
	 * on a null unboxing.
	 */
	public static boolean isFunctionEnabled( String functionID ){
		if( functionMap.containsKey(functionID))
			return functionMap.get(functionID).booleanValue();
		else
			return false;
	}

	public static TradeConfig getTradeConfig(){
		return tradeCfg;
	}

	/**
	 * Only non-empty when the defaultType that set it was simple3, compared ignoring case.
	 */
	public  static String getDefaultWithdrawType(){
		return withdrawType.toUpperCase();
	}

	public static int getLookAndFeel() {
		return lookAndFeel;
	}

	public static String getID(){
		return id;
	}

	/**
	 * Must run before the getters reflect the file; any exception from a parse step propagates and
	 * leaves the later steps unrun.
	 */
	public static void  configure()throws Exception{
		parseFile();
	}

	/**
	 * Null when no Color default was given or no Style carries that name.
	 */
	public static LookAndFeelInfo getDefaultColorInfo(){
		Object obj = colorMap.get(defaultColor);
		return (LookAndFeelInfo)obj;
	}
	public static LookAndFeelInfo getColorInfo( String colorName ){
		Object obj = colorMap.get( colorName );
		return (LookAndFeelInfo)obj;
	}
	public static String getDefaultLangName(){
		return defaultLang;
	}
	public static String getLayoutXmlFile(){
		return layoutXmlFile;
	}
	/**
	 * The sequence matters: parseRoot reads attributes of the element the fresh cursor points at,
	 * and every later step relies on the previous one having moved back to the root.
	 */
	private static void parseFile() throws Exception{
		VTDGen vg = new VTDGen();
		// The false argument turns namespace awareness off; a false result (unreadable or
		// malformed file) leads to the exception below.
		boolean b = vg.parseFile(ConfigFilePath, false);
		if( b ){
			VTDNav vn = vg.getNav();
			parseRoot(vn);
			parseLoginCfg(vn);
			parseStartHyperLink(vn);
			parseLangCfg( vn );
			parseColorCfg( vn );
			parseFontCfg( vn );
			parsePropFileEncodingCfg(vn);
			parseLookAndFeel( vn );
			parseInitCaptainCfg( vn );
			parseOtherConfig( vn );
			parseFunctionList( vn );
			// Uses its own XMLCaptain parse of the file, so it neither needs nor moves the VTD
			// cursor.
			parseWithdrawCfg( ConfigFilePath );
			parseClickTrade( vn );
			parseTradeConfig( vn );
			parseActionCfg( vn );
			parseMenu( vn );
			parseTableConfig( vn );
			parseReportConfig(vn);
			parseAccountStatusConfig(vn);

		}else{
			throw new Exception( "Parse ClientConfig.xml Failed!" );
		}
	}

	public static boolean isUnsignUsableMargin() {
		return unsignUsableMargin;
	}

	/**
	 * Stays true when there is no AccountStatus element or it lacks the attribute.
	 */
	private static boolean unsignUsableMargin = true;
	/**
	 * Only the first AccountStatus child of the root is read; any trimmed value other than "true",
	 * ignoring case, sets the flag to false.
	 */
	private static void parseAccountStatusConfig( VTDNav vn ) throws Exception{
		if( vn.toElement( VTDNav.FIRST_CHILD, Token_AccountStatus)){
			int index = vn.getAttrVal( AttribName_UnsignUsableMargin);
			if (index >= 0) {
				unsignUsableMargin = vn.toString(index).toString().trim().equalsIgnoreCase("true");
			}
			vn.toElement( VTDNav.PARENT );
		}
	}

	/**
	 * Filled from node children of the root-level Table element; a repeated id replaces the
	 * earlier entry.
	 */
	private  static  HashMap< String, TableConfigNode > tableCfgMap = new HashMap<String, TableConfigNode>();
	private static void parseTableConfig( VTDNav vn ) throws Exception{
		// Only the first Table child of the root is used; Table elements nested under Report are
		// handled by parseReportTable instead.
		if( vn.toElement( VTDNav.FIRST_CHILD, "Table")){
			if( vn.toElement( VTDNav.FIRST_CHILD, "node") ){
				do{
					String id;
					int index = vn.getAttrVal("id");
					// A node without an id is skipped; one without a type is stored with
					// TableConfigNode's own default type.
					if (index >= 0) {
						id = vn.toString(index).trim();
						TableConfigNode node = new TableConfigNode( id );

						index = vn.getAttrVal("type");
						if (index >= 0) {
							node.setType( vn.toString(index).toString().trim());
						}

						tableCfgMap.put( id, node );
					}
				}while( vn.toElement(VTDNav.NEXT_SIBLING, "node"));
				vn.toElement( VTDNav.PARENT );
			}
			vn.toElement( VTDNav.PARENT );
		}
	}
	public static TableConfigNode getTableConfig( String id ){
		return tableCfgMap.get(id);
	}

	/**
	 * tradeCfg stays null, and getTradeConfig returns null, unless the root has a Trade child.
	 */
	private static void parseTradeConfig( VTDNav vn ) throws Exception{
		if( vn.toElement( VTDNav.FIRST_CHILD, "Trade")){
			tradeCfg = new TradeConfig();
			//default units
			int index = vn.getAttrVal("defaultunits");
			// Each attribute is applied only when present, so missing ones keep TradeConfig's own
			// defaults.
			if (index >= 0) {
				float units = vn.parseFloat(index);
				tradeCfg.setDefaultUnits(units);
			}
			//default floatGap
			index = vn.getAttrVal("defaultfloatgap");
			if (index >= 0) {
				int floatgap = vn.parseInt(index);
				tradeCfg.setDefaultFloatGap(floatgap);
			}
			//open new
			index = vn.getAttrVal("opennew");
			if (index >= 0) {
				boolean isOpenNew = vn.toString(index).trim().equalsIgnoreCase("true");
				tradeCfg.setOpenNew( isOpenNew );
			}

			vn.toElement(VTDNav.PARENT );
		}
	}

	/**
	 * cancelClickTrade starts true; a ClickTrade element whose cancancel is anything but "true"
	 * turns it off.
	 */
	private static void parseClickTrade( VTDNav vn ) throws Exception{
		if( vn.toElement( VTDNav.FIRST_CHILD, Token_ClickTrade)){
			int index = vn.getAttrVal("cancancel");
			if (index >= 0) {
				cancelClickTrade =  vn.toString(index).trim().equalsIgnoreCase( "true" );
			}

			vn.toElement(VTDNav.PARENT );
		}
	}

	/**
	 * Function elements sit directly under the root; for each one that has an id, enabled defaults
	 * to false when absent, so only an explicit "true" enables a function.
	 */
	private static void  parseFunctionList( VTDNav vn ) throws Exception{
		if( vn.toElement( VTDNav.FIRST_CHILD, Token_Function)){
			do{
				String id;
				int index = vn.getAttrVal("id");
				if (index >= 0) {
					id = vn.toString(index).trim();

					index = vn.getAttrVal("enabled");
					boolean enabled = false;
					if (index >= 0) {
						enabled =vn.toString(index).toString().trim().equalsIgnoreCase("true");
					}

					functionMap.put(id, enabled );
				}
			}while(vn.toElement(VTDNav.NEXT_SIBLING, Token_Function) );
			vn.toElement(VTDNav.PARENT );
		}
	}

	private static String name = "";
	/**
	 * Reads attributes of the root element itself and never moves the cursor, so the steps after
	 * it still start from the root.
	 */
	protected static void parseRoot( VTDNav vn ) throws Exception{
		int index = vn.getAttrVal("id");
		if (index >= 0) {
			id = vn.toString(index).trim();
		}

		//赋标题
		index = vn.getAttrVal("name");
		if (index >= 0) {
			name = vn.toString(index).trim();
		}

		//showVersion
		index = vn.getAttrVal("showVersion");
		if (index >= 0) {
			showVersion = vn.toString(index).trim().equalsIgnoreCase("true");
		}

		//version
		index = vn.getAttrVal("version");
		if (index >= 0) {
			version = vn.toString(index).trim();
		}
	}

	public static String getClientName(){
		return name;
	}


	/**
	 * The element text is passed to getField untrimmed, so it must match a public field of
	 * LookAndFeelFactory exactly; otherwise NoSuchFieldException escapes configure. With several
	 * LookAndFeel elements, the last one wins.
	 */
	protected static void parseLookAndFeel( VTDNav vn ) throws Exception{
		if( vn.toElement( VTDNav.FIRST_CHILD, "LookAndFeel")){
			do{
				String lnf;
				int index = vn.getText();
				if (index >= 0) {
					lnf = vn.toString(index);
					// the text names a LookAndFeelFactory style constant
					Class<?> c = LookAndFeelFactory.class;
					Field field = c.getField(lnf);
					// The field is read as a static int, so the object argument to getInt has no
					// effect.
					lookAndFeel = field.getInt( LookAndFeelFactory.class );
				}
			}while(vn.toElement(VTDNav.NEXT_SIBLING, "LookAndFeel" ));
			vn.toElement(VTDNav.PARENT );
		}
	}

	/**
	 * Null for a name that no OtherConfig element defined.
	 */
	public static String getOtherConfig( String name ){
		return otherConfigMap.get( name );
	}
	/**
	 * Each OtherConfig element needs both name and value; a pair missing either is skipped, and a
	 * repeated name keeps the last value.
	 */
	public static void parseOtherConfig( VTDNav vn ) throws NavException{
		if( vn.toElement( VTDNav.FIRST_CHILD, "OtherConfig")){
			do{
				int index = vn.getAttrVal("name");
				if (index >= 0) {
					String name = vn.toString(index).trim();
					index = vn.getAttrVal("value");
					if (index >= 0) {
						String value = vn.toString(index).trim();
						otherConfigMap.put( name, value);
					}
				}
			}while( vn.toElement(VTDNav.NEXT_SIBLING, "OtherConfig") );
			vn.toElement(VTDNav.PARENT );
		}
	}

	private static HashMap<String, String> otherConfigMap = new HashMap<String, String>();
	/**
	 * 解析FontFileName
	 * @param vn
	 * @throws Exception
	 */
	protected static void parseFontCfg(VTDNav vn ) throws Exception{
		// The last Font element with a fileName wins; the value is stored untrimmed.
		if( vn.toElement( VTDNav.FIRST_CHILD, "Font")){
			do{
				int index = vn.getAttrVal("fileName");
				if (index >= 0) {
					fontFileName =vn.toString(index);
				}
			}while( vn.toElement(VTDNav.NEXT_SIBLING, "Font") );

			vn.toElement(VTDNav.PARENT );
		}
	}

	private static HashMap<String,String> withTypeMap = new HashMap<String, String>();
	/**
	 * Walks every child of the root, not just one named element; any child carrying defaultType
	 * sets it, so the last such child in document order wins.
	 */
	protected static void parseWithdrawCfg(String file) throws Exception{
		XMLNode withNodeVec = XMLCaptain.parseFile(file);
		XMLNode withNode = null;
		// For every root child, its own children that have both mark and withType are stored with
		// both values upper-cased; for example, mark="w1" withType="bank" becomes W1 to BANK.
		for(int i=0;i<withNodeVec.getSubNodeSize();i++){
			withNode =withNodeVec.getSubNode(i);
			if(withNode.getPro("defaultType") != null){
				defaultType = withNode.getPro("defaultType");
				// withdrawType is taken only in the simple3 case; otherwise it keeps its previous
				// value, which is "" initially.
				if(defaultType.equalsIgnoreCase("simple3")){
					if(withNode.getPro("withdrawType") != null){
						withdrawType = withNode.getPro("withdrawType");
					}
				}
			}
			for(int j=0;j<withNode.getSubNodeSize();j++){
				XMLNode node = withNode.getSubNode(j);
				String mark = node.getPro("mark");
				String type = node.getPro("withType");
				if(mark!=null && type!= null){
					withTypeMap.put(mark.toUpperCase(), type.toUpperCase());
				}
			}
		}
	}

	/**
	 * Comes from APIDocCaptain, not from the configuration file.
	 */
	public static TimeZone getTimeZone(){
		return APIDocCaptain.getTimeZone();
	}

	protected static void parsePropFileEncodingCfg(VTDNav vn) throws Exception{
		
		// The last PropFileEncode type wins, untrimmed.
		if( vn.toElement( VTDNav.FIRST_CHILD, "PropFileEncode")){
			do{
				int index = vn.getAttrVal("type");
				if (index >= 0) {
					propFileEncoding =vn.toString(index);
				}
			}while( vn.toElement(VTDNav.NEXT_SIBLING, "PropFileEncode" ) );
			vn.toElement(VTDNav.PARENT );
		}
	}
	/**
	 * 解析Login节点
	 * @param vn
	 * @throws Exception
	 */
	protected static void parseLoginCfg(VTDNav vn) throws Exception{
		
		// The Login children are parsed by parseLoginAction while the cursor is still on Login,
		// before the step returns to the root.
		if( vn.toElement( VTDNav.FIRST_CHILD, "Login")){

			//parse savePassword
			int index = vn.getAttrVal("savepassword");
			if (index >= 0) {
				String savePsd = vn.toString(index);
				// Compared without trimming, so surrounding spaces make the value read as false.
				loginCfg.setSavePassword(savePsd.equalsIgnoreCase("true")?(true):(false));
			}

			//parse action info
			parseLoginAction(vn);

			vn.toElement( VTDNav.PARENT );
		}
	}

	/**
	 * An entry is kept only when it has both id and name and enable is absent or "true"; disabled
	 * entries are dropped rather than stored.
	 */
	private static void parseStartHyperLink( VTDNav vn ) throws NavException{
		if( vn.toElement( VTDNav.FIRST_CHILD, "StartHyperLink")){
			do{
				String id;
				int index = vn.getAttrVal("id");
				if (index >= 0) {
					id = vn.toString(index).trim();
				
				index = vn.getAttrVal("name");
				if (index >= 0) {
					String name = vn.toString(index).trim();
				 
				String link = "";
				index = vn.getAttrVal("link");
				if (index >= 0) {
					link = vn.toString(index).trim();
				}
				boolean enable = true;
				index = vn.getAttrVal("enable");
				if (index >= 0) {
					enable = vn.toString(index).trim().equalsIgnoreCase("true");
				}
				if( enable ){
					StartHyperLinkInfo linkInfo = new StartHyperLinkInfo( id );
					linkInfo.setEnabled( enable );
					linkInfo.setUrl(link);
					linkInfo.setName( name );
					// Keyed by name, so a repeated name replaces the value but keeps the position
					// of its first insertion.
					startLinkInfoMap.put( name, linkInfo );
				}
				}
				}
			}while( vn.toElement( VTDNav.NEXT_SIBLING, "StartHyperLink"));
			vn.toElement( VTDNav.PARENT );
		}
	}
	/**
	 * LinkedHashMap keeps the entries in document order.
	 */
	private static LinkedHashMap startLinkInfoMap = new LinkedHashMap();

	/**
	 * Visits every child element of Login and acts only on Action and Hyperlink tags; both kinds
	 * go into linkInfoMap keyed by name, so an Action and a Hyperlink that share a name replace
	 * one another.
	 */
	private static void parseLoginAction( VTDNav vn ) throws NavException{
		if (vn.toElement( VTDNav.FIRST_CHILD)){
			do{
				// At an element cursor, toString of the current index yields the tag name.
				String elementName = vn.toString( vn.getCurrentIndex()).trim();
			if( elementName.equals("Action")){
				int index = vn.getAttrVal("id");
				if (index >= 0) {
					String id = vn.toString(index).trim();
				
				index = vn.getAttrVal("name");
				if (index >= 0) {
					String name = vn.toString(index).trim();
				 
				index = vn.getAttrVal("class");
				if (index >= 0) {
					String classStr = vn.toString(index).trim();
					// If the class cannot be loaded, the stack trace is printed and only this
					// entry is skipped; the loop goes on with the next sibling.
					try {
						Class actionClass = Class.forName( classStr );
						boolean enable = true;
						index = vn.getAttrVal("enable");
						if (index >= 0) {
							String isEnable = vn.toString(index).trim();
							enable = isEnable.equalsIgnoreCase("true");
						}
						if( enable ){
							LoginActionInfo loginActionInfo = new LoginActionInfo( id );
							loginActionInfo.setEnabled( enable );
							loginActionInfo.setActionClass( actionClass );
							// Reads the Action's child elements as extra attributes, and leaves
							// the cursor back on the Action so the sibling loop continues
							// correctly.
							Map attrMap = parseSubTokenValue(vn);
							loginActionInfo.addAttributes( attrMap );
							loginActionInfo.setName( name );
							linkInfoMap.put( name, loginActionInfo );
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				}
				}
			} else if( elementName.equals("Hyperlink")){
				int index = vn.getAttrVal("id");
				if (index >= 0) {
					String id = vn.toString(index).trim();
					index = vn.getAttrVal("name");
					if (index >= 0) {
						String name = vn.toString(index).trim();
					index = vn.getAttrVal("link");
					String link = "";
				 
					if (index >= 0) {
						link = vn.toString(index).trim();
					}
					boolean enable = true;
					index = vn.getAttrVal("enable");
					if (index >= 0) {
						enable = vn.toString(index).trim().equalsIgnoreCase("true");
					}
					if( enable ){
						HyperlinkInfo linkInfo = new HyperlinkInfo( id );
						linkInfo.setEnabled( enable );
						linkInfo.setLinkAddress( link );
						linkInfo.setName( name );
						Map attrMap = parseSubTokenValue(vn);
						linkInfo.addAttributes( attrMap );

						linkInfoMap.put( name, linkInfo );
					}
					}
				}
			}
			}while(vn.toElement(VTDNav.NEXT_SIBLING));

			vn.toElement(VTDNav.PARENT);
		}

	}

	/**
	 * Maps each child element's tag name to its trimmed text, or "" when it has none; a repeated
	 * tag keeps the last text, and an element with no children gives an empty map. For example,
	 * <Action><w>80</w></Action> yields w to 80.
	 */
	private static Map parseSubTokenValue( VTDNav vn ) throws NavException{
		Map map = new HashMap();
		if( vn.toElement( VTDNav.FIRST_CHILD )){
			do{
					String tokenName = vn.toString( vn.getCurrentIndex());
					int textIndex = vn.getText();
					String value = textIndex >= 0 ? vn.toString(textIndex).trim() : "";
					map.put( tokenName, value );
			}while( vn.toElement( VTDNav.NEXT_SIBLING ));

			vn.toElement(VTDNav.PARENT );
		}
		return map;
	}
	private static LinkedHashMap linkInfoMap = new LinkedHashMap();
	/**
	 * Returns the entries in the order their names were first inserted, and an empty array before
	 * configure.
	 */
	public static LoginCfgButtonInfo[] getLoginCfgButtonInfos(){
		return (LoginCfgButtonInfo[]) linkInfoMap.values().toArray(new LoginCfgButtonInfo[0]);
	}
	public static LoginCfg getLoginCfg(){
		return loginCfg;
	}

	/**
	 * Every Language element is processed, so the last one with a default attribute sets
	 * defaultLang.
	 */
	protected static void parseLangCfg( VTDNav vn ) throws Exception{
		
		if( vn.toElement( VTDNav.FIRST_CHILD, "Language")){
		do{
			int index = vn.getAttrVal("default");
			if (index >= 0) {
				defaultLang = vn.toString(index);
			}
			
			if( vn.toElement(VTDNav.FIRST_CHILD, "Locale")){
			do{
				String id = null;
				String localeStr = null;
				Locale locale = null;
				index = vn.getAttrVal("id");
				if (index >= 0) {
					id = vn.toString(index);
					index = vn.getAttrVal("localeValue");
					if (index >= 0) {
						try{
							localeStr = vn.toString(index);
							// A DEBUG locale stores the raw localeValue string rather than a
							// Locale, so langMap holds values of mixed types.
							if( id.trim().equalsIgnoreCase("DEBUG")){
								langMap.put("DEBUG", localeStr);
							}else{
								// A localeValue that getLocale cannot convert raises an exception,
								// which the empty catch swallows, so only that Locale entry is
								// lost.
								locale = getLocale( localeStr );
							    // The id is trimmed only for the DEBUG test; the map key keeps any
							    // surrounding whitespace.
							    setLocaleMap( id, locale );
							}
						}catch( Exception e){
						}
					}
				}
			}while(vn.toElement(VTDNav.NEXT_SIBLING, "Locale" ) );
			vn.toElement(VTDNav.PARENT );
			}
		}while( vn.toElement(VTDNav.NEXT_SIBLING, "Language" ));
		vn.toElement(VTDNav.PARENT );
		}
	}

	protected static void parseColorCfg( VTDNav vn ) throws Exception{
		if( vn.toElement( VTDNav.FIRST_CHILD, "Color")){
		do{
			int index = vn.getAttrVal("default");
			if (index >= 0) {
				defaultColor = vn.toString(index);
			}
			// A Style is registered only when it has both name and fileName; description is
			// optional and may be null.
			if( vn.toElement( VTDNav.FIRST_CHILD, "Style")){
			do{
				String name = null;
				String fileName =null;
				String description = null;
				 index = vn.getAttrVal("name");
				if (index >= 0) {
					name = vn.toString(index);
					index = vn.getAttrVal("fileName");
					if (index >= 0) {
						fileName = vn.toString(index);
						index = vn.getAttrVal("description");
						if (index >= 0) {
							description = vn.toString(index);
						}
						setLookAndFeelMap( name, fileName, description );
					}
				}
			}while(vn.toElement( VTDNav.NEXT_SIBLING, "Style"));
			vn.toElement(VTDNav.PARENT );
			}
		} while( vn.toElement( VTDNav.NEXT_SIBLING, "Color"));
		vn.toElement(VTDNav.PARENT );
	   }
	}

	protected static void parseInitCaptainCfg(VTDNav vn) throws Exception{
		
		if( vn.toElement( VTDNav.FIRST_CHILD, "InitCaptain")){
		do{
			int index = vn.getAttrVal("default");
			// Each ClientCfgFile becomes an InitCaptainInfo; entries without an id are stored
			// under a null key and overwrite one another.
			if( vn.toElement(VTDNav.FIRST_CHILD, "ClientCfgFile")){
			do{
				String id = null;
				String fileName= null;
				boolean enable = true;
				index = vn.getAttrVal("id");
				if (index >= 0) {
					id = vn.toString(index);
				}
				index = vn.getAttrVal("fileName");
				if (index >= 0) {
					fileName = vn.toString(index);
				}
				index = vn.getAttrVal("enable");
				if (index >= 0) {
					String enableText = vn.toString(index);
					// Unlike the other flags, enable defaults to true and only an explicit
					// "false", ignoring case, disables the entry; any other text leaves it
					// enabled.
					if( enableText!= null && enableText.equalsIgnoreCase("false")){
							enable = false;
						}
				}
				setInitCaptainMap( id, fileName, enable ); 
			}while(vn.toElement(VTDNav.NEXT_SIBLING, "ClientCfgFile"));

			vn.toElement( VTDNav.PARENT );
			}
		}while(vn.toElement( VTDNav.NEXT_SIBLING, "InitCaptain"));
		vn.toElement(VTDNav.PARENT );
		}
	}

	private static void setInitCaptainMap(String id, String fileName, boolean enable){
		InitCaptainInfo captainInfo = new InitCaptainInfo();
		captainInfo.setEnable( enable );
		captainInfo.setFileName( fileName );
		captainInfo.setId( id );
		initCaptainMap.put( id, captainInfo );
	}

	/**
	 * Null for an id that no ClientCfgFile defined.
	 */
	public static InitCaptainInfo getInitCaptainInfo( String id ){
		return (InitCaptainInfo)initCaptainMap.get(id);
	}

	/**
	 * Ignores a null name or locale, so a failed conversion never inserts a null value.
	 */
	private static void setLocaleMap(String name, Locale locale) {
		if (name != null)
			if (locale != null)
				synchronized (langMap) {
					langMap.put(name, locale);
				}
	}

	/**
	 * Null when no DEBUG Locale entry was configured; the cast relies on DEBUG holding the raw
	 * string stored by parseLangCfg.
	 */
	public static  String getDebugLangInfo(){
		return (String) langMap.get("DEBUG");
	}

	private static void setLookAndFeelMap( String name, String fileName, String description) {
		if (name != null)
			if (fileName != null) {
				LookAndFeelInfo info = new LookAndFeelInfo();
				info.setDescription(description);
				info.setFileName(fileName);
				info.setName(name);
				synchronized (colorMap) {
					colorMap.put(name, info);
				}
			}
	}

	/**
	 * Splits on "_" and calls the Locale constructor that takes one String per part. For example,
	 * "zh_TW" gives ["zh","TW"] and Locale("zh","TW"), and "en" uses Locale("en"). Four or more
	 * parts find no constructor and throw NoSuchMethodException.
	 */
	private static Locale getLocale(String localeValue) throws Exception{
		Locale locale;
		String[] params = localeValue.split("_");

		// choose the Locale constructor taking one String per "_"-separated part
		ArrayList list = new ArrayList();
		for(int i = 0; i < params.length; i++)
			list.add(params[i].getClass());

		locale = Locale.class.getConstructor((Class[])list
				.toArray(new Class[0])).newInstance(params);
		return locale;
	}

	/**
	 * Returns a sorted copy, so callers cannot alter colorMap through it; the array is empty
	 * before configure.
	 */
	public static String[] getAllColorNames() {
		ArrayList list = new ArrayList();
		synchronized( colorMap ){
			Set keySet = colorMap.keySet();
			for( Iterator iter =keySet.iterator(); iter.hasNext(); ){
				String name = (String)iter.next();
				list.add( name );
			}
		}
		Collections.sort(list);
		return (String[])list.toArray(new String[0]);
	}
	/**
	 * The result includes DEBUG when it was configured, because that key lives in the same map.
	 */
	public static String[] getAllLanguageNames() {
		ArrayList list = new ArrayList();
		synchronized( langMap ){
			Set keySet = langMap.keySet();
			for( Iterator iter =keySet.iterator(); iter.hasNext(); ){
				String name = (String)iter.next();
				list.add( name );
			}
		}
		Collections.sort(list);
		return (String[])list.toArray(new String[0]);
	}
	/**
	 * DEBUG returns null because its value is a String, not a Locale; a null name throws
	 * NullPointerException.
	 */
	public static Locale getLang( String name ){
		synchronized( langMap ){
			if( name.equalsIgnoreCase("DEBUG") ){
				return null;
			}
			return (Locale) langMap.get( name );
		}
	}
	/**
	 * Linear search over the keys; the DEBUG string never equals a Locale. If two names map to
	 * equal locales, which one is returned depends on HashMap order. The result is null when
	 * nothing matches.
	 */
	public static String getLangNameByLocale(Locale locale ){
		synchronized( langMap ){
			String[] keys = (String[])langMap.keySet().toArray(new String[0]);
			for( int i=0; i < keys.length; i++ ){
				if( langMap.get( keys[i] ).equals( locale)){
					return keys[ i ];
				}
			}
			return null;
		}
	}

	public static LookAndFeelInfo  getLookAndFeelInfo( String name ){
		synchronized (colorMap) {
			return (LookAndFeelInfo)colorMap.get(name);
		}
	}

	/**
	 * Diagnostic entry point that parses the file and prints a one-part Locale and the parsed
	 * colour and language tables.
	 */
	public static void main(String [] args){
		try {
			parseFile();
			System.out.println( getLocale("taiwan") );
			System.out.println( toCfgString() );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists each style as name|(info) and each language as name|value, in HashMap iteration order,
	 * between separator lines.
	 */
	public static String toCfgString(){
		StringBuffer sb = new StringBuffer();
		sb.append("==================================================\r\n");
		sb.append("LookAndFeel:");
		synchronized( colorMap ){
		Set keySet = colorMap.keySet();
		for( Iterator iter = keySet.iterator(); iter.hasNext(); ){
			String key = (String) iter.next();
			LookAndFeelInfo info = (LookAndFeelInfo)colorMap.get( key );
			sb.append( key + "|(" + info +"),");
		}
		}
		sb.append("\r\nLanguage:");
		synchronized( langMap ){
		Set keySet = langMap.keySet();
		for( Iterator iter = keySet.iterator(); iter.hasNext(); ){
			String key = (String) iter.next();
			Object locale = langMap.get( key );
			sb.append( key + "|" + locale + ",");
		}
		}
		sb.append("\r\n==================================================\r\n");
		return sb.toString();
	}

	public static String getFontFileName() {
		return fontFileName;
	}

	public static String getPropFileEncoding() {
		return propFileEncoding;
	}

	public static boolean isCancelClickTrade() {
		return cancelClickTrade;
	}

	public static String getVersion() {
		return version;
	}

	public static void setVersion(String version) {
		Configuration.version = version;
	}

	public static boolean isShowVersion() {
		return showVersion;
	}

	/**
	 * Every Menu with an id, at any nesting depth, is registered here by id, in addition to being
	 * attached to its parent menu.
	 */
	private static HashMap< String, MenuStructure> menuMap = new HashMap<String, MenuStructure>();
	public static MenuStructure getMenuStructure( String id ){
		return menuMap.get( id );
	}

	private static void parseMenu( VTDNav vn) throws Exception{
		if( vn.toElement(VTDNav.FIRST_CHILD, "Menu")){
			do{
				parseMenuNode( vn );
			}while( vn.toElement( VTDNav.NEXT_SIBLING, "Menu" ));
			vn.toElement( VTDNav.PARENT);
		}
	}

	/**
	 * Recurses into child menus before the parent is put into menuMap; child tags other than Menu
	 * and MenuItem are ignored. A MenuItem without an action attribute is passed on as null.
	 */
	private static MenuStructure parseMenuNode( VTDNav vn ) throws Exception{
		MenuStructure menu = new MenuStructure();
		int index = vn.getAttrVal( "id" );
		if( index >= 0 ){
			menu.setId( vn.toString( index ).trim() );
		}
		index = vn.getAttrVal("labelSymbol");
		if( index >= 0 ){
			menu.setLabelSymbol( vn.toString( index ).trim() );
		}

		if( vn.toElement(VTDNav.FIRST_CHILD) ){
			do{
				String tokenName = vn.toString( vn.getCurrentIndex() );
				if( tokenName.equals("Menu")){
					menu.addMenuStructure( parseMenuNode( vn ));
				}else if( tokenName.equals("MenuItem")){
					menu.addMenuItem( parseMenuItemNode( vn ));
				}
			}while(vn.toElement(VTDNav.NEXT_SIBLING));
			vn.toElement( VTDNav.PARENT);
		}
		if( menu.getId() != null ){
			menuMap.put( menu.getId(), menu );
		}
		return menu;
	}

	/**
	 * Returns null when the action attribute is absent, so callers receive null rather than an
	 * empty node.
	 */
	private static MenuItemNode parseMenuItemNode( VTDNav vn ) throws Exception{
		int index = vn.getAttrVal("action");
		if( index >= 0 ){
			MenuItemNode node = new MenuItemNode();
			node.setActionID( vn.toString( index ).trim() );

			index = vn.getAttrVal("labelSymbol");
			if( index >= 0 ){
				node.setLabelSymbol( vn.toString( index ).trim() );
			}
			return node;
		}
		return null;
	}

	private static HashMap<String, ActionNode> actionMap = new HashMap<String, ActionNode>();
	public static ActionNode getActionNode( String id ){
		return actionMap.get( id );
	}

	/**
	 * Reads Action elements directly under the root, separate from the Action children of Login;
	 * enabled and plugIn are set only when present, otherwise left at ActionNode's own values.
	 */
	private static void parseActionCfg( VTDNav vn) throws Exception{
		if( vn.toElement( VTDNav.FIRST_CHILD, "Action")){
			do{
				int index = vn.getAttrVal("id");
				if( index >= 0 ){
					ActionNode node = new ActionNode();
					node.setId( vn.toString( index ).trim() );
					index = vn.getAttrVal("enabled");
					if( index >= 0 ){
						node.setEnabled( vn.toString( index ).trim().equalsIgnoreCase("true") );
					}
					index = vn.getAttrVal("plugIn");
					if( index >= 0 ){
						node.setPlugIn( vn.toString( index ).trim().equalsIgnoreCase("true") );
					}
					actionMap.put( node.getId(), node );
				}
			}while( vn.toElement(VTDNav.NEXT_SIBLING, "Action"));
			vn.toElement( VTDNav.PARENT );
		}
	}

	/**
	 * Each root-level Report element contributes its Table children to one shared map, so ids must
	 * be unique across all Report elements or later ones replace earlier ones.
	 */
	private static void parseReportConfig( VTDNav vn) throws NavException{
		if( vn.toElement( (VTDNav.FIRST_CHILD), "Report")){
			do{
				parseReportTable( vn );
			}while( vn.toElement( VTDNav.NEXT_SIBLING, "Report"));
			vn.toElement( VTDNav.PARENT );
		}
	}

	private static Map<String, ReportTableCfg> reportTableMap = new HashMap<String, ReportTableCfg>();
	/**
	 * A Table needs both id and type to be stored.
	 */
	private static void parseReportTable( VTDNav vn) throws  NavException{
		if( vn.toElement( VTDNav.FIRST_CHILD, "Table") ){
			do{
				int index = vn.getAttrVal("id");
				if( index >= 0 ){
					String id = vn.toString( index ).trim();
					index = vn.getAttrVal("type");
					if( index >= 0 ){
						String type = vn.toString( index ).trim();
						ReportTableCfg tableCfg = new ReportTableCfg( id );
						tableCfg.setType( type );
						reportTableMap.put( id, tableCfg );
					}
				}
			}while( vn.toElement( VTDNav.NEXT_SIBLING, "Table"));
			vn.toElement( VTDNav.PARENT );
		}
	}
	public static ReportTableCfg getReportTableCfg( String id ){
		return reportTableMap.get( id );
	}

	/**
	 * The keys were upper-cased when stored, so the lookup key must already be upper-case; "w1"
	 * misses where "W1" hits.
	 */
	public static String getWithTypeMapValuebyKey(String key){
		return withTypeMap.get(key);
	}
	/**
	 * Returns the live map itself, so changes made by a caller alter what getWithTypeMapValuebyKey
	 * returns.
	 */
	public static HashMap<String, String> getWithTypeMap(){
		return withTypeMap;
	}
}
