/*
 * Inspects and reshapes exception chains: it prints stack traces into strings, searches causes by
 * type, summarizes messages across causes and breaks cause cycles. Chain traversal uses Apache
 * Commons Lang ExceptionUtils, whose indexOfType matches subclasses while indexOfThrowable matches
 * only the exact class. getMessageChain and getUniqueThrowables both use describeCause to drop
 * wrapper messages that only repeat their cause. rethrowCopy uses reflection to rebuild an
 * exception of the same class around the original, and several predicates classify network,
 * certificate and message-specific failures.
 */
package com.jalnetor.commons.utils;

import com.jalnetor.pub.commons.utils.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class Exceptions {
	public static String getStackTrace(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * Prints the chain starting from the root cause, as ExceptionUtils.printRootCauseStackTrace
	 * does.
	 */
	public static String getRootStackTrace(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ExceptionUtils.printRootCauseStackTrace(e, pw);
		return sw.toString();
	}

	public static boolean containsType(Throwable e, Class<?> clazz) {
		return ExceptionUtils.indexOfType(e, clazz) != -1;
	}

	public static boolean containsThrowable(Throwable e, Class<? extends Exception> clazz) {
		return ExceptionUtils.indexOfThrowable(e, clazz) != -1;
	}

	/**
	 * Collects messages from the outermost throwable to the root, skipping three kinds: empty
	 * ones, repeats of the last kept message, and ones equal to "CauseClass: causeMessage", the
	 * text a wrapper gets from its cause. It then nests the kept messages outward from the root,
	 * so A, B, C give "A (B (C))". If no message is kept, the outer class name is returned; null
	 * input gives "".
	 */
	public static String getMessageChain(Throwable throwable) {
		if (throwable != null) {
			List<String> messages = CommonUtils.newArrayList();
			Throwable cause;
			String lastMessage = null;
			Throwable current = throwable;
			while (current != null) {
				cause = getCause(current);
				lastMessage = addMessage(messages, lastMessage, current, cause);
				current = cause;
			}
			String result = "";
			int size = messages.size();
			String message;
			// Walks the list backwards so the root message ends up in the innermost parentheses.
			for (int i = 0; i < size; i++) {
				message = messages.get(size - i - 1);
				if (i != 0) {
					message = String.format("%s (%s)", message, result);
				}
				result = message;
			}
			if (CommonUtils.isEmptyString(result)) {
				result = throwable.getClass().getName();
			}
			return result;
		} 
			return "";
	}

	/**
	 * Each throwable after the first starts a new line indented two more spaces, giving "A: m1\n
	 * '-> B: m2\n    '-> C: m3".
	 */
	public static String formatChain(List<Throwable> chain) {
		StringBuilder message = new StringBuilder();
		StringBuilder ident = new StringBuilder();

		for (Throwable e : chain) {
			if (message.length() != 0) {
				ident.append("  ");
				message.append(String.format("\n%s'-> ", ident));
			}
			message.append(String.format("%s: %s", e.getClass().getName(), e.getMessage()));
		}

		return message.toString();
	}

	/**
	 * Drops a throwable whose message equals the next cause's message or its "Class: message"
	 * form, so wrappers that only repeat their cause disappear. The last throwable is always kept
	 * because it has no next.
	 */
	public static List<Throwable> getUniqueThrowables(Throwable e) {
		List<Throwable> returnValue = CommonUtils.newArrayList();
		Throwable[] throwables = ExceptionUtils.getThrowables(e);

		for (int i = 0; i < throwables.length; i++) {
			Throwable t = throwables[i];
			Throwable nextThrowable = null;

			if (i + 1 < throwables.length) {
				nextThrowable = throwables[i + 1];
			}

			String message = t.getMessage();

			boolean same = nextThrowable != null
					&& (CommonUtils.areEqual(message, nextThrowable.getMessage()) || CommonUtils.areEqual(message,
							describeCause(nextThrowable)));

			if (!same) {
				returnValue.add(t);
			}
		}

		return returnValue;
	}

	/**
	 * Returns the updated last kept message so the caller can compare the next level against it.
	 */
	private static String addMessage(List<String> messages, String lastMessage, Throwable current, Throwable cause) {
		String currentMessage = current.getMessage();
		if (CommonUtils.isEmptyString(currentMessage) == false && CommonUtils.areEqual(lastMessage, currentMessage) == false
				&& CommonUtils.areEqual(describeCause(cause), currentMessage) == false) {
			messages.add(normalizeMessage(currentMessage));
			lastMessage = currentMessage;
		}
		return lastMessage;
	}

	private static String describeCause(Throwable cause) {
		return cause == null ? null : String.format("%s: %s", cause.getClass().getName(), cause.getMessage());
	}

	private static String normalizeMessage(String currentMessage) {
		if (currentMessage.contains("login allowed only every 15 minutes)")) {
			return stubMessage();
		}

		return currentMessage;
	}

	protected static String stubMessage() {
		throw new RuntimeException();
	}

	public static String getVersionedStackTrace(Throwable e) {
		AppVersion appVersion = AppVersion.getInstance();
		String versionName = appVersion.versionName;
		return withVersion(e, versionName);
	}

	public static String withVersion(Throwable e, String versionName) {
		String message;
		message = String.format("%s%s", "Version: ", versionName);
		message += "\n";
		message += "\n";

		message += getStackTrace(e);
		return message;
	}

	/**
	 * Matches the RuntimeException("Stub!") that Android SDK stub classes throw when run
	 * off-device.
	 */
	public static boolean isStub(RuntimeException e) {
		return e != null && "Stub!".equals(e.getMessage());
	}

	/**
	 * First tries a public constructor taking the exception's own type or a supertype, then one
	 * taking a String and such a cause, passing "" as the message; either way the copy wraps e as
	 * its cause. If neither constructor exists or construction fails, e itself is rethrown. For
	 * IOException the search tries IOException(IOException), then IOException(Exception), then
	 * IOException(Throwable).
	 */
	public static <T extends Throwable> void rethrowCopy(T e) throws T {
		Class<?> clazz = e.getClass();
		T e2 = null;
		try {
			Constructor<?> ctor = findConstructor(clazz, clazz);
			e2 = (T) ctor.newInstance(e);
		} catch (Exception x) {
		}
		if (e2 == null) {
			try {
				Constructor<?> ctor = findConstructorWithMessage(clazz, String.class, clazz);
				e2 = (T) ctor.newInstance("", e);
			} catch (Exception x) {
				// ignore
			}
		}
		if (e2 == null) {
			throw e;
		}
		// Records the current thread's stack into the copy, so its trace points at this rethrow
		// while the original trace stays on the cause.
		e2.fillInStackTrace();
		throw e2;
	}

	/**
	 * getConstructor finds only public constructors whose parameter types match exactly, so the
	 * search climbs the cause type's superclasses; past Object it rethrows NoSuchMethodException.
	 */
	private static Constructor<?> findConstructor(Class<?> clazz, Class<?> cause) throws NoSuchMethodException,
			SecurityException {
		Constructor<?> result = null;
		try {
			result = clazz.getConstructor(cause);
		} catch (SecurityException e) {
			throw e;
		} catch (NoSuchMethodException e) {
			if (cause.getSuperclass() == null) {
				throw e;
			}
			result = findConstructor(clazz, cause.getSuperclass());
		}
		return result;
	}

	private static Constructor<?> findConstructorWithMessage(Class<?> clazz, Class<String> messageClass, Class<?> cause)
			throws NoSuchMethodException, SecurityException {
		Constructor<?> result = null;
		try {
			result = clazz.getConstructor(messageClass, cause);
		} catch (SecurityException e) {
			throw e;
		} catch (NoSuchMethodException e) {
			if (cause.getSuperclass() == null) {
				throw e;
			}
			result = findConstructorWithMessage(clazz, messageClass, cause.getSuperclass());
		}
		return result;
	}

	/**
	 * These checks compare the whole message exactly, so any change in wording or any added detail
	 * stops them matching.
	 */
	public static boolean isPoolShutDown(IllegalStateException e) {
		return hasMessage(e, "Connection pool shut down");
	}

	public static boolean isConnectionClosed(IllegalStateException e) {
		return hasMessage(e, "Connection is not open");
	}

	public static boolean isSubscriptionNotFound(Exception e) {
		return hasMessage(e, "The specified subscription was not found.");
	}

	public static boolean hasMessage(Exception e, String message) {
		return StringUtils.equals(e.getMessage(), message);
	}

	/**
	 * Uses exact class matching, so subclasses of CertificateException in the chain are not
	 * detected.
	 */
	public static boolean isCertificateError(Exception e2) {
		return containsThrowable(e2, CertificateException.class);
	}

	private static Throwable getCause(Throwable current) {
		if (current == null) {
			return null;
		}
		return ExceptionUtils.getCause(current);
	}

	/**
	 * indexOfType also accepts subclasses of clazz and returns the first match, searching from the
	 * outermost exception inward.
	 */
	public static <T> T getCauseOfType(Throwable throwable, Class<T> clazz) {
		Throwable[] throwables = ExceptionUtils.getThrowables(throwable);
		int index = ExceptionUtils.indexOfType(throwable, clazz);
		if (index == -1) {
			return null;
		}
		T result = (T) throwables[index];
		return result;
	}

	/**
	 * Throws the first cause in e's chain that is a T, and returns normally when there is none.
	 */
	public static <T extends Exception> void rethrowIfType(RuntimeException e, Class<T> clazz) throws T {
		if (containsType(e, clazz)) {
			throw getCauseOfType(e, clazz);
		}
	}

	/**
	 * Walks the causes while remembering each throwable visited. On reaching a cause already seen,
	 * it clears the current throwable's private cause field by reflection, because initCause
	 * cannot overwrite a cause once set. For example, e4→e3→e2→e1→e3 ends with e1 having no cause.
	 */
	public static void breakCauseCycles(Throwable throwable) {
		Set<Throwable> throwables = CommonUtils.newHashSet();

		while (true) {
			if (throwable == null) {
				break;
			}
			throwables.add(throwable);

			Throwable cause = throwable.getCause();

			// Pattern: e.cause == e.
			// Pattern: e.cause.cause == e.
			if (throwables.contains(cause)) {
				ReflectionUtils.setFieldValue(Throwable.class, throwable, "cause", null);
				break;
			}

			throwable = cause;
		}
	}

	/**
	 * Prints chains before and after breaking cycles, then shows initCause refusing bad causes.
	 * Case 3 throws IllegalArgumentException for self-causation; cases 4 and 5 throw
	 * IllegalStateException because e4 and e2 already got causes from their constructors.
	 */
	public static void runCauseCycleDemo() {
		{
			System.err.println("--- 1");

			Throwable e1 = new Exception("e1");
			Throwable e2 = new Exception("e2", e1);
			Throwable e3 = new Exception("e3", e2);
			Throwable e4 = new Exception("e4", e3);
			// Closes the full loop e1→e4→e3→e2→e1; breakCauseCycles(e4) clears e1's cause.
			e1.initCause(e4);

			breakCauseCycles(e4);
			e4.printStackTrace();
		}
		{
			System.err.println("--- 2");

			Throwable e1 = new Exception("e1");
			Throwable e2 = new Exception("e2", e1);
			Throwable e3 = new Exception("e3", e2);
			Throwable e4 = new Exception("e4", e3);
			// Only e3, e2 and e1 form the loop; the walk from e4 still clears e1's cause.
			e1.initCause(e3);

			breakCauseCycles(e4);
			e4.printStackTrace();
		}
		{
			Throwable e1 = new Exception("e1");
			Throwable e2 = new Exception("e2", e1);
			Throwable e3 = new Exception("e3", e2);
			Throwable e4 = new Exception("e4", e3);

			System.err.println("--- 3");
			try {
				e1.initCause(e1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.err.println("--- 4");
			try {
				e4.initCause(e4);
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.err.println("--- 5");
			try {
				e2.initCause(e3);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * containsType matches subclasses anywhere in the chain, so any subtype of SocketException
	 * also counts.
	 */
	public static boolean isNetworkError(final Exception ex) {
		boolean isNetworkError = containsType(ex, ConnectException.class) || containsType(
				ex,
				NoRouteToHostException.class) || containsType(ex, PortUnreachableException.class)
				|| containsType(ex, UnknownHostException.class)
				|| containsType(ex, SocketTimeoutException.class) || containsType(ex, SocketException.class);
		return isNetworkError;
	}
}
