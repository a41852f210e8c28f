/*
 * An empty class with no members in the panel package.
 */
package jedi.v7.P1.client.panel;

public class ContentPanelFactory {
}
