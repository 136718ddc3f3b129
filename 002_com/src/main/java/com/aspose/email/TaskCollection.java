package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of tasks.
 * 
 * @see Task
 */
public class TaskCollection extends Collection<Task> 
{
	
	// Constructor
	/**
	 * Default constructor
	 */
	public TaskCollection()
	{
		super();
	}

}
