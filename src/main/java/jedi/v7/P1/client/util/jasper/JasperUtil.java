/*
 * Turns report text expressions into display strings and builds the Swing panel that shows a
 * report table. An expression is rewritten in passes. str(name) tokens become bean or summary
 * values, and str("key") tokens become template resources. The first ref(Class.method(args)) token
 * becomes the result of a static method called by reflection, and in summaries count() becomes the
 * row count. Each value goes through a formatBeanObject overload that applies the blank-when-null
 * flag and the pattern of its SummaryInfo or ColumnInfo.
 */
package jedi.v7.P1.client.util.jasper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.frame.util.TablePopMenuCustomizer;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.TimeUtil;

public class JasperUtil implements Serializable{
	/**
	 * Follows a dotted path by calling a no-argument getter for each segment, so "account.name"
	 * means getAccount() and then getName(). Wrapper beans answer through getValueByMethod. Any
	 * other bean answers with its public getters, inherited ones included. An empty segment or any
	 * exception makes the whole result null, and the exception's stack trace is printed.
	 */
	public static Object getBeanPropertyByField(Object bean,String fieldExpression,boolean isBoolean){
		String[] fields = fieldExpression.split("\\.");
		Object currentBean = bean;
		for(int i=0 ;i<fields.length;i++){
			// The is-prefix applies only to the last segment, so "account.active" with isBoolean
			// true calls getAccount() and then isActive().
			String methodName = getMethodName(fields[i],(i==fields.length-1 && isBoolean));
			if(methodName == null){
				return null;
			}else{
				try{
					if(currentBean instanceof JasperBeanWrapper){
						currentBean =((JasperBeanWrapper)currentBean).getValueByMethod(methodName);
					}else{
						// getMethod takes a null parameter-type array as no parameters, so only
						// public no-argument getters are found.
						currentBean = currentBean.getClass().getMethod(methodName,null).invoke(currentBean, null);
					}
				}catch(Exception ex){
					ex.printStackTrace();
					return null;
				}
			}
		}
		return currentBean;
	}
	
	/**
	 * Upper-cases the first character and prefixes get or is, e.g. "price" gives getPrice or
	 * isPrice; an empty name gives null.
	 */
	public static String getMethodName(String propName,boolean isBoolean){
		if(propName.length() ==0){
			return null;
		}
		if(isBoolean){
			return new StringBuilder("is").append(Character.toUpperCase(propName.charAt(0))).append(propName.substring(1)).toString();
		}else{
			return new StringBuilder("get").append(Character.toUpperCase(propName.charAt(0))).append(propName.substring(1)).toString();
		}
	}

	public static String parseColumnInfoText(ColumnInfo columnInfo,Object bean){
		return matchStringPattern(columnInfo,bean);
	}
	
	/**
	 * Matches an optional plus, then str(name) in any letter case. Group 1 is the whole token,
	 * plus included, and is the text replaced; group 2 is the bare name, e.g. "+STR(price)" gives
	 * "+STR(price)" and "price".
	 */
	private static final Pattern strFieldPattern = Pattern.compile("(\\+?\\b[Ss][Tt][Rr]\\((\\w*)\\))+?");
	/**
	 * Same shape with the name in double quotes, which names a template resource instead of a
	 * field.
	 */
	private static final Pattern strPropertyPattern = Pattern.compile("(\\+?\\b[Ss][Tt][Rr]\\(\"(\\w*)\"\\))+?");
	/**
	 * Matches ref(...) with no whitespace inside; the greedy \S* backtracks to the last closing
	 * parenthesis, so "ref(a.B.f(x))" gives group 2 "a.B.f(x)".
	 */
	private static final Pattern reflectPattern = Pattern.compile("(\\+?\\b[Rr][eE][Ff]\\((\\S*)\\))+?");
	/**
	 * Matches a whole call string and captures its argument list, e.g. "a.B.f(x,y)" gives group 1
	 * "x,y".
	 */
	private static final Pattern methodParamPattern = Pattern.compile("[\\w\\W]+\\((\\S*)\\)");
	private static final Pattern methodParamListPattern = Pattern.compile("[\\w\\W]+\\(\\(List\\)(\\S*)\\)");
	/**
	 * Matches count() with only whitespace between the parentheses, optionally preceded by a plus.
	 */
	private static final Pattern countParamPattern = Pattern.compile("(\\+?\\b[Cc][Oo][Uu][Nn][Tt]\\((\\s*)\\))+?");
	
	private static final Pattern fieldPattern = Pattern.compile("[$](\\w*)");
	
	//处理SummaryInfo
	
	public static String matchStringPattern(SummaryInfo summaryInfo,SummaryNode summNode){
		String matchString = summaryInfo.getTextExpression().getExpression();
		Matcher matcher;
		String rtString=new String(matchString);
		
		if(summNode != null){
			// Each pass locks its pattern object, so concurrent calls run the same pass one at a
			// time.
			synchronized(strFieldPattern){
				matcher = strFieldPattern.matcher(matchString);
				String fieldName;
				
				// The matcher scans the unchanged expression while replacements go into rtString,
				// and String.replace swaps every copy of a token at once.
				while(matcher.find()){
					fieldName = matcher.group(2);
					Object replaceObj = summNode.getSummaryData().get(fieldName.toLowerCase());
					rtString = rtString.replace(matcher.group(1),formatBeanObject(replaceObj, summaryInfo));
				}
			}
		}
		
		synchronized(strPropertyPattern){
			matcher = strPropertyPattern.matcher(matchString);
			String propName;
			Object replaceObj;
			while(matcher.find()){
				propName = matcher.group(2);
				// A missing resource is written as the text "null" by the string concatenation.
				replaceObj = summaryInfo.getTextExpression().getJasperTemplate().getResource(propName);
				rtString = rtString.replace(matcher.group(1),""+replaceObj);
				// Rematching restarts the scan on the updated text after each replacement.
				matcher = strPropertyPattern.matcher(rtString);
			}
		}
		
		try{
			synchronized(reflectPattern){
				matcher = reflectPattern.matcher(rtString);
				// Only the first ref token is evaluated; any exception in this pass is printed and
				// the text keeps the substitutions made so far.
				if(matcher.find()){
					String invokeStr = matcher.group(2);
					
					int index=0;
					int tempIndex=0;
					
					// Finds the last dot: "com.x.Calc.ratio(a,b)" splits into class "com.x.Calc"
					// and call "ratio(a,b)". With no dot, index stays 0 and the empty class name
					// makes Class.forName throw into the catch.
					while((tempIndex = invokeStr.indexOf(".",tempIndex)) != -1){
						index = tempIndex;
						tempIndex++;
					}
					
					String className = invokeStr.substring(0,index);
					String methodString = invokeStr.substring(index+1);
					
					String methodName = methodString.substring(0,methodString.indexOf("("));
					Class refClass = Class.forName(className);
					Method method;
					ArrayList paramList;
					ArrayList<Class> paramClassList = new ArrayList<Class>();
					Object replaceObj;
					// The list form is tried first because methodParamPattern also matches it and
					// would capture "List)a,b" instead of "a,b".
					Matcher methodParamMatcher = methodParamListPattern.matcher(invokeStr);
					if(methodParamMatcher.matches()){
						paramList = new ArrayList<Object>();
						String[] param = methodParamMatcher.group(1).split(",");
						for(int i=0;i<param.length;i++){
							// One missing summary value makes the whole text empty.
							replaceObj = summNode.getSummaryData().get(param[i].toLowerCase());					
							if(replaceObj == null){
								return "";
							}
							paramList.add(replaceObj);
						}
						
						// The target must be a public static method with a single Object[]
						// parameter, e.g. ratio((List)buy,sell) calls ratio with {buyValue,
						// sellValue}.
						paramClassList.add(new Object[0].getClass());
						
						method = refClass.getMethod(methodName,paramClassList.toArray(new Class[0]));
						// The array is wrapped in another Object[] so invoke passes it as one
						// argument instead of spreading it over parameters.
						Object value = method.invoke(null, new Object[]{paramList.toArray(new Object[0])});
						rtString = rtString.replace(matcher.group(1),formatBeanObject(value, summaryInfo));
					}else{
						methodParamMatcher = methodParamPattern.matcher(invokeStr);
						if(methodParamMatcher.matches()){
							paramList = new ArrayList<Object>();
							String[] param = methodParamMatcher.group(1).split(",");
							for(int i=0;i<param.length;i++){
								replaceObj = summNode.getSummaryData().get(param[i].toLowerCase());					
								if(replaceObj == null){
									return "";
								}
								// Parameter types are the exact runtime classes of the values, so
								// getMethod finds f(Double,Integer) but not f(double,int) or
								// f(Number,Number).
								paramClassList.add(replaceObj.getClass());
								paramList.add(replaceObj);
							}
							
							method = refClass.getMethod(methodName,paramClassList.toArray(new Class[0]));
							Object value = method.invoke(null, paramList.toArray(new Object[0]));
							
							rtString = rtString.replace(matcher.group(1),formatBeanObject(value, summaryInfo));
						}else{
							// A ref body without argument parentheses stays in the text and is
							// reported on standard output.
							System.out.println("Match False:"+invokeStr);
						}
					}
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try{
			synchronized(countParamPattern){
				matcher = countParamPattern.matcher(rtString);
				while(matcher.find()){
					// Every count() token gets the node's "rowcount" value, formatted like any
					// other summary number.
					Object replaceObj = summNode.getSummaryData().get("rowcount");
					rtString = rtString.replace(matcher.group(1),formatBeanObject(replaceObj, summaryInfo));
					matcher = countParamPattern.matcher(rtString);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return rtString;
	}

	/**
	 * Null gives "" when blankWhenNull is set, else null. A Long of 0 or -1 and an Integer of 0
	 * always give "". Other numbers below 0.000001 in magnitude give "" only with blankWhenNull.
	 * Remaining numbers use the pattern if set; otherwise Integer and Long print as they are, e.g.
	 * 7 gives "7", and others go through DecimalUtil with 4.
	 */
	private static String formatBeanObject(Object replaceObj,SummaryInfo summaryInfo) {
		if(replaceObj == null){
			if(summaryInfo.isBlankWhenNull()){
				return "";
			}else{
				return null;
			}
		}
		
		if(Number.class.isAssignableFrom(replaceObj.getClass()) ){
			if(Long.class.isAssignableFrom(replaceObj.getClass()) 
				&& (((Number)replaceObj).longValue() == 0 || ((Number)replaceObj).longValue() == -1))
				return "";
			else if(Integer.class.isAssignableFrom(replaceObj.getClass()) 
						&& ((Number)replaceObj).intValue() == 0)
				return "";
			else if(summaryInfo.isBlankWhenNull() && Math.abs(((Number)replaceObj).doubleValue()) < 0.000001){
				return "";
			}else{
				if(summaryInfo.getPattern() != null && summaryInfo.getPattern().length()>0){
					return DecimalUtil.formatDoubleParam(summaryInfo.getPattern(),((Number)replaceObj).doubleValue());
				}else if(replaceObj.getClass().equals(Integer.class) 
							|| replaceObj.getClass().equals(Long.class)){
					return ""+replaceObj;
				}else{
					return DecimalUtil.formatDoubleParam(((Number)replaceObj).doubleValue(),4);
				}
			}
		}else if(Date.class.isAssignableFrom(replaceObj.getClass()) ){
			if(summaryInfo.getPattern() != null && summaryInfo.getPattern().length()>0){
				return TimeUtil.formatDateParam(summaryInfo.getPattern(),(Date)replaceObj);
			}else{
				return ""+replaceObj;
			}
		}else{
			return ""+replaceObj;
		}
	}
	
	//处理ColumnInfo
	
	public static String matchStringPattern(ColumnInfo columnInfo,Object bean){
		String matchString = columnInfo.getTextExpression().getExpression();
		Matcher matcher;
		String rtString=new String(matchString);
		
		if(bean != null){
			synchronized(strFieldPattern){
				matcher = strFieldPattern.matcher(rtString);
				String fieldName;
				while(matcher.find()){
					fieldName = matcher.group(2);
					FieldInfo fieldInfo = columnInfo.getTextExpression().getJasperTemplate().getFieldInfo(fieldName);
					Object replaceObj;
					try{
						replaceObj=getBeanPropertyByField(bean,fieldInfo.getFieldName(),fieldInfo.getFieldClass().equals(Boolean.class));
					}catch(RuntimeException ex){
						// A runtime exception while resolving a field prints the token name and
						// reaches the caller, whereas errors in the ref pass below are only
						// printed.
						System.out.println(fieldName);
						throw ex;
					}				
					String group1 = matcher.group(1);
					rtString = rtString.replace(group1,formatBeanObject(replaceObj, columnInfo));
					matcher = strFieldPattern.matcher(rtString);
				}
			}
		}
		
		synchronized(strPropertyPattern){
			matcher = strPropertyPattern.matcher(rtString);
			String propName;
			Object replaceObj;
			while(matcher.find()){
				propName = matcher.group(2);
				replaceObj = columnInfo.getTextExpression().getJasperTemplate().getResource(propName);
				rtString = rtString.replace(matcher.group(1),""+replaceObj);
				matcher = strPropertyPattern.matcher(rtString);
			}
		}
		
		try{
			synchronized(reflectPattern){
				matcher = reflectPattern.matcher(rtString);
				if(!matcher.find()){
					return rtString;
				}
				String invokeStr = matcher.group(2);
				
				int index=0;
				int tempIndex=0;
				
				while((tempIndex = invokeStr.indexOf(".",tempIndex)) != -1){
					index = tempIndex;
					tempIndex++;
				}
				
				String className = invokeStr.substring(0,index);
				String methodString = invokeStr.substring(index+1);
				
				String methodName = methodString.substring(0,methodString.indexOf("("));
				Class refClass = Class.forName(className);
				Method method;
				ArrayList<Class> paramClassList = new ArrayList<Class>();
				Object replaceObj;
				// There is no list form here: each argument is a template field read from the
				// bean, and empty parentheses, as in ref(com.x.Clock.now()), call a no-argument
				// static method.
				Matcher methodParamMatcher = methodParamPattern.matcher(invokeStr);
				if(methodParamMatcher.matches()){
					ArrayList<Object> paramList = new ArrayList<Object>();
					String paramStr = methodParamMatcher.group(1).trim();
					if(paramStr.length()>0){
						String[] param = paramStr.split(",");
						boolean errorFlag=false;
						for(int i=0;i<param.length;i++){
							FieldInfo fieldInfo = columnInfo.getTextExpression().getJasperTemplate().getFieldInfo(param[i]);
							replaceObj=getBeanPropertyByField(bean,fieldInfo.getFieldName(),fieldInfo.getFieldClass().equals(Boolean.class));
							// One null argument makes the whole cell text empty.
							if(replaceObj == null){
								errorFlag = true;
								break;
							}
							paramClassList.add(replaceObj.getClass());
							paramList.add(replaceObj);
						}
						if(errorFlag){
							return "";
						}
					}
						
					method = refClass.getMethod(methodName,paramClassList.toArray(new Class[0]));
					Object value = method.invoke(null, paramList.toArray(new Object[0]));
					
					rtString = rtString.replace(matcher.group(1),formatBeanObject(value, columnInfo));
				}else{
					System.out.println("Match False:"+invokeStr);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return rtString;
	}
	
	/**
	 * Same rules as the SummaryInfo overload, reading blankWhenNull and the pattern from the
	 * column.
	 */
	private static String formatBeanObject(Object replaceObj,ColumnInfo columnInfo) {
		if(replaceObj == null){
			if(columnInfo.isBlankWhenNull()){
				return "";
			}else{
				return null;
			}
		}
		
		if(Number.class.isAssignableFrom(replaceObj.getClass()) ){
			if(Long.class.isAssignableFrom(replaceObj.getClass()) 
				&& (((Number)replaceObj).longValue() == 0 || ((Number)replaceObj).longValue() == -1))
				return "";
			else if(Integer.class.isAssignableFrom(replaceObj.getClass()) 
						&& ((Number)replaceObj).intValue() == 0)
				return "";
			else if(columnInfo.isBlankWhenNull() && Math.abs(((Number)replaceObj).doubleValue()) < 0.000001){
				return "";
			}else{
				if(columnInfo.getPattern() != null && columnInfo.getPattern().length()>0){
					return DecimalUtil.formatDoubleParam(columnInfo.getPattern(),((Number)replaceObj).doubleValue());
				}else if(replaceObj.getClass().equals(Integer.class) 
							|| replaceObj.getClass().equals(Long.class)){
					return ""+replaceObj;
				}else{
					return DecimalUtil.formatDoubleParam(((Number)replaceObj).doubleValue(),4);
				}
			}
		}else if(Date.class.isAssignableFrom(replaceObj.getClass()) ){
			if(columnInfo.getPattern() != null && columnInfo.getPattern().length()>0){
				return TimeUtil.formatDateParam(columnInfo.getPattern(),(Date)replaceObj);
			}else{
				return ""+replaceObj;
			}
		}else{
			return ""+replaceObj;
		}
	}
	
	private static String matchStringPropertyPattern(TextExpression expression){
		String matchString = expression.getExpression();
		Matcher matcher = strPropertyPattern.matcher(matchString);
		String rtString=new String(matchString);
		
		String propName;
		Object replaceObj;
		while(matcher.find()){
			propName = matcher.group(2);
			replaceObj = expression.getJasperTemplate().getResource(propName);
			rtString = rtString.replace(matcher.group(1),""+replaceObj);
		}
		
		return rtString;
	}
	
	/**
	 * Shows beanList in a table whose model follows the template, holds the summary data and sorts
	 * with the template's comparator. A null or empty list adds a centred no-data label under the
	 * table.
	 */
	public static JPanel createJasperTablePanel(JasperTemplate template,List beanList,final JasperBeanWrapper wrapper,Map summaryData,String[] queryCondition){
		JPanel container = new JPanel(new BorderLayout(0,3));
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		// Returns the caller's wrapper, the same instance on every call.
		JasperTableModel tableModel = new JasperTableModel(template){
			@Override
			public JasperBeanWrapper createJasperBeanWrapper(){
				return wrapper;
			}
		};
		
		tableModel.updateTableBeans(beanList);
		
		tableModel.setSummaryData(summaryData);
		
		MTP3SortableTableModel sortTableModel = new MTP3SortableTableModel(tableModel);
		JasperTableParamComparator comparator = new JasperTableParamComparator(template);
		sortTableModel.setComparator(comparator);
		
		// The popup customizer and table ID are both null. The viewport height covers every row,
		// and since both scroll bars are off, the whole table is laid out at once.
		final MTP3ClientTable table = new MTP3ClientTable(sortTableModel) {
			@Override
			protected PopupMenuCustomizer createPopupMenuCustomizer() {
				return null;
			}

			@Override
			public String getTableID() {
				return null;
			}

			// tall enough to show every row without scrolling
			@Override
			public Dimension getPreferredScrollableViewportSize() {
				return new Dimension(getWidth(),getRowHeight()*getRowCount());
			}
			
			
		};
		
		table.addAncestorListener(new AncestorListener(){

			@Override
			public void ancestorAdded(AncestorEvent event) {
				// Runs the table's own layout whenever the table or an ancestor is added or made
				// visible.
				table.doLayoutForMtp3Table();
			}

			@Override
			public void ancestorMoved(AncestorEvent event) {
				
			}

			@Override
			public void ancestorRemoved(AncestorEvent event) {
				
			}
			
		});
		
		
		table.getTableHeader().setDefaultRenderer(new JasperTableHeaderRenderer(template));
		table.setDefaultCellRenderer(new JasperTableCellRenderer(template));
		
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		// getParent is the scroll pane's viewport only once the JScrollPane exists, so this line
		// must follow its constructor.
		table.getParent().setBackground(ClientColor.Color_TableScroll_bg);
		
		
		panel.add(scrollPane,BorderLayout.CENTER);

		TablePopMenuCustomizer.installColumnSelectUnit(table,false);
		
		if(beanList == null || beanList.size() == 0){
			panel.add(new JLabel(Lang.Deccription_NoReportData,SwingConstants.CENTER),BorderLayout.SOUTH);
		}
		
		container.add(panel);
		return container;
	}
	
	/**
	 * Prints true, since the sample matches the (List) argument form.
	 */
	public static void main(String[] args){
		String rtString = "asd((List)asdfasf)";		
		Matcher matcher = JasperUtil.methodParamListPattern.matcher(rtString);		
		System.out.println(matcher.matches());
	}
}
