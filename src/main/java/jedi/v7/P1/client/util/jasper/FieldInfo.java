/*
 * Describes one bean field bound into a report: its name, its Java type and an optional
 * description. The type defaults to String when only a name is given. Name and type have only
 * getters, but the fields are public, so other code can still assign them.
 */
package jedi.v7.P1.client.util.jasper;

import java.io.Serializable;

/**
 * 与用户的交互接口，用来指定JAVABEAN中各属性的代表含义，修改之类，更方便。
 * 这个属性关系着最后与iReport生成出来的文件的绑定
 */
public class FieldInfo implements Serializable {
    public String fieldName;
    public Class fieldClass;
    /**
     * Null until setDescription is called; it is not set by either constructor.
     */
    public String description;

    public FieldInfo(String fieldName) {
        this(fieldName, String.class);
    }

    public FieldInfo(String fieldName, Class fieldClass) {
        this.fieldName = fieldName;
        this.fieldClass = fieldClass;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Class getFieldClass() {
        return fieldClass;
    }

    public String toString() {
        return "fieldName=" + fieldName +
                ",fieldClass=" + fieldClass +
                ",description=" + description;
    }
}
