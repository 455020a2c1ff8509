/*
 * Static helpers for error handling: turning a throwable into text, classifying network failures
 * by exception class and cause chain, searching cause chains including DetailedException details,
 * and generic methods that always throw so they can stand in expressions. findErrorType walks the
 * causes through classifyError, which asks lookupErrorType's lazily built class map and posts a
 * NetworkErrorEvent on a match; getErrorText then turns the type into a string resource.
 * handleError passes errors to a shared, lazily created ErrorHandler and posts a ThrowableEvent
 * when it reports them handled.
 */
package com.jalnetor.yura.commons.error;

import static com.jalnetor.yura.commons.helpers.CoreUtils.cast;
import static com.jalnetor.yura.commons.helpers.CoreUtils.containsItem;
import static com.jalnetor.yura.commons.helpers.CoreUtils.isEmptyArray;
import static com.jalnetor.yura.commons.helpers.CoreUtils.newHashMap;
import static com.jalnetor.yura.commons.io.StreamUtils.CloseQuietly;

import android.app.Activity;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.exception.DetailedException;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.types.NetworkErrorEvent;
import com.jalnetor.yura.events.types.ThrowableEvent;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import my.apache.http.conn.ConnectTimeoutException;

public class Casts {

    /**
     * Text that lookupErrorType looks for, through containsItem, in IOException messages to
     * classify them as timeouts.
     */
    private static final String GATEWAY_TIMEOUT = "Gateway Time-out";

    /**
     * The returned string is built before finally closes both writers.
     */
    public static String stackTraceToString(Throwable e) {
        PrintWriter writer = null;
        StringWriter stringWriter = null;
        try {
            stringWriter = new StringWriter();
            writer = new PrintWriter(stringWriter);
            e.printStackTrace(writer);
            return stringWriter.toString();

        } finally {
            CloseQuietly(writer);
            CloseQuietly(stringWriter);
        }
    }

    /**
     * Walks the cause chain, starting at the cause when ajRoot is true, and returns the first
     * non-null message. A message-less throwable contributes its toString, non-runtime ones
     * directly and runtime ones only as a fallback, with a deeper one of the same kind replacing
     * an earlier one. Example: an IOException with no message caused by RuntimeException("x")
     * yields "x", and a lone message-less RuntimeException yields its toString.
     */
    public static String getErrorMessage(Throwable e, boolean ajRoot) {
        String result = null;

        if (ajRoot) {
            e = e.getCause();
        }

        String alt = null;
        while (e != null) {
            String m = e.getMessage();
            if (m != null) {
                result = m;
                break;
            } else if (e instanceof RuntimeException) {
                alt = e.toString();
            } else {
                result = e.toString();
            }
            Throwable c = e.getCause();
            e = c;
        }

        if (result == null) {
            result = alt;
        }
        return result;
    }

    /**
     * Never returns; the generic return type lets callers write return rethrow(e). Checked
     * exceptions are wrapped in a RuntimeException.
     */
    public static <T> T rethrow(Exception e) {
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        throw new RuntimeException(e);
    }

    /**
     * Classifies e and then each cause in turn until one maps to an ErrorType, or returns null; e
     * must not be null, since lookupErrorType reads its class.
     */
    public static ErrorType findErrorType(Throwable e) {
        ErrorType errorType = null;
        do {
            errorType = classifyError(e);
            if (errorType == null) {
                e = e.getCause();
            }
        } while (errorType == null && e != null);
        return errorType;
    }

    public static String getErrorText(ErrorType errorType) {
        int textId = 0;
        // throwUnexpected never returns, so only unknownHost and timeout reach the string lookup;
        // the Integer type argument lets the throwing branch sit in this int expression, and a
        // null type throws NullPointerException.
        textId = (errorType == ErrorType.unknownHost ? R.string.http_unknown_host
                : (errorType == ErrorType.timeout ? R.string.http_unknown_timeout : Casts.<Integer> throwUnexpected(errorType)));
        return ResourceHelper.getString(textId);
    }

    public static ErrorType classifyError(Throwable e) {
        // Each call that finds a type posts a NetworkErrorEvent, so findErrorType posts at most
        // one because it stops at the first match.
        ErrorType errorType = lookupErrorType(e);
        if (errorType != null) {
            NetworkErrorEvent.postError((Exception) e);
        }
        return errorType;
    }

    public static ErrorType lookupErrorType(Throwable e) {
        if (exceptionTypes == null) {
            exceptionTypes = newHashMap();
            exceptionTypes.put(UnknownHostException.class, ErrorType.unknownHost);
            exceptionTypes.put(SocketException.class, ErrorType.unknownHost);

            exceptionTypes.put(ConnectTimeoutException.class, ErrorType.timeout);
            exceptionTypes.put(SocketTimeoutException.class, ErrorType.timeout);
        }

        Class<?> type = e.getClass();
        ErrorType errorType = null;
        // Walks up the superclass chain so subclasses match their mapped ancestor;
        // java.net.ConnectException extends SocketException and so maps to unknownHost.
        while (errorType == null && type != null) {
            errorType = exceptionTypes.get(type);
            type = type.getSuperclass();
        }

        if (errorType == null && e instanceof IOException) {
            String m = e.getMessage();
            if (containsItem(m, GATEWAY_TIMEOUT)) {
                errorType = ErrorType.timeout;
            }
        }

        return errorType;
    }

    /**
     * Depth-first: e itself, then the Throwable held in a DetailedException's details, then the
     * cause chain; returns null when nothing matches.
     */
    public static <T extends Exception> T findCause(Throwable e, Class<?> type) {
        if (e == null) {
            return null;
        }

        if (type.isInstance(e)) {
            // Qualified because inside this class the simple name cast resolves to Casts.cast,
            // which always throws.
            return com.jalnetor.yura.commons.helpers.CoreUtils.cast(e);
        }

        if (e instanceof DetailedException) {
            DetailedException de = (DetailedException) e;
            Object details = de.getDetails();
            if (details instanceof Throwable) {
                Throwable ie = (Throwable) details;
                T ce = findCause(ie, type);
                if (ce != null) {
                    return ce;
                }
            }
        }

        Throwable cause = e.getCause();
        return findCause(cause, type);
    }

    /**
     * Types are tried in the order given, so an earlier type wins even when a later one matches
     * nearer the top of the chain.
     */
    public static <T extends Exception> T findCauseAny(Throwable e, Class<?>... types) {
        if (isEmptyArray(types)) {
            return null;
        }
        for (Class<?> type : types) {
            T c = findCause(e, type);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    public static boolean handleError(Activity activity, Throwable e) {
        if (errorHandler == null) {
            errorHandler = new ErrorHandler();
        }

        boolean handled = errorHandler.handle(activity, e);
        if (handled) {
            new ThrowableEvent(e).post();
        }
        return handled;
    }

    public static <T> T throwFormatted(String format, Object... args) {
        String m = String.format(format, args);
        throw new RuntimeException(m);
    }

    /**
     * Null throws NullPointerException; otherwise the message is the value's type name followed by
     * its toString.
     */
    public static <T> T throwUnexpected(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        throw new RuntimeException(TypeUtils.getTypeName(value) + " " + value.toString());
    }

    public static <T> T throwUnexpectedValue(int value) {
        // Shows the value in decimal and hex: 255 gives "255 (0xff)" and -1 gives "-1
        // (0xffffffff)".
        throw new RuntimeException(String.format("%d (0x%x)", value, value));
    }

    // Значение, которое код не умеет обработать (ветка "иначе"): все эти имена бросают исключение.

    public static <T> T cast(Object value) {
        return throwUnexpected(value);
    }

    public static <T> T unexpected(Object value) {
        return throwUnexpected(value);
    }

    public static <T> T unhandled(Object value) {
        return throwUnexpected(value);
    }

    public static <T> T unsupported(Object value) {
        return throwUnexpected(value);
    }

    public static <T> T unexpectedValue(Object value) {
        return throwUnexpected(value);
    }

    public static <T> T fail(Object value) {
        return throwUnexpected(value);
    }

    public static <T> T lookup(Object value) {
        return throwUnexpected(value);
    }

    public static <T> T castOf(Object value) {
        return throwUnexpected(value);
    }

    public static <T> T validate(Object value) {
        return throwUnexpected(value);
    }

    public static <T> T defaultFor(Object value) {
        return throwUnexpected(value);
    }

    public static <T> T checkKind(Object value) {
        return throwUnexpected(value);
    }

    public static <T> T check(Object value) {
        return throwUnexpected(value);
    }

    /**
     * Unlike report(Activity, Throwable) below, this one-argument overload throws.
     */
    public static <T> T report(Object value) {
        return throwUnexpected(value);
    }

    /** Ответ HTTP с кодом, который запрос не ждал. */
    public static <T> T forStatus(int status) {
        return throwUnexpectedValue(status);
    }

    public static <T> T forException(Exception e) {
        return rethrow(e);
    }

    /** Приведение значения к типу, который ждёт вызывающий (без проверки). */
    @SuppressWarnings("unchecked")
    public static <T> T castValue(Object value) {
        // Unchecked: a wrong T surfaces later as a ClassCastException where the result is used.
        return (T) value;
    }

    public static Boolean asBoolean(int value) {
        return value != 0;
    }

    // Показ ошибки пользователю: = handleError.

    public static void report(Activity activity, Throwable e) {
        handleError(activity, e);
    }

    public static void showError(Activity activity, Throwable e) {
        handleError(activity, e);
    }

    /** Показывает ошибку, если она есть; true — ошибка была. */
    public static boolean showIfError(Activity activity, Throwable e) {
        if (e == null) {
            return false;
        }
        handleError(activity, e);
        return true;
    }

    /**
     * Filled lazily by handleError and lookupErrorType; errorHandler is public, so another handler
     * can be assigned before the first error.
     */
    public static ErrorHandler errorHandler;
    public static Map<Class<? extends Throwable>, ErrorType> exceptionTypes;
}
