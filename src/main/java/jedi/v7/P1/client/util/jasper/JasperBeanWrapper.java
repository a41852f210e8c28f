/*
 * Wraps a row bean so that a report can read column values by getter name. getValueByMethod first
 * looks for a no-argument get or is method declared on the wrapper subclass. Otherwise it calls
 * the public getter of the wrapped bean. Both calls go through reflection. The set of subclass
 * getter names is built on the first lookup made with a bean present. Table models clone one
 * prototype wrapper per row and set each clone's bean.
 */
package jedi.v7.P1.client.util.jasper;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashSet;

/**
 *
 * 由于JAVABEAN可能被各种TABLE公用，所以直接用JAVABEAN比较困难，需要加一个类来进行加工，更方便有效
 */
public abstract class JasperBeanWrapper<T> implements Cloneable,Serializable {
    public void setOrigBean(T origBean) {
        this.origBean = origBean;
    }

    public T getOrigBean() {
        return origBean;
    }

    private T origBean;

    private HashSet<String> methodsNameSet;

    public JasperBeanWrapper() {
        methodsNameSet = new HashSet<String>();
    }

    private boolean methodSetInited = false;

    public final Object getValueByMethod(String methodName) {
        // Without a bean every lookup yields null, before any reflection is done.
        if (origBean == null) {
            return null;
        }
        // Locking the set means concurrent first lookups build it only once. Object.clone copies
        // the set reference, so clones share this set and this lock.
        synchronized (methodsNameSet) {
            if (!methodSetInited) {
                methodSetInited = true;
                // getDeclaredMethods lists only this subclass's methods. The bean lookup below
                // uses getMethod, so public getters inherited by the bean class are also
                // found.
                Method[] methods = getClass().getDeclaredMethods();
                for (int i = 0; i < methods.length; i++) {
                    Class[] paramTypes = methods[i].getParameterTypes();
                    String mName = methods[i].getName();
                    if ((paramTypes == null) || (paramTypes.length == 0)) {
                        if (mName.startsWith("get") || mName.startsWith("is")) {
                            methodsNameSet.add(mName);
                        }
                    }
                }
            }
        }
        try {
            if (methodsNameSet.contains(methodName)) {
                // A null parameter-type array and a null argument array both mean a call with no
                // arguments.
                return getClass().getDeclaredMethod(methodName, null).invoke(this, null);
            } else {
                return origBean.getClass().getMethod(methodName, null).invoke(origBean, null);
            }
        } catch (Exception ex) {
            System.out.println(this.getClass().getSimpleName());
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Object.clone makes a shallow copy, so a clone shares the bean reference until setOrigBean
     * replaces it.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If cloning fails, this same instance is returned instead of a copy.
        return this;
    }
}
