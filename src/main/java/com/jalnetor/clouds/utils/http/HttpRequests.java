/*
 * Builds Apache HTTP requests, hosts and multipart entities, and picks a logging variant when
 * logging is on. Each factory checks isLoggingEnabled when it is called. GET, POST and multipart
 * entities come back as LoggingHttpGet, LoggingHttpPost or LoggingMultipartEntity. PUT, HEAD,
 * DELETE and hosts write one trace line here and return the plain class. The static switches are
 * shared by every caller, so changing enabled or logTag affects later requests and every later log
 * call, including calls from the logging subclasses.
 */
package com.jalnetor.clouds.utils.http;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.pub.clouds.utils.http.PU;

import java.nio.charset.Charset;

import my.apache.http.Header;
import my.apache.http.HttpHost;
import my.apache.http.client.methods.HttpDelete;
import my.apache.http.client.methods.HttpGet;
import my.apache.http.client.methods.HttpHead;
import my.apache.http.client.methods.HttpPost;
import my.apache.http.client.methods.HttpPut;
import my.apache.http.client.methods.HttpRequestBase;
import my.apache.http.entity.mime.HttpMultipartMode;
import my.apache.http.entity.mime.MultipartEntity;

public class HttpRequests {
	/**
	 * Master switch. Logging also needs Track to report logTag as enabled, so both must be on.
	 */
	public static boolean enabled = false; 
	public static String logTag = "Http";
	public static int connectTimeout = -1;
	public static int socketTimeout = -1;
	public static String userAgent = null;
	
	public static boolean isLoggingEnabled() {
		return enabled && Track.isEnabled(logTag);
	}
	
	/**
	 * The switches are checked on every call, so an object created while logging was on stops
	 * writing as soon as enabled is turned off.
	 */
	public static void log(String text, Object... args) {
		if(isLoggingEnabled())
			Track.me(logTag, text, args);
	}
	
	public static void logHeader(String name, String value) {
		if(isLoggingEnabled())
			log("HEADER %s: %s", name, value);
	}
	
	public static void logHeader(Header header) {
		logHeader(header.getName(), header.getValue());
	}
	
	/**
	 * The choice is fixed at creation: turning logging on later does not make an existing plain
	 * entity record its parts.
	 */
	public static MultipartEntity newMultipartEntity() {
		return isLoggingEnabled() ? new LoggingMultipartEntity() : new MultipartEntity();
	}
	
	public static MultipartEntity newMultipartEntity(HttpMultipartMode mode) {
		return isLoggingEnabled() ? new LoggingMultipartEntity(mode) : new MultipartEntity(mode);
	}
	
	public static MultipartEntity newMultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
		return isLoggingEnabled() ? new LoggingMultipartEntity(mode, boundary, charset) : new MultipartEntity(mode, boundary, charset);
	}
	
	/**
	 * Maps a method name to its factory, so "POST" yields createPost(uri). Any other name ends in
	 * a RuntimeException whose message is that name.
	 */
	public static HttpRequestBase createRequest(String uri, String type) {
		if(PU.equals(type, "GET"))
			return createGet(uri);
		if(PU.equals(type, "POST"))
			return createPost(uri);
		if(PU.equals(type, "DELETE"))
			return createDelete(uri);
		if(PU.equals(type, "HEAD"))
			return createHead(uri);
		if(PU.equals(type, "PUT"))
			return createPut(uri);
		
		throw new RuntimeException(type);
	}
	
	/**
	 * Same mapping as createRequest, but no URI is set, so the caller must set one before the
	 * request is executed.
	 */
	public static HttpRequestBase createEmptyRequest(String type) {
		if(PU.equals(type, "GET"))
			return createGet();
		if(PU.equals(type, "POST"))
			return createPost();
		if(PU.equals(type, "DELETE"))
			return createDelete();
		if(PU.equals(type, "HEAD"))
			return createHead();
		if(PU.equals(type, "PUT"))
			return createPut();
		
		throw new RuntimeException(type);
	}
	
	public static HttpGet createGet(String uri) {
		return isLoggingEnabled() ? new LoggingHttpGet(uri) : new HttpGet(uri);
	}
	
	public static HttpGet createGet() {
		return isLoggingEnabled() ? new LoggingHttpGet() : new HttpGet();
	}
	
	/**
	 * Unlike GET and POST, the trace is written once here and the request is a plain HttpPut, so
	 * later URI or header changes are not logged.
	 */
	public static HttpPut createPut(String uri) {
		if(isLoggingEnabled())
			Track.me(logTag, "HTTP PUT %s", uri);
		return new HttpPut(uri);
	}
	
	public static HttpPut createPut() {
		if(isLoggingEnabled())
			Track.me(logTag, "HTTP PUT");
		return new HttpPut();
	}
	
	public static HttpHost createHost(String name) {
		return createHost(name, -1);
	}
	
	/**
	 * A port of -1 counts as no port, so the host is built from the name alone with the
	 * single-argument HttpHost constructor.
	 */
	public static HttpHost createHost(String name, int port) {
		if(isLoggingEnabled())
			Track.me(logTag, "HTTP HOST %s (Port: %d)", name, port);
		return port == -1 ? new HttpHost(name) : new HttpHost(name, port);
	}
	
	public static HttpHead createHead(String uri) {
		if(isLoggingEnabled())
			Track.me(logTag, "HTTP HEAD %s", uri);
		return new HttpHead(uri);
	}
	
	public static HttpHead createHead() {
		if(isLoggingEnabled())
			Track.me(logTag, "HTTP HEAD");
		return new HttpHead();
	}
	
	public static HttpPost createPost(String uri) {
		return isLoggingEnabled() ? new LoggingHttpPost(uri) : new HttpPost(uri);
	}
	
	public static HttpPost createPost() {
		return isLoggingEnabled() ? new LoggingHttpPost() : new HttpPost();
	}
	
	public static HttpDelete createDelete(String uri) {
		if(isLoggingEnabled())
			Track.me(logTag, "HTTP DELETE %s", uri);
		return new HttpDelete(uri);
	}
	
	public static HttpDelete createDelete() {
		if(isLoggingEnabled())
			Track.me(logTag, "HTTP DELETE");
		return new HttpDelete();
	}
}
