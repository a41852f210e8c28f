/*
 * Swing Action extended with getID and isPlugIn; ActionManager stores one per ID.
 */
package jedi.v7.P1.client.util;

import javax.swing.Action;

/**
 * DESC：简单封装javax.swing.Action
 */
public interface ActionWrapper extends ActionConstant, Action {

    String getID();
    
    boolean isEnabled();
    
    boolean isPlugIn();
    
}
