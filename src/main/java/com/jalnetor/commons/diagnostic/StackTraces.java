/*
 * Formats stack frames as text: a "'->" marker, then one indented "class.method:line" line per
 * frame, and a final newline. An empty list yields only the newline.
 */
package com.jalnetor.commons.diagnostic;

import java.util.List;

public class StackTraces {
	public static String formatStackTrace(List<StackTraceElement> elements) {
		StringBuilder _builder = new StringBuilder();
		for (StackTraceElement element : elements) {
			if (_builder.length() == 0)
				_builder.append("    '->");
			_builder.append(String.format("\n    %s.%s:%s",
					element.getClassName(),
					element.getMethodName(),
					element.getLineNumber()));
		}
		return _builder.append("\n").toString();
	}
}
