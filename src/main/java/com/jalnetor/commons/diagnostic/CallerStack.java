/*
 * Reports callers by reading the current thread's stack trace. It can print the trace, build it as
 * text, find the first frame outside a set of ignored classes, or collect several such frames. The
 * fixed index offsets count frames from the top of the trace, so they depend on how many frames
 * the runtime reports above the current method.
 */
package com.jalnetor.commons.diagnostic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CallerStack {

	public static void main(String[] args) {
		logCaller();
	}

	public static void logCaller() {
		printStackAndCaller();
	}

	public static void printStackAndCaller() {
		printStack();
		System.out.println();
		System.out.println("g() was called by " + callerLocation());
	}

	public static String callerLocation() {
		// On a JVM, frame 0 is getStackTrace, then come callerLocation, printStackAndCaller and
		// logCaller, so index 4 is whoever called logCaller. A stack shallower than five frames
		// throws ArrayIndexOutOfBoundsException.
		StackTraceElement element = Thread.currentThread().getStackTrace()[4];
		String className = element.getClassName();
		String method = element.getMethodName();
		int lineNumber = element.getLineNumber();
		return className + "." + method + ":" + lineNumber;
	}

	public static void printStack() {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		// Starting at 2 skips the getStackTrace frame and printStack itself.
		for (int i = 2; i < elements.length; i++) {
			StackTraceElement element = elements[i];
			String className = element.getClassName();
			String method = element.getMethodName();
			int lineNumber = element.getLineNumber();
			System.out.println(className + "." + method + ":" + lineNumber);
		}
	}

	public static String getStackTraceText(int skipFrames) {
		StringBuilder _builder = new StringBuilder();
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		// The 3 skips getStackTrace, this method and its direct caller, so skipFrames 0 starts at
		// the caller's caller. Each line ends with "\r\n".
		for (int i = skipFrames + 3; i < elements.length; i++) {
			StackTraceElement element = elements[i];
			String className = element.getClassName();
			String method = element.getMethodName();
			int lineNumber = element.getLineNumber();
			_builder.append(className + "." + method + ":" + lineNumber + "\r\n");
		}
		return _builder.toString();
	}

	public static StackTraceElement findCaller(Class<?>... _classes) {
		Set<String> _set = new HashSet<String>();
		for (Class<?> _class : _classes)
			_set.add(_class.getName());
		// CallerStack is always ignored. Names are compared exactly, so inner classes
		// ("Outer$Inner") are not covered by their outer class.
		_set.add(CallerStack.class.getName());
		StackTraceElement[] _stack = Thread.currentThread().getStackTrace();
		for (int i = 2; i < _stack.length; i++) {
			StackTraceElement _element = _stack[i];
			String _className = _element.getClassName();
			boolean isIgnored = _set.contains(_className);
			if (isIgnored)
				continue;
			return _element;
		}
		// Reached only when every frame belongs to an ignored class.
		return null;
	}

	public static List<StackTraceElement> getCallerElements(int depth, Class<?>... _classes) {
		Set<String> _set = new HashSet<String>();
		for (Class<?> _class : _classes)
			_set.add(_class.getName());
		StackTraceElement[] _stack = Thread.currentThread().getStackTrace();
		List<StackTraceElement> _list = new ArrayList<StackTraceElement>();
		for (int i = 2; i < _stack.length; i++) {
			StackTraceElement _element = _stack[i];
			String _className = _element.getClassName();
			boolean isIgnored = _set.contains(_className);
			if (isIgnored)
				continue;
			_list.add(_element);
			// Checked after adding, so a depth of 0 or less still returns one frame.
			if (_list.size() >= depth)
				break;
		}
		return _list;
	}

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
