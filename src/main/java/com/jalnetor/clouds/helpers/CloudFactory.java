package com.jalnetor.clouds.helpers;

public interface CloudFactory {

	LoggingCloudBase createCloud(OperationType type);
}
