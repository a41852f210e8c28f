// Stand-in for JIDE Grids' Property (commercial, not on Maven Central).
package com.jidesoft.grid;

/** One named, typed value shown as a row of a PropertyTable. */
public class Property {

    private String name;
    private Object value;
    private Class<?> type;

    public Property() {
    }

    public Property(String name, Object value, Class<?> type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Class<?> getType() {
        return type;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }
}
