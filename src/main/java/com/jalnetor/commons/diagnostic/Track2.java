package com.jalnetor.commons.diagnostic;

public class Track2 {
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
		synchronized (Track2.class) {
			if (initialized)
				return logger;
			if (factory != null)
				logger = factory.create();
			initialized = true;
			return logger;
		}
	}
}
