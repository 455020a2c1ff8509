package com.jalnetor.clouds.helpers;

public enum OperationType {

	DIR, UPLOAD, IODELCREATE, DOWNLOAD, LOGIN
}
