package jedi.v7.station.comm.ui.table.filter;

/**
 * The base class's array form returns null for null input and keeps the input's array type.
 */
public interface JediTableRowDataFilterInterface<T> {
    /**
     * 获得Filter相关ID
     * @return
     */
    public String getFilterID();

    /**
     * 根据业务对数据进行相关过滤<br>
     *
     * @param inst 对应表格中的每一行数据
     * @return 根据业务对数据的判断，如果此数据符合条件返回true，否则返回false
     */
    public boolean filter(T inst);

    /**
     * 根据业务对数据组数进行相关过滤
     *
     * @param instVec
     * @return
     */
    public T[] filter(T[] instVec);
    
    /**
     * 返回指定ID的限制
     * @param constraintID
     * @return
     */
    public Object getConstraint(String constraintID);
}
