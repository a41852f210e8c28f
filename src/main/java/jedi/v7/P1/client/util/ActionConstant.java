package jedi.v7.P1.client.util;

/**
 * Common type of the client's action holders (ActionManager, ActionWrapper).
 */
public interface ActionConstant
{
}
