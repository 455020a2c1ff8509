package com.jalnetor.commons.diagnostic;

/** Diagnostic log by tag; written through the logger that {@link #factory} makes, when one is set. */
public class Track {
	private static boolean initialized;
	private static Logger logger;
	public static LoggerFactory factory;

	public static void me(String _tag, String _format, Object... _args) {
		Logger _logger = resolveLogger();
		if (_logger == null)
			return;
		_logger.log(_tag, String.format(_format, _args));
	}

	public static void me(Throwable _exception) {
		Logger _logger = resolveLogger();
		if (_logger == null)
			return;
		_logger.log(_exception);
	}

	private static Logger resolveLogger() {
		if (initialized)
			return logger;
		synchronized (Track.class) {
			if (initialized)
				return logger;
			if (factory != null)
				logger = factory.create();
			initialized = true;
			return logger;
		}
	}

	public static void it(String message, String tag) {
		me(tag, "%s", message);
	}

	public static void it(Throwable exception) {
		me(exception);
	}

	public static boolean isEnabled(String tag) {
		return factory != null;
	}

	public static boolean isDisabled(String tag) {
		return !isEnabled(tag);
	}

	public static void logMessage(String tag, String format, Object... args) {
		me(tag, format, args);
	}

	public static void logException(Throwable exception) {
		me(exception);
	}

	public static void logError(Throwable exception) {
		me(exception);
	}
}
