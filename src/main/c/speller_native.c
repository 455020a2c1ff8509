/*
 * libspeller: the native library of com.jalnetor.speller.SpellerNative (its one native method,
 * createRequestNative). Builds the spell service request as a DOM document:
 *
 *   <spellrequest textalreadyclipped="0" ignoredups="0" ignoredigits="1" ignoreallcaps="1">
 *     <text>the text to check</text>
 *   </spellrequest>
 *
 * The service answers it with <spellresult><c o="offset" l="length" s="score">word\tword...</c>...</spellresult>,
 * which SuggestionParser reads. The document comes from javax.xml.parsers, as the method's throws clause says:
 * a Java exception raised on the way (FactoryConfigurationError, ParserConfigurationException...) stays pending
 * and reaches the caller.
 *
 * Built by app/pom.xml with gcc against the JDK's jni.h; SpellerController loads it (SpellerSettings.library).
 */
#include <stdarg.h>

#include <jni.h>

/* Calls an object method returning an object; NULL when it throws (the exception stays pending). */
static jobject call(JNIEnv *env, jobject target, const char *name, const char *signature, ...)
{
	jclass type;
	jmethodID method;
	jobject result;
	va_list args;

	type = (*env)->GetObjectClass(env, target);
	method = (*env)->GetMethodID(env, type, name, signature);
	(*env)->DeleteLocalRef(env, type);
	if (method == NULL)
		return NULL;
	va_start(args, signature);
	result = (*env)->CallObjectMethodV(env, target, method, args);
	va_end(args);
	if ((*env)->ExceptionCheck(env))
		return NULL;
	return result;
}

static int set_attribute(JNIEnv *env, jobject element, const char *name, const char *value)
{
	jclass type;
	jmethodID method;
	jstring jname, jvalue;

	type = (*env)->GetObjectClass(env, element);
	method = (*env)->GetMethodID(env, type, "setAttribute", "(Ljava/lang/String;Ljava/lang/String;)V");
	(*env)->DeleteLocalRef(env, type);
	if (method == NULL)
		return 0;
	jname = (*env)->NewStringUTF(env, name);
	jvalue = (*env)->NewStringUTF(env, value);
	if (jname == NULL || jvalue == NULL)
		return 0;
	(*env)->CallVoidMethod(env, element, method, jname, jvalue);
	(*env)->DeleteLocalRef(env, jname);
	(*env)->DeleteLocalRef(env, jvalue);
	return !(*env)->ExceptionCheck(env);
}

static jobject create_element(JNIEnv *env, jobject document, const char *name)
{
	jstring jname;
	jobject element;

	jname = (*env)->NewStringUTF(env, name);
	if (jname == NULL)
		return NULL;
	element = call(env, document, "createElement", "(Ljava/lang/String;)Lorg/w3c/dom/Element;", jname);
	(*env)->DeleteLocalRef(env, jname);
	return element;
}

static int append_child(JNIEnv *env, jobject parent, jobject child)
{
	jobject added = call(env, parent, "appendChild", "(Lorg/w3c/dom/Node;)Lorg/w3c/dom/Node;", child);
	if (added == NULL)
		return 0;
	(*env)->DeleteLocalRef(env, added);
	return 1;
}

JNIEXPORT jobject JNICALL Java_com_jalnetor_speller_SpellerNative_createRequestNative(JNIEnv *env, jclass clazz,
		jobject context, jstring text)
{
	jclass factoryClass;
	jmethodID newInstance;
	jobject factory, builder, document, request, textElement, textNode;

	/* DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument() */
	factoryClass = (*env)->FindClass(env, "javax/xml/parsers/DocumentBuilderFactory");
	if (factoryClass == NULL)
		return NULL;
	newInstance = (*env)->GetStaticMethodID(env, factoryClass, "newInstance",
			"()Ljavax/xml/parsers/DocumentBuilderFactory;");
	if (newInstance == NULL)
		return NULL;
	factory = (*env)->CallStaticObjectMethod(env, factoryClass, newInstance);
	if ((*env)->ExceptionCheck(env))
		return NULL;
	builder = call(env, factory, "newDocumentBuilder", "()Ljavax/xml/parsers/DocumentBuilder;");
	if (builder == NULL)
		return NULL;
	document = call(env, builder, "newDocument", "()Lorg/w3c/dom/Document;");
	if (document == NULL)
		return NULL;

	/* <spellrequest ...> */
	request = create_element(env, document, "spellrequest");
	if (request == NULL
			|| !set_attribute(env, request, "textalreadyclipped", "0")
			|| !set_attribute(env, request, "ignoredups", "0")
			|| !set_attribute(env, request, "ignoredigits", "1")
			|| !set_attribute(env, request, "ignoreallcaps", "1")
			|| !append_child(env, document, request))
		return NULL;

	/* <text>...</text> */
	textElement = create_element(env, document, "text");
	if (textElement == NULL)
		return NULL;
	textNode = call(env, document, "createTextNode", "(Ljava/lang/String;)Lorg/w3c/dom/Text;", text);
	if (textNode == NULL
			|| !append_child(env, textElement, textNode)
			|| !append_child(env, request, textElement))
		return NULL;

	return document;
}
