package com.jalnetor.commons;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Обход файлов под папкой root (вглубь, по всем подпапкам); отдаются файлы, которые принимает фильтр. */
public class FileIterator implements Iterator<File> {
	private final FileFilter filter;
	private final Deque<File> pending = new ArrayDeque<File>();
	private File next;

	public FileIterator(File root, FileFilter filter) {
		this.filter = filter;
		pushChildren(root);
		advance();
	}

	private void pushChildren(File dir) {
		File[] children = dir.listFiles();
		if (children == null)
			return;
		for (int i = children.length - 1; i >= 0; i--)
			pending.push(children[i]);
	}

	private void advance() {
		next = null;
		while (!pending.isEmpty()) {
			File file = pending.pop();
			if (file.isDirectory()) {
				pushChildren(file);
			} else if (filter == null || filter.accept(file)) {
				next = file;
				return;
			}
		}
	}

	@Override
	public boolean hasNext() {
		return next != null;
	}

	@Override
	public File next() {
		if (next == null)
			throw new NoSuchElementException();
		File result = next;
		advance();
		return result;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
