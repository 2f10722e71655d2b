/*
 * Declares one method that accepts any Object and returns an int result.
 */
package com.samsung.syncmlcore.cmn.Interface;

public interface SyncmlServiceInterface {
	int postNativeEvent(Object data);
}
