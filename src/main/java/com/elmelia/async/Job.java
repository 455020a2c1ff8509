package com.elmelia.async;

/** A piece of work that gives back a result. */
public interface Job {

	Object execute() throws Exception;
}
