/*
 * Declares an empty lock class with no fields or methods.
 */
package jedi.v7.trade.service.doc.lock;

public class QuoteLock {

}
