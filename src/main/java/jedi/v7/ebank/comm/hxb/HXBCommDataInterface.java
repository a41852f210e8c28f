/*
 * Empty interface that adds no constants or methods for its implementers.
 */
package jedi.v7.ebank.comm.hxb;

public interface HXBCommDataInterface {
}
