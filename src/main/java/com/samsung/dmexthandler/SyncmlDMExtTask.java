/*
 * Plain mutable task record; the two constants give codes for its operation field.
 */
package com.samsung.dmexthandler;

class SyncmlDMExtTask {
	public static final int DMEXT_TASK_EXEC = 1;
	public static final int DMEXT_TASK_REPLACE  = 2;
	
	public int    id;
	public int    operation;
	public String dyn_name;
	public String data;
	
	public SyncmlDMExtTask(){
		
	}
}
