package com.aspose.email;

/**
 * A command that can be run when it is enabled.
 */
abstract class ICommand
{
	/**
	 * Gets whether the command can be run now.
	 */
	public abstract boolean canExecute();

	/**
	 * Runs the command.
	 * @return The command.
	 */
	public abstract ICommand execute();
}
