package jedi.v7.comm.datastruct.DB;

/**
 * Marks a value that client and servers share.
 */
public interface MTP4CommDataInterface {
}
