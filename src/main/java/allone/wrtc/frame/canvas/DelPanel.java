/*
 * Lets the user delete, by category, the analysis shapes and technical indicators on one chart
 * container. Each doWork call first recounts the shapes with initNum, then refreshes checkbox
 * labels and visibility in setJCheckBoxText, then rebuilds the panel in init. The dialog appears
 * only when at least one box is visible, and on OK delSelectAnalyze removes every checked
 * category. Most shape counts come from the container by class, but analysis regions and ordinate
 * lines are read from data docs keyed by the container's hashCode. The order of these calls
 * matters, because init lays out only the boxes that setJCheckBoxText left visible.
 */
package allone.wrtc.frame.canvas;

import allone.wrtc.frame.canvas.analyzeshape.dypass.DypassLine;
import allone.wrtc.frame.canvas.analyzeshape.fibonacci.FibonacciLine;
import allone.wrtc.frame.canvas.analyzeshape.gann.GannLine;
import allone.wrtc.frame.canvas.analyzeshape.goldenarch.GoldenArchLine;
import allone.wrtc.frame.canvas.analyzeshape.goldensection.GoldenSectionLine;
import allone.wrtc.frame.canvas.analyzeshape.horizontal.HorizontalLine;
import allone.wrtc.frame.canvas.analyzeshape.regression.RegressionLine;
import allone.wrtc.frame.canvas.analyzeshape.tang.TangentAnalyzeShape;
import allone.wrtc.frame.canvas.analyzeshape.textarea.TextRectArea;
import allone.wrtc.frame.canvas.config.GlobeParamSet;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc;
import allone.wrtc.frame.canvas.doc.ChartDataDocCaptain;
import allone.wrtc.frame.canvas.doc.OrdinateDataDoc;
import allone.wrtc.frame.canvas.guides.cci.CCIDataConverter;
import allone.wrtc.frame.canvas.guides.dmi.DMIDataConverter;
import allone.wrtc.frame.canvas.guides.ma.MADataConverter;
import allone.wrtc.frame.canvas.guides.roc.ROCDataConverter;
import allone.wrtc.frame.canvas.guides.rsi.RSIDataConverter;
import allone.wrtc.frame.canvas.guides.sar.SARDataConverter;
import allone.wrtc.frame.canvas.guides.wr.WRDataConverter;
import allone.wrtc.frame.tools.MySwingUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Holds one checkbox per deletable category. The boxes are created once and reused by every doWork
 * call, and each shape box has a pair of cached count fields. The dialog is shown through the
 * static showOptionDialog, not by showing this pane itself.
 */
public class DelPanel extends JOptionPane{
	private static final long serialVersionUID = -2175184300014880137L;
	
	/**
	 * The container whose shapes and indicators are counted and deleted; its hashCode also builds
	 * the keys for the region and ordinate data docs.
	 */
	private CanvasAreaContainer canvasAreaContainer;
	
	/**
	 * Replaced on every init call and passed to the option dialog as its message component.
	 */
	private JPanel jPanel;
	
	/**
	 * Shape checkboxes in display order; both the selection reset and the visible-row count walk
	 * this list, so a new shape box must be added here.
	 */
	private ArrayList<JComponent> jCheckBoxAnalyzeList=new ArrayList<JComponent>();//分析形状集合
	
	/**
	 * Indicator checkboxes in display order, used the same way as the shape list.
	 */
	private ArrayList<JComponent> jCheckBoxGuidesList=new ArrayList<JComponent>();//指标集合
	
	//分析形状------
	private JCheckBox analyzeRegionBox;
	
	private JCheckBox horizontalBox;
	
	private JCheckBox ordinateBox;
	
	private JCheckBox tangBox;
	
	private JCheckBox dypassBox;
	
	private JCheckBox goldenSectionBox;
	
	private JCheckBox fibonacciBox;
	
	private JCheckBox textRectAreaBox;
	
	private JCheckBox regressionBox;
	
	private JCheckBox goldenArchBox;
	
	private JCheckBox gannBox;
	
	//指标-------
	private JCheckBox bollBox;
	
	private JCheckBox sarBox;
	
	private JCheckBox maBox;
	
	private JCheckBox kdjBox;
	
	private JCheckBox wrBox;
	
	private JCheckBox macdBox;
	
	private JCheckBox psyBox;
	
	private JCheckBox osmaBox;
	
	private JCheckBox biasBox;
	
	private JCheckBox rsiBox;
	
	private JCheckBox rocBox;
	
	private JCheckBox atrBox;
	
	private JCheckBox dmiBox;
	
	private JCheckBox cciBox;
	
	private JCheckBox mtmBox;
	
	private JCheckBox aoBox;
	
	//分析形状数量------
	private String analyzeRegionNum="";
	
	private int analyzeRegionNumber=0;
	
	private String horizontalNum="";
	
	private int horizontalNumber=0;
	
	private String ordinateNum="";
	
	private int ordinateNumber=0;
	
	private String tangNum="";
	
	private int tangNumber=0;
	
	private String dypassNum="";
	
	private int dypassNumber=0;
	
	private String goldenSectionNum="";
	
	private int goldenSectionNumber=0;
	
	private String fibonacciNum="";
	
	private int fibonacciNumber=0;
	
	private String goldenArchNum="";
	
	private int goldenArchNumber=0;
	
	private String regressionNum="";
	
	private int regressionNumber=0;
	
	private String textRectAreaNum="";
	
	private int textRectAreaNumber=0;
	
	private String gannNum="";
	
	private int gannNumber=0;
	
	/**
	 * initNum must run before initJCheckBox because the labels embed the count strings. The init
	 * here lays out every box, since a new JCheckBox is visible by default, and doWork later
	 * rebuilds the panel with the real visibility.
	 */
	public DelPanel(CanvasAreaContainer canvasAreaContainer) {
		this.canvasAreaContainer=canvasAreaContainer;
		
		this.initNum();
		this.initJCheckBox();
		this.init();
	}
	
	/**
	 * Refreshes every count and suffix pair. Most counts come from analyzeShapeCategory with the
	 * shape class. The last two are read as array lengths from per-container data docs.
	 */
	public void initNum(){
		//分析形状
		horizontalNumber=canvasAreaContainer.analyzeShapeCategory(HorizontalLine.class);
		horizontalNum="..."+"("+horizontalNumber+")";
		
		tangNumber=canvasAreaContainer.analyzeShapeCategory(TangentAnalyzeShape.class);
		tangNum="..."+"("+tangNumber+")";
		
		dypassNumber=canvasAreaContainer.analyzeShapeCategory(DypassLine.class);
		dypassNum="..."+"("+dypassNumber+")";
		
		goldenSectionNumber=canvasAreaContainer.analyzeShapeCategory(GoldenSectionLine.class);
		goldenSectionNum="..."+"("+goldenSectionNumber+")";
		
		fibonacciNumber=canvasAreaContainer.analyzeShapeCategory(FibonacciLine.class);
		fibonacciNum="..."+"("+fibonacciNumber+")";
		
		goldenArchNumber=canvasAreaContainer.analyzeShapeCategory(GoldenArchLine.class);
		goldenArchNum="..."+"("+goldenArchNumber+")";
		
		regressionNumber=canvasAreaContainer.analyzeShapeCategory(RegressionLine.class);
		regressionNum="..."+"("+regressionNumber+")";
		
		textRectAreaNumber=canvasAreaContainer.analyzeShapeCategory(TextRectArea.class);
		textRectAreaNum="..."+"("+textRectAreaNumber+")";
		
		gannNumber=canvasAreaContainer.analyzeShapeCategory(GannLine.class);
		gannNum="..."+"("+gannNumber+")";
		
		// The key is analyzeRegionDataKey, then "_", then the container's hashCode, and
		// delSelectAnalyze builds the same key. If getDataDoc returns null, the length read on the
		// next line throws.
		AnalyzeRegionDataDoc analyzeDataDoc=(AnalyzeRegionDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey+"_"+canvasAreaContainer.hashCode());
		analyzeRegionNumber=analyzeDataDoc.getAllAnalyzeRegionData().length;
		analyzeRegionNum="..."+"("+analyzeRegionNumber+")";
		
		// Ordinate lines are counted the same way, from their own data doc under ordinateDataKey
		// plus "_" plus the hashCode.
		OrdinateDataDoc ordinateDataDoc=(OrdinateDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey+"_"+canvasAreaContainer.hashCode());
		ordinateNumber=ordinateDataDoc.getAllOrdinateData().length;
		ordinateNum="..."+"("+ordinateNumber+")";
	}
	
	/**
	 * Builds all checkboxes once. Shape labels are the localized name plus the count suffix, while
	 * indicator labels are only the name from GlobeParamSet, with no count. The order in which
	 * boxes are added to the lists sets their order in the dialog, so the horizontal line box
	 * comes before the analysis region box.
	 */
	private void initJCheckBox(){
		//分析形状
		horizontalBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_HorizontalLine)+horizontalNum);
		jCheckBoxAnalyzeList.add(horizontalBox);
		
		
		analyzeRegionBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_AnalyzeRegion)+analyzeRegionNum);
		jCheckBoxAnalyzeList.add(analyzeRegionBox);
		
		ordinateBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_OrdinateLine)+ordinateNum);
		jCheckBoxAnalyzeList.add(ordinateBox);
		
		tangBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TangentLine)+tangNum);
		jCheckBoxAnalyzeList.add(tangBox);
		
		dypassBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Dypass)+dypassNum);
		jCheckBoxAnalyzeList.add(dypassBox);
		
		goldenSectionBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Golden)+goldenSectionNum);
		jCheckBoxAnalyzeList.add(goldenSectionBox);
		
		fibonacciBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Fibonacci)+fibonacciNum);
		jCheckBoxAnalyzeList.add(fibonacciBox);
		
		textRectAreaBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TextRect)+textRectAreaNum);
		jCheckBoxAnalyzeList.add(textRectAreaBox);
		
		regressionBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_RegressionLine)+regressionNum);
		jCheckBoxAnalyzeList.add(regressionBox);
		
		goldenArchBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GoldenArchLine)+goldenArchNum);
		jCheckBoxAnalyzeList.add(goldenArchBox);
		
		gannBox=new JCheckBox(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLine)+gannNum);
		jCheckBoxAnalyzeList.add(gannBox);
		
		//指标
		bollBox=new JCheckBox(GlobeParamSet.getGuidesNameTag("BOLL"));
		jCheckBoxGuidesList.add(bollBox);
		
		sarBox=new JCheckBox(GlobeParamSet.getGuidesNameTag(SARDataConverter.ID));
		jCheckBoxGuidesList.add(sarBox);
		
		maBox=new JCheckBox(GlobeParamSet.getGuidesNameTag(MADataConverter.ID));
		jCheckBoxGuidesList.add(maBox);
		
		kdjBox=new JCheckBox(GlobeParamSet.getGuidesNameTag("KDJ"));
		jCheckBoxGuidesList.add(kdjBox);
		
		wrBox=new JCheckBox(GlobeParamSet.getGuidesNameTag(WRDataConverter.ID));
		jCheckBoxGuidesList.add(wrBox);
		
		macdBox=new JCheckBox(GlobeParamSet.getGuidesNameTag("MACD"));
		jCheckBoxGuidesList.add(macdBox);
		
		psyBox=new JCheckBox(GlobeParamSet.getGuidesNameTag("PSY"));
		jCheckBoxGuidesList.add(psyBox);
		
		osmaBox=new JCheckBox(GlobeParamSet.getGuidesNameTag("OSMA"));
		jCheckBoxGuidesList.add(osmaBox);
		
		biasBox=new JCheckBox(GlobeParamSet.getGuidesNameTag("BIAS"));
		jCheckBoxGuidesList.add(biasBox);
		
		rsiBox=new JCheckBox(GlobeParamSet.getGuidesNameTag(RSIDataConverter.ID));
		jCheckBoxGuidesList.add(rsiBox);
		
		rocBox=new JCheckBox(GlobeParamSet.getGuidesNameTag(ROCDataConverter.ID));
		jCheckBoxGuidesList.add(rocBox);
		
		atrBox=new JCheckBox(GlobeParamSet.getGuidesNameTag("ATR"));
		jCheckBoxGuidesList.add(atrBox);
		
		dmiBox=new JCheckBox(GlobeParamSet.getGuidesNameTag(DMIDataConverter.ID));
		jCheckBoxGuidesList.add(dmiBox);
		
		cciBox=new JCheckBox(GlobeParamSet.getGuidesNameTag(CCIDataConverter.ID));
		jCheckBoxGuidesList.add(cciBox);
		
		mtmBox=new JCheckBox(GlobeParamSet.getGuidesNameTag("MTM"));
		jCheckBoxGuidesList.add(mtmBox);
		
		aoBox=new JCheckBox(GlobeParamSet.getGuidesNameTag("AO"));
		jCheckBoxGuidesList.add(aoBox);
		
		
	}
	
	/**
	 * Clears every selection first, so choices made in an earlier dialog do not carry over into
	 * the next deletion. A shape box is hidden when its count is 0. An indicator box is shown only
	 * when the container reports that indicator.
	 */
	private void setJCheckBoxText(){
		//分析形状
		for(int i=0;i<jCheckBoxAnalyzeList.size();i++){
			JCheckBox box=(JCheckBox)jCheckBoxAnalyzeList.get(i);
			box.setSelected(false);
		}
		//指标
		for(int i=0;i<jCheckBoxGuidesList.size();i++){
			JCheckBox box=(JCheckBox)jCheckBoxGuidesList.get(i);
			box.setSelected(false);
		}
		
		// The text is reset on each call because the counts may have changed since the box was
		// built.
		horizontalBox.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_HorizontalLine)+horizontalNum);
		if(horizontalNumber==0){
			horizontalBox.setVisible(false);
		}else{
			horizontalBox.setVisible(true);
		}
		analyzeRegionBox.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_AnalyzeRegion)+analyzeRegionNum);
		if(analyzeRegionNumber==0){
			analyzeRegionBox.setVisible(false);
		}else{
			analyzeRegionBox.setVisible(true);
		}
		ordinateBox.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_OrdinateLine)+ordinateNum);
		if(ordinateNumber==0){
			ordinateBox.setVisible(false);
		}else{
			ordinateBox.setVisible(true);
		}
		
		tangBox.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TangentLine)+tangNum);
		if(tangNumber==0){
			tangBox.setVisible(false);
		}else{
			tangBox.setVisible(true);
		}
		
		dypassBox.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Dypass)+dypassNum);
		if(dypassNumber==0){
			dypassBox.setVisible(false);
		}else{
			dypassBox.setVisible(true);
		}
		
		goldenSectionBox.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Golden)+goldenSectionNum);
		if(goldenSectionNumber==0){
			goldenSectionBox.setVisible(false);
		}else{
			goldenSectionBox.setVisible(true);
		}
		
		fibonacciBox.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Fibonacci)+fibonacciNum);
		if(fibonacciNumber==0){
			fibonacciBox.setVisible(false);
		}else{
			fibonacciBox.setVisible(true);
		}
		
		textRectAreaBox.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TextRect)+textRectAreaNum);
		if(textRectAreaNumber==0){
			textRectAreaBox.setVisible(false);
		}else{
			textRectAreaBox.setVisible(true);
		}
		regressionBox.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_RegressionLine)+regressionNum);
		if(regressionNumber==0){
			regressionBox.setVisible(false);
		}else{
			regressionBox.setVisible(true);
		}
		goldenArchBox.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GoldenArchLine)+goldenArchNum);
		if(goldenArchNumber==0){
			goldenArchBox.setVisible(false);
		}else{
			goldenArchBox.setVisible(true);
		}
		gannBox.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLine)+gannNum);
		if(gannNumber==0){
			gannBox.setVisible(false);
		}else{
			gannBox.setVisible(true);
		}
		
		//指标
		if(containsGuides("BOLL")){
			bollBox.setVisible(true);
		}else{
			bollBox.setVisible(false);
		}
		
		if(containsGuides(SARDataConverter.ID)){
			sarBox.setVisible(true);
		}else{
			sarBox.setVisible(false);
		}
		
		if(containsGuides(MADataConverter.ID)){
			maBox.setVisible(true);
		}else{
			maBox.setVisible(false);
		}
		
		if(containsGuides("KDJ")){
			kdjBox.setVisible(true);
		}else{
			kdjBox.setVisible(false);
		}
		
		if(containsGuides(WRDataConverter.ID)){
			wrBox.setVisible(true);
		}else{
			wrBox.setVisible(false);
		}
		
		if(containsGuides("MACD")){
			macdBox.setVisible(true);
		}else{
			macdBox.setVisible(false);
		}
		
		if(containsGuides("PSY")){
			psyBox.setVisible(true);
		}else{
			psyBox.setVisible(false);
		}
		
		if(containsGuides("OSMA")){
			osmaBox.setVisible(true);
		}else{
			osmaBox.setVisible(false);
		}
		
		if(containsGuides("BIAS")){
			biasBox.setVisible(true);
		}else{
			biasBox.setVisible(false);
		}
		
		if(containsGuides(RSIDataConverter.ID)){
			rsiBox.setVisible(true);
		}else{
			rsiBox.setVisible(false);
		}
		
		if(containsGuides(ROCDataConverter.ID)){
			rocBox.setVisible(true);
		}else{
			rocBox.setVisible(false);
		}
		
		if(containsGuides("ATR")){
			atrBox.setVisible(true);
		}else{
			atrBox.setVisible(false);
		}
		
		if(containsGuides(DMIDataConverter.ID)){
			dmiBox.setVisible(true);
		}else{
			dmiBox.setVisible(false);
		}
		
		if(containsGuides(CCIDataConverter.ID)){
			cciBox.setVisible(true);
		}else{
			cciBox.setVisible(false);
		}
		
		if(containsGuides("MTM")){
			mtmBox.setVisible(true);
		}else{
			mtmBox.setVisible(false);
		}
		
		if(containsGuides("AO")){
			aoBox.setVisible(true);
		}else{
			aoBox.setVisible(false);
		}
	}
	
	/**
	 * Delegates straight to the container with the indicator key.
	 */
	private boolean containsGuides(String guidesName){
		return canvasAreaContainer.containsGuides(guidesName);
	}
	
	/**
	 * Counts the visible boxes in each list and uses that count as the row count of a one-column
	 * GridLayout for that group. Adding a box to the new group panel moves it out of the panel
	 * built by the previous call, since a Swing component has only one parent. Returns false when
	 * both counts are 0, so doWork shows no dialog.
	 */
	private boolean init(){
		jPanel=new JPanel();
		
		// rows counts visible shape boxes and row counts visible indicator boxes. For example, 2
		// gann lines and an MA indicator on the chart give rows 1 and row 1.
		int rows=0;
		int row=0;
		for(int i=0;i<jCheckBoxAnalyzeList.size();i++){
			JCheckBox box=(JCheckBox)jCheckBoxAnalyzeList.get(i);
			if(box.isVisible()){
				rows++;
			}
		}
		
		for(int i=0;i<jCheckBoxGuidesList.size();i++){
			JCheckBox box=(JCheckBox)jCheckBoxGuidesList.get(i);
			if(box.isVisible()){
				row++;
			}
		}
		
		jPanel.removeAll();
		JPanel aPanel=new JPanel();
		// When rows is 0 this becomes GridLayout(0, 1), which is allowed because the column count
		// is nonzero, and the empty panel is hidden below.
		aPanel.setLayout(new GridLayout(rows, 1));
		aPanel.setBorder(BorderFactory.createTitledBorder(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_DelSelectAnalyze)));
		for(int i=0;i<jCheckBoxAnalyzeList.size();i++){
			JCheckBox box=(JCheckBox)jCheckBoxAnalyzeList.get(i);
			if(box.isVisible()){
				aPanel.add(box);
			}
		}
		// Hides the whole titled group when it has no boxes, so no empty border is drawn.
		if(rows==0){
			aPanel.setVisible(false);
		}else{
			aPanel.setVisible(true);
		}
		
		JPanel gPanel=new JPanel();
		gPanel.setLayout(new GridLayout(row, 1));
		gPanel.setBorder(BorderFactory.createTitledBorder(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_DelSelectAGuides)));
		for(int i=0;i<jCheckBoxGuidesList.size();i++){
			JCheckBox box=(JCheckBox)jCheckBoxGuidesList.get(i);
			if(box.isVisible()){
				gPanel.add(box);
			}
		}
		if(row==0){
			gPanel.setVisible(false);
		}else{
			gPanel.setVisible(true);
		}
		
		//设置透明
		MySwingUtil.setContainerLimpidity(aPanel);
		MySwingUtil.setContainerLimpidity(gPanel);
		// Shapes sit above indicators, and either group may be hidden.
		jPanel.setLayout(new BorderLayout());
		jPanel.add(aPanel, BorderLayout.NORTH);
		jPanel.add(gPanel, BorderLayout.SOUTH);
		
		//分析形状和指标的总和为0就不显示
		if(rows<=0&&row<=0){
			return false;
		}
		return true;
	}
	
	/**
	 * Deletes each checked category. Shapes are removed by class through delDiffAnalyzeShape,
	 * regions and ordinates by clearing their data docs, and indicators through delGuidesLine by
	 * key. Hidden boxes were deselected in setJCheckBoxText and cannot be clicked, so only
	 * categories with content can be checked.
	 */
	private void delSelectAnalyze(){
		//分析形状-----------
		if(horizontalBox.isSelected()){
			//删除所有水平线
			canvasAreaContainer.delDiffAnalyzeShape(HorizontalLine.class);
		}
		
		// Analysis regions are not removed by shape class; their whole data doc is cleared, using
		// the same key as initNum.
		if(analyzeRegionBox.isSelected()){
			AnalyzeRegionDataDoc analyzeDataDoc=(AnalyzeRegionDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey+"_"+canvasAreaContainer.hashCode());
			
			analyzeDataDoc.removeAllData();
		}
		
		// Ordinate lines are cleared from their data doc in the same way.
		if(ordinateBox.isSelected()){
			OrdinateDataDoc ordinateDataDoc=(OrdinateDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey+"_"+canvasAreaContainer.hashCode());
			
			ordinateDataDoc.removeAllData();
		}
		
		//删除切线
		if(tangBox.isSelected()){
			canvasAreaContainer.delDiffAnalyzeShape(TangentAnalyzeShape.class);
		}
		
		if(dypassBox.isSelected()){
			canvasAreaContainer.delDiffAnalyzeShape(DypassLine.class);
		}
		
		if(goldenSectionBox.isSelected()){
			canvasAreaContainer.delDiffAnalyzeShape(GoldenSectionLine.class);
		}
		
		if(fibonacciBox.isSelected()){
			canvasAreaContainer.delDiffAnalyzeShape(FibonacciLine.class);
		}
		
		if(textRectAreaBox.isSelected()){
			canvasAreaContainer.delDiffAnalyzeShape(TextRectArea.class);
		}
		
		if(regressionBox.isSelected()){
			canvasAreaContainer.delDiffAnalyzeShape(RegressionLine.class);
		}
		
		if(goldenArchBox.isSelected()){
			canvasAreaContainer.delDiffAnalyzeShape(GoldenArchLine.class);
		}
		
		if(gannBox.isSelected()){
			canvasAreaContainer.delDiffAnalyzeShape(GannLine.class);
		}
		
		//指标-----------
		if(bollBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine("BOLL");
		}
		
		if(sarBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine(SARDataConverter.ID);
		}
		
		if(maBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine(MADataConverter.ID);
		}
		
		if(kdjBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine("KDJ");
		}
		
		if(wrBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine(WRDataConverter.ID);
		}
		
		if(macdBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine("MACD");
		}
		
		if(psyBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine("PSY");
		}
		
		if(osmaBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine("OSMA");
		}
		
		if(biasBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine("BIAS");
		}
		
		if(rsiBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine(RSIDataConverter.ID);
		}
		
		if(rocBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine(ROCDataConverter.ID);
		}
		
		if(atrBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine("ATR");
		}
		
		if(dmiBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine(DMIDataConverter.ID);
		}
		
		if(cciBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine(CCIDataConverter.ID);
		}
		
		if(mtmBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine("MTM");
		}
		
		if(aoBox.isSelected()){
			//删除指标
			canvasAreaContainer.delGuidesLine("AO");
		}
	}
	
	/**
	 * Runs one full cycle: recount, relabel and reset, rebuild, then show the dialog. The dialog
	 * is parented to the chart's display component and uses OK and Cancel with a plain message, no
	 * icon and the default buttons.
	 */
	public void doWork(){
		this.initNum();
		this.setJCheckBoxText();
		// init returns false when no box is visible, and then no dialog appears.
		boolean bol=init();
		if(bol){
			int i=showOptionDialog(canvasAreaContainer.getCanvasArea().getParentCanvas().getDisplayComponent(), jPanel, WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_SelectAnalyze), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
			        null, null, null);
			// Only OK_OPTION deletes anything; Cancel or closing the window returns another value
			// and leaves the chart unchanged.
			if (i == JOptionPane.OK_OPTION) {
				this.delSelectAnalyze();
			}
		}
	}
}
