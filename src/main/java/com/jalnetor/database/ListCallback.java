/*
 * A batch step that deletes every row of its repository's table whose named column matches one of
 * the ids in the batch it is given.
 */
package com.jalnetor.database;

import com.jalnetor.commons.batch.BatchBlock;

import java.util.List;

class ListCallback implements BatchBlock<List<String>> {
	final Repository repository;
	private final String columnName;

	ListCallback(Repository repository, String columnName) {
		this.repository = repository;
		this.columnName = columnName;
	}

	@Override
	public void process(List<String> ids) {
		repository.deleteWhereIn(columnName, ids);
	}
}
